package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: News in the voice rooms; type 1 is shown as a dot on the voice room tab.
 */
public class VoiceRoomDynamicMessage extends CocoMessage {
    public int type;
}
