package im.coco.sdk;

import im.coco.sdk.message.CocoMessage;

/**
 * Stand-in for the IM SDK's receiver of messages: the client hands it every message it receives,
 * and reports a failed pull, a message it could not turn into its message class and a message
 * that the listener itself failed on.
 */
public interface CommandListener {
    void handleCommandMessage(CocoMessage message);

    void onCommandFailed(int errorCode, String errorMessage, CocoMessage message, int retryCount);
}
