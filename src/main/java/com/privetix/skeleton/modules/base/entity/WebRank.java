package com.privetix.skeleton.modules.base.entity;

/**
 * The rank page of the home config, shown in a web view.
 */
public class WebRank {
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }
}
