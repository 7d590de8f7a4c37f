package unnamed;

/**
 * Knows the voice room the user is in: the room sets it on entering and clears it on leaving.
 */
public final class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();
    private volatile String currentRoomId = "";

    private RoomManager() {
    }

    public static RoomManager instance() {
        return INSTANCE;
    }

    /** The id of the room the user is in, or "" outside any room. */
    public String currentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(String roomId) {
        currentRoomId = roomId == null ? "" : roomId;
    }
}
