package unnamed;

/**
 * Intent extras that open the voice room tab.
 */
public enum VoiceRoomIntentKey {
    TAB("voice_room_tab");

    private final String key;

    VoiceRoomIntentKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
