package com.privetix.usercenter.login.entity;

/**
 * The extra facts a login brings besides the user's profile.
 */
public class UCExpandInfo {
}
