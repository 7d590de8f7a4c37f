package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.nobility.entity.NobilityInfoEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user's nobility changed.
 */
public class NobilityMessage extends CocoMessage {
    public NobilityInfoEntity nobilityInfo;
}
