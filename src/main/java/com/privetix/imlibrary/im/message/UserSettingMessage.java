package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user's settings changed on the server.
 */
public class UserSettingMessage extends CocoMessage {
}
