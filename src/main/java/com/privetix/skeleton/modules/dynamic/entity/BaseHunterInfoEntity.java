package com.privetix.skeleton.modules.dynamic.entity;

import com.privetix.skeleton.modules.order.entity.TopSpeedHunterEntity;

/**
 * A user's account and hunter state as the server reports it.
 */
public class BaseHunterInfoEntity {
    public BaseUserInfo user;
    public HunterEntity hunter;
    public TopSpeedHunterEntity topSpeedHunter;
    /** 1 when a star activity is running for the user. */
    public int starActivity;
    public int unreadFollowBlogNum;
    /** 1 when the user has just become a hunter. */
    public int newHunter;
    /** 1 when the user has just become an internship hunter. */
    public int internshipHunter;
    /** 1 for a host hunter. */
    public int hostHunter;

    public boolean isHostHunter() {
        return hostHunter == 1;
    }
}
