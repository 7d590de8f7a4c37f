package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: Someone followed the user.
 */
public class NewFansMessage extends CocoMessage {
}
