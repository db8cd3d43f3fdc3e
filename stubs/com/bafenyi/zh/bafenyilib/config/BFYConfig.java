/** Stand-in for the maker's SDK (not served): remote params, kept locally in SharedPreferences "BFYConfig". */
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {

    static SharedPreferences prefs() {
        return PreferenceUtil.getContext().getSharedPreferences("BFYConfig", Context.MODE_PRIVATE);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String getUpdateVersion() {
        return prefs().getString("updateVersion", getAppVersionCode());
    }

    /** The app's versionCode as decimal text. */
    public static String getAppVersionCode() {
        Context context = PreferenceUtil.getContext();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getAdServer() {
        return prefs().getString("adServer", "");
    }

    public static String getLastUpdateTime() {
        return prefs().getString("lastUpdateTime", "0");
    }
}
