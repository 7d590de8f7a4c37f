package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;

/**
 * The middle bottom tab with icons from URLs.
 */
public class MainMidWebTab extends MainNormalWebTab {
    public MainMidWebTab(Context context) {
        super(context);
    }
}
