/*
 * Carries one unread count, set in the constructor and final, so it never changes.
 */
package com.privetix.skeleton.modules.app.entity;

public class IMUnreadEvent {
    private final int unreadCount;

    public IMUnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
