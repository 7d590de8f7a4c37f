package com.privetix.skeleton.modules.usercenter.signin.entity;

/**
 * The server's answer with the hunter's auto-rest setting.
 */
public class AutoRestRespone {
}
