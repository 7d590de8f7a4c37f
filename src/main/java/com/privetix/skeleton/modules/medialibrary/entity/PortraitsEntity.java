package com.privetix.skeleton.modules.medialibrary.entity;

/**
 * A portrait's addresses by size.
 */
public class PortraitsEntity {
    public String normal_40;
    public String normal_80;
    public String normal_140;
    public String normal_500;
}
