package com.privetix.skeleton.modules.usercenter.userstates.entity;

/**
 * The account's state as the server reports it.
 */
public class AccountStatu {
}
