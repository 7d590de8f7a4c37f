package com.valnetec.base.log;

import android.util.Log;

/**
 * The base library's log: tagged lines to logcat.
 */
public final class SLog {
    private SLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
