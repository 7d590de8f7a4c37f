package com.privetix.skeleton.modules.intimate.entity;

/**
 * The user's special relations changed; the intimate page reloads.
 */
public class SpecialUpdateEvent {
}
