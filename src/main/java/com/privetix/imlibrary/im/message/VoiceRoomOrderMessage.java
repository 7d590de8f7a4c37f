package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: An order demand sent to voice room hosts.
 */
public class VoiceRoomOrderMessage extends CocoMessage {
    public String title;
    public String content;
    public String suffixText;
    public String cocosRoomId;
    public int roomId;
    public int roomType;
    public String presenterBid;
    public String roomStatusFormat;
    public String sendOrderLogId;
}
