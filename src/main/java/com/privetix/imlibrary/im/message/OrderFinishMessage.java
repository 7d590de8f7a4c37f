/*
 * Carries the data of a finished-order command: a title and content, the related user, the order,
 * and a mark string.
 */
package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.order.entity.OrderEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: An order was finished.
 */
public class OrderFinishMessage extends CocoMessage {
    public String title;
    public BaseUserInfo user;
    public OrderEntity order;
    public String content;
    public String mark;
}
