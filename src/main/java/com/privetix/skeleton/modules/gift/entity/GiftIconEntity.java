package com.privetix.skeleton.modules.gift.entity;

/**
 * A gift as a notice or banner shows it: its name and icon.
 */
public class GiftIconEntity {
    public String name;
    public String icon;
}
