package com.privetix.skeleton.modules.nobility.entity;

/**
 * The user's nobility: its level and name, and the months it lasts.
 */
public class NobilityInfoEntity {
    public int nobilityLevel;
    public String nobilityName;
    public int nobilityMonth;
}
