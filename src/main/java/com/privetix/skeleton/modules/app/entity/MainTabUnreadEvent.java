package com.privetix.skeleton.modules.app.entity;

/**
 * A badge for a bottom tab: a positive count shows the number, 0 a dot, a negative count none.
 */
public class MainTabUnreadEvent {
    private int unreadNum;
    private int unreadTabPosition;
    private String exData;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadTabPosition() {
        return unreadTabPosition;
    }

    public void setUnreadTabPosition(int unreadTabPosition) {
        this.unreadTabPosition = unreadTabPosition;
    }

    public String getExData() {
        return exData;
    }

    public void setExData(String exData) {
        this.exData = exData;
    }
}
