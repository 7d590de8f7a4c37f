package com.privetix.skeleton.modules.search.entity;

/**
 * A coupon that a copied password stands for.
 */
public class CouponPasswordEntity {
    private String id;
    private String cover;
    private String openValue;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getOpenValue() {
        return openValue;
    }
}
