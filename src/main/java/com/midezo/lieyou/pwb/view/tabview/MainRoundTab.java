package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;

/**
 * A bottom tab shown as a round icon.
 */
public class MainRoundTab extends MainNormalTab {
    public MainRoundTab(Context context) {
        super(context);
    }
}
