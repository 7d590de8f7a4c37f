/*
 * Shows a stay-or-leave prompt without an action bar. Cancel only closes the prompt. Confirm
 * closes it and then runs the exit manager's execute.
 */
package com.midezo.lieyou.pwb.view;

import android.os.Bundle;

import com.midezo.lieyou.pwb.R;
import com.privetix.base.view.BaseActivity;

import unnamed.ExitManager;

/**
 * Asks whether to leave the app; leaving runs the app's exit.
 */
public class ExitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_exit);
        findView(R.id.tv_exit_cancel).setOnClickListener(v -> finish());
        findView(R.id.tv_exit_confirm).setOnClickListener(v -> {
            // finish() only marks this screen to close, so execute() still runs right after it
            // within the same click.
            finish();
            ExitManager.getInstance().execute();
        });
    }

    /**
     * False makes BaseActivity request a window with no title before the content view is set.
     */
    @Override
    protected boolean isShowActionBar() {
        return false;
    }
}
