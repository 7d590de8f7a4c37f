package com.privetix.skeleton.modules.order.entity;

/**
 * A top speed order as its popup shows it; popupSwitch 1 lets it pop up.
 */
public class TopSpeedOrderDialogBean {
    public String orderId;
    public Content content;

    public static class Content {
        public String title;
        public int popupSwitch;
    }
}
