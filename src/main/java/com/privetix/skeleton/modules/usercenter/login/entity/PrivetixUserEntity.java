package com.privetix.skeleton.modules.usercenter.login.entity;

/**
 * The account's user as the device-account service reports it.
 */
public class PrivetixUserEntity {
}
