/*
 * Loads the tab's icon from a URL instead of a resource. initialize keeps one URL for the
 * unchecked state and one for the checked state. Each checked-state refresh first runs the base
 * colour and resource logic, then loads the matching URL into the icon through the app's image
 * loader.
 */
package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;

import unnamed.AppComponents;
import unnamed.ImageOptions;

/**
 * A bottom tab whose two icons come from URLs of the home config.
 */
public class MainNormalWebTab extends MainNormalTab {
    private String defaultIconUrl;
    private String checkIconUrl;

    public MainNormalWebTab(Context context) {
        super(context);
    }

    public void initialize(String defaultIcon, String checkIcon, String title) {
        this.defaultIconUrl = defaultIcon;
        this.checkIconUrl = checkIcon;
        setTitle(title);
        updateChecked();
    }

    @Override
    protected void updateChecked() {
        super.updateChecked();
        String url = isChecked() ? checkIconUrl : defaultIconUrl;
        // A null URL, as before initialize runs, leaves the icon as it is. The base call above
        // also skips the image, because no resource ids are set.
        if (url != null) {
            AppComponents.get().imageLoader().load(url, iconView, ImageOptions.build());
        }
    }
}
