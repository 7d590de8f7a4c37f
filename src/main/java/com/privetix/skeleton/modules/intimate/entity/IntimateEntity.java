package com.privetix.skeleton.modules.intimate.entity;

/**
 * The intimacy between two users: its level and the name of that level.
 */
public class IntimateEntity {
    public int level;
    public String levelName;
}
