/*
 * Opens the system chooser to send a PNG through a FileProvider content URI, and checks whether
 * one fixed package is installed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    public static void shareImage(Context context, String path) {
        shareImage(context, path, null);
    }

    /**
     * 用系统分享面板发送 PNG，caption 作为附带文字
     */
    public static void shareImage(Context context, String path, String caption) {
        // The authority is the package name plus .fileprovider and must match the app's declared
        // provider; a path outside that provider's paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (caption != null) {
            intent.putExtra(Intent.EXTRA_TEXT, caption);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            // NameNotFoundException means the package is absent, which is reported as false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
