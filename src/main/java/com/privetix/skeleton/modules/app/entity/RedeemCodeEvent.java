/*
 * Wraps one redeem code string, stored as given, null included, and never reassigned.
 */
package com.privetix.skeleton.modules.app.entity;

public class RedeemCodeEvent {
    private final String redeemCode;

    public RedeemCodeEvent(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public String getRedeemCode() {
        return redeemCode;
    }
}
