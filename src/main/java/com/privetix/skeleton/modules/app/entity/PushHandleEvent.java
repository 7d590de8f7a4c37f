/*
 * Wraps a single int action code that is fixed at construction.
 */
package com.privetix.skeleton.modules.app.entity;

public class PushHandleEvent {
    private final int action;

    public PushHandleEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
