package com.luck.picture.lib;

import android.content.Intent;

import com.privetix.skeleton.modules.medialibrary.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector library (not served): reads the media a picker returned, a
 * list of LocalMedia under the extra "extra_result_media".
 */
public final class PictureSelector {
    private PictureSelector() {
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra("extra_result_media");
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
