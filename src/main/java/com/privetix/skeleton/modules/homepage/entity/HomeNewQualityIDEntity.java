package com.privetix.skeleton.modules.homepage.entity;

/**
 * A fine ID number offered to the user, valid for some days.
 */
public class HomeNewQualityIDEntity {
    private String priceNumber;
    private int validTime;

    public String getPriceNumber() {
        return priceNumber;
    }

    public int getValidTime() {
        return validTime;
    }
}
