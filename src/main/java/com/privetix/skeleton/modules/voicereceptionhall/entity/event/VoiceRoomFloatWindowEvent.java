package com.privetix.skeleton.modules.voicereceptionhall.entity.event;

/**
 * Shows the float window of a voice room the user is in.
 */
public class VoiceRoomFloatWindowEvent {
    private final String roomId;
    private final String cover;

    public VoiceRoomFloatWindowEvent(String roomId, String cover) {
        this.roomId = roomId;
        this.cover = cover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCover() {
        return cover;
    }
}
