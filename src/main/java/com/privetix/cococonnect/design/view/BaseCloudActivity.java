/*
 * Wraps each content layout in a vertical column with an ActionBarView on top, so subclasses call
 * setContentView with a layout id as usual. The bar's title is read from getActionBarTitle at the
 * moment setContentView runs, and the back label calls onBackPressed. isShowActionBar returns
 * false, so the window's own title is dropped in favour of this bar.
 */
package com.privetix.cococonnect.design.view;

import android.view.View;
import android.widget.LinearLayout;

import com.privetix.base.view.BaseActivity;

import unnamed.AppComponents;

/**
 * A screen with its own action bar (back, the title from getActionBarTitle, an optional right
 * action) and the layout given to setContentView below it.
 */
public abstract class BaseCloudActivity extends BaseActivity {
    /**
     * Null until setContentView(int) runs. Each later call replaces it with a new bar.
     */
    private ActionBarView actionBarView;

    public abstract String getActionBarTitle();

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    @Override
    protected boolean isShowActionBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBarView = new ActionBarView(this);
        actionBarView.setTitle(getActionBarTitle());
        actionBarView.setBackClickListener(v -> onBackPressed());
        root.addView(actionBarView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout is inflated against root without being attached, so the layout file's own
        // parameters are read before the weighted ones below replace them.
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        // Height 0 with weight 1 gives the content all the height left below the bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    public void toast(String message) {
        AppComponents.get().getToast().show(message);
    }
}
