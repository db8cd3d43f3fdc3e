package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.common.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.base.ActivityHolder;

public class App extends Application {
    /**
     * True when the remote version is newer than this one. MainActivity sets it, HomeFragment reads it.
     */
    public static boolean hasNewUpdate;
    /**
     * 0 normal start, 1 started from the reminder notification. MainActivity resets it to 0.
     */
    public static int launchType;

    /**
     * Number of started activities; 0 means the app is in the background.
     */
    public int startedCount = 0;
    public boolean wasInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtil.init(this);
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1 && wasInBackground) {
                    // 回到前台
                    wasInBackground = false;
                    EventBus.getDefault().post(new BusEvent(8, null));
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        // The user left on purpose (ad or settings page): no splash ad, this once.
                        PreferenceUtil.put("banAd", false);
                    } else if (!(activity instanceof SplashActivity)) {
                        // A start from the notification shows SplashActivity's own ad.
                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityHolder.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    // 进入后台
                    wasInBackground = true;
                    EventBus.getDefault().post(new BusEvent(9, null));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
