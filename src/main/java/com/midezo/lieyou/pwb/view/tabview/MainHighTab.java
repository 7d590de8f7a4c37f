package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;

/**
 * A bottom tab whose icon stands above the bar.
 */
public class MainHighTab extends MainNormalTab {
    public MainHighTab(Context context) {
        super(context);
    }
}
