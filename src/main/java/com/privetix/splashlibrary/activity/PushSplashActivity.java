package com.privetix.splashlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.midezo.lieyou.pwb.view.MainActivity;

/**
 * Opened by a tapped push while the app is not running: opens the app and passes the push (its
 * "push_bundle" and "enter_main_action" extras) on to MainActivity.
 */
public class PushSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, MainActivity.class);
        main.putExtras(getIntent());
        startActivity(main);
        finish();
    }
}
