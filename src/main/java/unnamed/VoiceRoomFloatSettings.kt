package unnamed

/**
 * Whether the voice room float window is on, and whether a room is kept for it.
 */
class VoiceRoomFloatSettings private constructor() {

    fun isEnabled(): Boolean = AppComponents.get().preferences.get("voice_room_float_enabled", true)

    fun hasRoom(): Boolean = AppComponents.get().voiceRoomModule.floatWindowManager.hasRoom()

    companion object {
        val instance = VoiceRoomFloatSettings()
    }
}
