package com.privetix.skeleton.modules.app.entity;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;

/**
 * A poll of the user's state. The count of new posts by followed users is the entity's
 * unreadFollowBlogNum.
 */
public class AppPollingEntity extends BaseHunterInfoEntity {
    public int getBlogFollowNewMessage() {
        return unreadFollowBlogNum;
    }

    public void setBlogFollowNewMessage(int count) {
        unreadFollowBlogNum = count;
    }
}
