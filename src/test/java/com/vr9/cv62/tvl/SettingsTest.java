/*
 * Robolectric tests of the setting rows, the URL page, the general tab's reward ad and storage
 * permission button, and the reward ad's timeout retry. The privacy policy address is planted in
 * the BFYConfig preferences as remote config. Each tap clears the click time first so it is not
 * dropped as too fast, and opened screens are read from the recorded intents rather than launched.
 * Ad retry state and click time are reset before each test.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.base.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;
import app.ads.AdResultListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        BaseFragment.lastClickTime = 0;
        AdManager.retryState = 0;
    }

    /** App code reads the real clock: a later tap is one past isFastClick's window. */
    static void later() {
        BaseFragment.lastClickTime = 0;
        // Then runs any tasks left on the main looper before the next tap.
        ShadowLooper.idleMainLooper();
    }

    void remote(String url) {
        app.getSharedPreferences("BFYConfig", 0).edit().putString("PrivacyPolicy", url).commit();
    }

    /** Taps a row of the setting page with the given remote url; returns the screen it opened. */
    Intent tap(Activity a, int row, String url) {
        remote(url);
        later();
        a.findViewById(row).performClick();
        // Null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingRowsOpenPrivacyPolicyAndPrecautions() {
        String url = "https://example.com/privacy";
        remote(url);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The home tab's viewTag is visible at first and must be gone once the main screen resumes
        // after the rows were visited.
        assertEquals(View.VISIBLE, main.homeFragment.viewTag.getVisibility());
        main.findViewById(R.id.rl_main_setting).performClick();
        later();
        // The same rows exist on the main screen's setting tab and on SettingActivity; the loop
        // checks both with the same steps.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (Activity a : new Activity[]{main, setting}) {
            // An empty policy address opens nothing.
            assertNull(tap(a, R.id.cl_privacy, ""));
            Intent open = tap(a, R.id.cl_privacy, url);
            assertEquals(UrlActivity.class.getName(), open.getComponent().getClassName());
            // The address is copied to myUrl, which the URL page loads, and PrivacyPolicy keeps
            // its value.
            assertEquals(url, PreferenceUtil.getString("myUrl", ""));
            assertEquals(url, PreferenceUtil.getString("PrivacyPolicy", ""));
            open = tap(a, R.id.cl_precautions, url);
            PrecautionsActivity p = Robolectric.buildActivity(PrecautionsActivity.class, open).setup().get();
            assertFalse(p.tv_copyright.getText().toString().isEmpty());
            p.findViewById(R.id.iv_back).performClick();
            assertTrue(p.isFinishing());
        }
        c.pause().resume();
        assertEquals(View.GONE, main.homeFragment.viewTag.getVisibility());
    }

    @Test
    public void urlPageLoadsMyUrlAndBackCloses() {
        PreferenceUtil.put("myUrl", "https://example.com/a");
        UrlActivity u = Robolectric.buildActivity(UrlActivity.class).setup().get();
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://example.com/a", shadowOf((WebView) u.findViewById(R.id.webView)).getLastLoadedUrl());
        u.findViewById(R.id.iv_back).performClick();
        assertTrue(u.isFinishing());
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void generalTabRewardAdAndStoragePermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_general).performClick();
        later();
        View reward = main.findViewById(R.id.btn_reward_ad), perm = main.findViewById(R.id.btn_request_permission);
        reward.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The first tap shows a loading dialog; within 150 ms it closes and the reward toast
        // appears.
        assertTrue(loading.isShowing());
        assertEquals("广告加载中.", ((TextView) loading.findViewById(R.id.tv_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(loading.isShowing());
        assertEquals("奖励已发放", toast());
        later();
        // With no active network the same button only toasts that the network is off.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reward.performClick();
        assertEquals("网络未连接，请连接网络！", toast());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        later();
        perm.performClick();
        perm.performClick();   // within 500 ms: ignored
        // Only one storage2 fragment was added, so the second tap inside the window was dropped.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> "storage2".equals(f.getTag())).count());
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for both storage permissions; the refusal toast points to the
        // app's permission settings.
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{-1, -1});
        assertEquals("请到设置-应用-权限管理中开启存储权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        later();
        // Once granted, a tap reports that the permission is already held.
        perm.performClick();
        assertEquals("当前拥有存储权限 执行你要做的事", toast());
    }

    @Test
    public void rewardAdTimeoutFailsOnceThenRewardsWithAdSlot() {
        // A bare Activity is enough host for the ad calls.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        int[] rewards = {0};
        AdResultListener l = new AdResultListener() {
            public void onReward() { rewards[0]++; }
            public void onShow() { }
        };
        // The ad stand-in's callbacks stay queued (the looper is not idled): only the 6 s timer ends the load.
        AdManager.showRewardAd(a, "", true, l);
        // Calling onFinish directly ends the load at once. The first timeout fails with a retry
        // toast and sets retryState to 1 without reward; the second pays the reward and sets
        // retryState back to 0.
        AdManager.getLoadingTimer().onFinish();
        assertEquals("加载失败，请重试！", toast());
        assertEquals(1, AdManager.retryState);
        assertEquals(0, rewards[0]);
        AdManager.showRewardAd(a, "", true, l);
        AdManager.getLoadingTimer().onFinish();
        assertEquals(1, rewards[0]);
        assertEquals(0, AdManager.retryState);
    }
}
