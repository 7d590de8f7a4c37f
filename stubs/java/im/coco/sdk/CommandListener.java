package im.coco.sdk;

import im.coco.sdk.message.CocoMessage;

/**
 * Stand-in for the IM SDK's receiver of messages: the client hands it every message it receives,
 * and reports a message it could not turn into its message class.
 */
public interface CommandListener {
    void handleCommandMessage(CocoMessage message);

    void onCommandFailed(int errorCode, String errorMessage, CocoMessage message, int retryCount);
}
