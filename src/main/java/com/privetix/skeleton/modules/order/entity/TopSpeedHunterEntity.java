package com.privetix.skeleton.modules.order.entity;

/**
 * The user's record as a top-speed (quick order) hunter.
 */
public class TopSpeedHunterEntity {
}
