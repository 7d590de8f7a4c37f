package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The result of the user's face check; 1 is passed.
 */
public class FaceAuthMessage extends CocoMessage {
    public int isFaceAuth;
}
