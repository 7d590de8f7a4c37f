package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.order.entity.OrderEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A new order for the user.
 */
public class NewOrderMessage extends CocoMessage {
    public String title;
    public String content;
    public BaseUserInfo user;
    public OrderEntity order;
}
