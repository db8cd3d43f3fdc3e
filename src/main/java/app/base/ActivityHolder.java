package app.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps the activity last resumed (App sets it), so code without an activity can start screens.
 */
public class ActivityHolder {
    public static Activity currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void startActivity(Intent intent) {
        currentActivity.startActivity(intent);
    }
}
