package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.order.entity.OrderEntity;
import im.coco.sdk.message.CocoMessage;

import java.util.List;

/**
 * Command message: A new quick order, with its configs, from a user.
 */
public class NewQuickOrderMessage extends CocoMessage {
    public String content;
    public OrderInfo orderInfo;
    public BaseUserInfo user;

    public static class OrderInfo {
        public OrderEntity order;
        public List<String> configs;
    }
}
