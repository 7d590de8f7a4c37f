package com.privetix.skeleton.modules.app.entity;

/**
 * Asks the main screen to show the order dialog for an order the user is in.
 */
public class EnterAppOrderEvent {
    private String orderId;

    public EnterAppOrderEvent() {
    }

    public EnterAppOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
