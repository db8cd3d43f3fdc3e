package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.ads.AdManager;

/**
 * Splash ad shown when the app comes back to the front (App starts it); finishes back to where
 * the user was.
 */
public class SplashAdActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout fl_container = findViewById(R.id.fl_container);
        AdManager.showSplashAd(this, fl_container, false, () -> finish());
    }
}
