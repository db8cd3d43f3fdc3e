/*
 * Posts the app's single reminder notification. sendNotify first copies the remote notifyUrl
 * parameter into preferences and makes sure the channel exists on Android O and up. It then builds
 * a tap intent that starts SplashActivity in a fresh task, marked as coming from a notification.
 */
package shared.project.app.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

public class NotificationUtils {
    public static final String CHANNEL_ID = "reminder";
    /**
     * The fixed id means each new reminder replaces the one still showing instead of stacking.
     */
    public static final int NOTIFY_ID = 1;

    /**
     * 发送提醒通知：点击后以"通知启动"方式打开 SplashActivity，MainActivity 再打开 notifyUrl
     */
    public static void sendNotify(Context context) {
        // This is stored before posting, so it is in place when the tap is handled. It becomes an
        // empty string when the config has no notifyUrl.
        PreferenceUtil.put("notifyUrl", BFYConfig.getOtherParamsForKey("notifyUrl", ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // createNotificationChannel with an existing id does not add a second channel, so it
            // can run on every send.
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(SplashActivity.EXTRA_FROM_NOTIFICATION, true);
        // Starts afresh, so the old MainActivity (and its notification timer) does not stay below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 12 and later require a PendingIntent to declare its mutability. The flag is
            // added from M, where it first exists.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each send.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("今日新文案已更新，快来看看吧")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, notification);
    }
}
