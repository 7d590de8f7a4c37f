/*
 * An empty marker class: receivers can only react to its type.
 */
package com.privetix.skeleton.modules.app.entity;

public class MainCreateEvent {
}
