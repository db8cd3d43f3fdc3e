package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.ads.AdManager;
import app.ads.AppUtils;

/**
 * Launcher: syncs the remote config, shows the splash ad, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Extra set by NotificationUtils on the reminder notification's intent.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "fromNotification";

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            // MainActivity then opens the notification's url instead of the full-screen ad.
            App.launchType = 1;
        }
        FrameLayout fl_container = findViewById(R.id.fl_container);
        AppUtils.syncConfig(b -> AdManager.showSplashAd(this, fl_container, false, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }));
    }
}
