/*
 * Static helpers used across the app: opening system settings or another app, reading the storage
 * path, clipboard text and version name, showing toasts, formatting dates, checking ad and pro
 * status from library state, and syncing remote configuration. The helpers are independent of one
 * another, except that isProUser builds on isAdVisible. Several of them read or write keys in the
 * library's PreferenceUtil store, such as banAd, isPro and isAudit.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.base.ActivityHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSettings(Activity act) {
        // Sets banAd before leaving for the settings screen; showRewardAd sets the same flag while
        // an ad is on screen.
        PreferenceUtil.put("banAd", true);
        final ApplicationInfo applicationInfo = act.getApplicationInfo();
        final String packageName = act.getApplicationContext().getPackageName();
        final int uid = applicationInfo.uid;
        try {
            //5.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and up: opens the app notification settings screen, passing the package
                // and uid both under the platform extras and under the app_package and app_uid
                // keys.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
                act.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // Only API 19 exactly reaches this branch, and API 20 falls through to the general
                // settings screen; this branch opens the application details screen for the
                // package written in the URI.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.bwh5.p9sb3.qkep"));
                act.startActivityForResult(intent, 0);
            } else {
                //其他版本打开系统设置
                act.startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
            }
        } catch (Exception e) {
            // Any exception from building or starting the intent falls back to the general
            // settings screen; an exception thrown here is not caught.
            act.startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
        }
    }


    /**
     * Returns the external storage root when storage is mounted, otherwise an empty string.
     */
    public static String getExternalStoragePath() {
        File SDCardDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {//如果SD卡存在，则获取跟目录
            SDCardDir = Environment.getExternalStorageDirectory();
        }
        if(SDCardDir != null){
            return  SDCardDir.toString();
        }else {
            return "";
        }
    }

    /**
     * 判断广告是否展示
     */
    public static boolean isAdVisible() {
        // Ads show only when the library is out of review state and its show-ad switch is on.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 获取用户是否为 pro 用户
     */
    public static boolean isProUser() {
        // Whenever ads are hidden, every user counts as pro; otherwise the stored isPro flag
        // decides, and it is false if unset.
        return !isAdVisible() ? true : PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Checks installation through ShareUtils first, then launches the target app's launcher
     * activity through ActivityHolder with FLAG_ACTIVITY_NEW_TASK; a missing activity gives the
     * same toast as a missing app.
     */
    public static final void openWeChat(Context context) {
        if (!ShareUtils.isWeChatInstalled(context)) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ActivityHolder.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the text of the first item of the primary clip, or an empty string when there is no
     * clipboard service, no clip, no item or no text.
     */
    public static String readClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedTextFromClipboard = cmb.getPrimaryClip().getItemAt(0).getText();
            if (!TextUtils.isEmpty(addedTextFromClipboard)) {
                return addedTextFromClipboard.toString();
            }
        }

        return "";
    }

    /**
     * Falls back to an empty string when the package lookup throws NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds a one-line JSON object with the keys gdt_id and tt_id by plain concatenation; nothing
     * is escaped, so the values must not contain quotes or backslashes.
     */
    public static String getAdConfigJson() {
        return new StringBuilder()
            .append("{")
            .append("\"gdt_id\":\"\",")
            .append("\"tt_id\":\"")
            .append("YOUR_TT_APP_ID")
            .append("\"")
            .append("}")
            .toString();
    }

    /**
     * Always uses the long toast duration.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, e.g. 0 gives 1970-01-01
     * when that zone is UTC; a new formatter is created on each call.
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return  simpleDateFormat.format(date);
    }


    /**
     * 同步后台数据
     */
    public static void syncConfig(ResultCallback callback){
        // Evaluated once, before the requests, so it reflects update_version as it stood before
        // this sync.
        boolean noUpdateVersion  =  BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        // Fetches the server timestamp first and passes it to getParams; if that fails, the device
        // clock in whole seconds is used instead, e.g. 1700000000999 ms becomes "1700000000".
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean b, String s) {
                if (b) {
                    BFYRequest.getParams(s, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before isAudit is cleared, so a read of isAudit
                            // inside it still returns the earlier value.
                            callback.onResult(b);
                            if(noUpdateVersion){
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b) {
                            callback.onResult(b);
                            if(noUpdateVersion){
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取默认输入法
     *
     * @return 默认输入法的包名
     */
    public static String getDefaultInputMethod(Context context) {
        // Takes the part before the first slash of the default input method setting, e.g.
        // "pkg/.Service" yields "pkg"; if the setting is missing, calling split on null throws
        // NullPointerException.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD).split("/")[0];
    }

    /**
     * Receives the getParams success flag from syncConfig.
     */
    public interface ResultCallback {
        void onResult(boolean b);
    }

}
