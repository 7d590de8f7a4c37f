// Stands in for Tencent's MMKV key-value store (only an Android native build is served): one
// default store kept in the app's SharedPreferences, with the members the code calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppComponents;

public class MMKV {
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MMKV defaultMMKV() {
        Context context = AppComponents.getInstance().getContext();
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }
}
