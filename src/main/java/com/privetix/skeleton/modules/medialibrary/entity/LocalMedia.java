package com.privetix.skeleton.modules.medialibrary.entity;

import java.io.Serializable;

/**
 * A picture or video picked from the device.
 */
public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
