package com.privetix.usercenter.userstates.show;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

import unnamed.EventPoster;
import unnamed.LoginCheckEvent;

/**
 * Tells a user who was logged out by the server why, with the server's message; the button asks
 * the main screen for a new login.
 */
public class KickOutDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick_out_dialog);
        setFinishOnTouchOutside(false);
        TextView contentView = findViewById(R.id.tv_kick_out_content);
        contentView.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_kick_out_login).setOnClickListener(view -> {
            EventPoster.post(new LoginCheckEvent(true));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
    }
}
