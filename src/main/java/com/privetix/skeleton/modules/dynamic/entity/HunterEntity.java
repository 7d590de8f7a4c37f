package com.privetix.skeleton.modules.dynamic.entity;

/**
 * The user's hunter record, present when the user is a hunter.
 */
public class HunterEntity {
}
