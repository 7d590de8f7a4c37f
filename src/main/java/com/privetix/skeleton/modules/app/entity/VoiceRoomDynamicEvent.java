package com.privetix.skeleton.modules.app.entity;

/**
 * News in the voice rooms; type 1 puts a dot on the voice room tab.
 */
public class VoiceRoomDynamicEvent {
    private final int type;

    public VoiceRoomDynamicEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
