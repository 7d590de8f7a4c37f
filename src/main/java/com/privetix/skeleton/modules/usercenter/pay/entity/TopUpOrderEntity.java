package com.privetix.skeleton.modules.usercenter.pay.entity;

/**
 * A top-up order handed to a TopUpPayer.
 */
public class TopUpOrderEntity {
}
