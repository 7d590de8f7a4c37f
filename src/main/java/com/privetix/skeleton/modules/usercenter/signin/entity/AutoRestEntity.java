package com.privetix.skeleton.modules.usercenter.signin.entity;

/**
 * The hunter's auto-rest setting.
 */
public class AutoRestEntity {
}
