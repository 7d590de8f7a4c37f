package unnamed;

import im.coco.sdk.CommandListener;

/**
 * The base of the app's IM command handlers: the IM client registers a handler with the IM SDK,
 * which hands it every message it receives and each one it could not read.
 */
public abstract class BaseCommandHandler implements CommandListener {
}
