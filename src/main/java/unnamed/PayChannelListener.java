/*
 * Receives the available channels as one string, or an error code and message.
 */
package unnamed;

public interface PayChannelListener {
    void onChannels(String channels);

    void onError(int resultCode, String msg);
}
