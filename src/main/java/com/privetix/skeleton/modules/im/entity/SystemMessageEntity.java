/*
 * Holds a notification tap's click value, notifyId and position; only the three-argument
 * constructor here assigns them, and no setters exist.
 */
package com.privetix.skeleton.modules.im.entity;

/**
 * A tap on a system notification, cached until it is reported.
 */
public class SystemMessageEntity {
    private int click;
    private String notifyId;
    private int position;

    /**
     * Leaves click and position at 0 and notifyId null.
     */
    public SystemMessageEntity() {
    }

    public SystemMessageEntity(int click, String notifyId, int position) {
        this.click = click;
        this.notifyId = notifyId;
        this.position = position;
    }

    public int getClick() {
        return click;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public int getPosition() {
        return position;
    }
}
