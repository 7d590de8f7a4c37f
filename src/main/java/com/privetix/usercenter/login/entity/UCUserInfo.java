package com.privetix.usercenter.login.entity;

/**
 * The user-center profile of a login's user.
 */
public class UCUserInfo {
}
