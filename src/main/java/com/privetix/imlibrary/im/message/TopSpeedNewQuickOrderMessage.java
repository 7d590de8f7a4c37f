package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.order.entity.TopSpeedOrderDialogBean;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A new top speed order.
 */
public class TopSpeedNewQuickOrderMessage extends CocoMessage {
    public TopSpeedOrderDialogBean mData;
}
