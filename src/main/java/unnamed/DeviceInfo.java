/*
 * Gathers device and install details from Settings, Build, the package manager and Wi-Fi. Some ids
 * fall back to, and others simply are, one random UUID kept in the device_info preferences, so the
 * value lasts for this install and changes once app data is cleared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about the device and this install that requests carry.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The Android id, or an id made once for this install where there is none. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty value means there is no Android id, so the install id is used.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return getInstallId(context);
    }

    /** Stands for the push service's device token: an id made once for this install. */
    public static String getDeviceToken(Context context) {
        return getInstallId(context);
    }

    /** The device and the app version, e.g. "Pixel_1.0.0". */
    public static String getDeviceMark(Context context) {
        return getModel() + "_" + getAppVersion();
    }

    public static String getAppVersion() {
        Context context = AppComponents.get().getContext();
        try {
            // Returns the versionName as declared, or "" when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        // A space joins the two parts, unlike the underscore in getDeviceMark.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Apps cannot read the IMEI; the device id stands in for it. */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    @SuppressWarnings("deprecation")
    public static String getMac(Context context) {
        // The application context is used to look up the Wi-Fi service.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Returns "" when there is no Wi-Fi service, no connection info or no address.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static boolean isEmulator(Context context) {
        // True when any one of the fingerprint, model or hardware markers matches.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screens both count, because size classes are ordered values.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * synchronized so that two first callers cannot each make and store a different id.
     */
    private static synchronized String getInstallId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = preferences.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but later reads see the new value at once.
            preferences.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
