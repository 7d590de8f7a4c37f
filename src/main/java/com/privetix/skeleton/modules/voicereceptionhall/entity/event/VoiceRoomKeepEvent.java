package com.privetix.skeleton.modules.voicereceptionhall.entity.event;

/**
 * A voice room the user left minimized; its float window can be restored.
 */
public class VoiceRoomKeepEvent {
    private final String roomId;
    private final String cover;

    public VoiceRoomKeepEvent(String roomId, String cover) {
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
