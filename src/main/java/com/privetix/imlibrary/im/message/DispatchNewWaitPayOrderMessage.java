package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.order.entity.OrderEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A dispatched order waiting for the user's payment.
 */
public class DispatchNewWaitPayOrderMessage extends CocoMessage {
    public BaseUserInfo user;
    public BaseUserInfo hunter;
    public OrderEntity order;
    public String coupon;
}
