package com.privetix.skeleton.modules.usercenter.pay.entity;

/**
 * An order held by the pay component while it is being paid.
 */
public class PayOrderEntity {
}
