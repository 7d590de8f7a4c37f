package com.privetix.skeleton.modules.app.entity;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;

/**
 * The result of a poll of the user's state, posted for the main screen.
 */
public class AppPollingEvent {
    private final BaseHunterInfoEntity entity;

    public AppPollingEvent(BaseHunterInfoEntity entity) {
        this.entity = entity;
    }

    public BaseHunterInfoEntity getEntity() {
        return entity;
    }
}
