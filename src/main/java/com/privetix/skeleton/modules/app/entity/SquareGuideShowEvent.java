/*
 * Carries one final boolean, read back through isShow, fixed at construction.
 */
package com.privetix.skeleton.modules.app.entity;

public class SquareGuideShowEvent {
    private final boolean show;

    public SquareGuideShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
