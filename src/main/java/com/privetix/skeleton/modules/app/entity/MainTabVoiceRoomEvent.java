package com.privetix.skeleton.modules.app.entity;

/**
 * Opens the voice room tab at one of its pages.
 */
public class MainTabVoiceRoomEvent {
    private final int index;

    public MainTabVoiceRoomEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
