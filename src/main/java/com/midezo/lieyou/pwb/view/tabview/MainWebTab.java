package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;

/**
 * A bottom tab with one icon from a URL, checked or not.
 */
public class MainWebTab extends MainNormalWebTab {
    public MainWebTab(Context context) {
        super(context);
    }

    public void initialize(String icon, String title) {
        initialize(icon, icon, title);
    }
}
