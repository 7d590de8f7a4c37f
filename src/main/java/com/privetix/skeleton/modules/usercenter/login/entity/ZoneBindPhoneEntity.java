package com.privetix.skeleton.modules.usercenter.login.entity;

/**
 * The phone bound to the account.
 */
public class ZoneBindPhoneEntity {
    /** The bound number, empty when none is bound. */
    public String mobile;
}
