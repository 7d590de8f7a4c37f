package com.privetix.base.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's screens: typed view lookup, the presenters of the screen, and an action bar
 * only where isShowActionBar says so.
 */
public class BaseActivity extends FragmentActivity {
    private final PresenterManager presenterManager = new PresenterManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isShowActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public PresenterManager getPresenterManager() {
        return presenterManager;
    }

    protected boolean isShowActionBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        presenterManager.detachAll();
        super.onDestroy();
    }
}
