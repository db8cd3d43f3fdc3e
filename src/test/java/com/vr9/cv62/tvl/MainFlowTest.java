/*
 * Robolectric tests of the app's main flows: splash to main screen, the update badge, tabs, double
 * back to exit, the notification dialog, the background reminder, the splash ad on return and the
 * status-bar height fallback. Remote-config values are planted in the BFYConfig preferences before
 * a screen reads them. Statics the app keeps across activities are reset before each test, and
 * every controller made through start is destroyed after it.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.DpConverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, tabs, back, notification dialog, reminders, back from the background. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void reset() {
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        // Statics on App and the base classes outlive a test, so each test starts from launch type
        // 0, no pending update and no recent click.
        App.launchType = 0;
        App.hasNewUpdate = false;
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup runs create, start and resume and makes the window visible; idling then runs the
        // tasks those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        ShadowLooper.idleMainLooper();
        return c;
    }

    private MainActivity main() {
        return start(MainActivity.class, new Intent(app, MainActivity.class)).get();
    }

    private void remote(String k, String v) {
        // The tests keep remote-config values in the BFYConfig preferences file; commit writes
        // them at once, before the activity reads them.
        app.getSharedPreferences("BFYConfig", 0).edit().putString(k, v).commit();
    }

    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startOpensMainWithUpdateBadgeAndHomeTab() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = start(SplashActivity.class, launch).get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A remote version of 2 must be taken as newer, raising App.hasNewUpdate and showing the
        // badge on the home tab.
        remote("updateVersion", "2");
        MainActivity main = main();
        assertTrue(App.hasNewUpdate);
        assertEquals(View.VISIBLE, main.homeFragment.iv_new_update.getVisibility());
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.rbt_main_home.isChecked());
    }

    @Test
    public void tabsShowTheirFragmentAndCheckOnlyTheirButton() {
        MainActivity main = main();
        tab(main, R.id.rl_main_general, main.generalFragment, main.rbt_main_general.getId());
        tab(main, R.id.rl_main_setting, main.settingFragment, main.rbt_main_setting.getId());
        tab(main, R.id.rl_main_home, main.homeFragment, main.rbt_main_home.getId());
    }

    private void tab(MainActivity main, int rl, androidx.fragment.app.Fragment shown, int rbt) {
        // Idling applies the fragment transaction the click commits before visibility is checked.
        main.findViewById(rl).performClick();
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : main.fragments) {
            // Only the chosen fragment is visible; any other that was added must be hidden, not
            // removed, and only the chosen tab's radio button is checked.
            assertEquals(f == shown, f.isVisible());
            if (f != shown && f.isAdded()) assertTrue(f.isHidden());
        }
        for (View b : new View[]{main.rbt_main_home, main.rbt_main_general, main.rbt_main_setting}) {
            assertEquals(b.getId() == rbt, ((android.widget.RadioButton) b).isChecked());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // App code reads the real wall clock here (idleFor does not move it): the window is aged by hand.
        MainActivity main = main();
        back(main);
        assertFalse("first back closed the screen", main.isFinishing());
        assertEquals(main.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        // Moving the last press back 2001 ms puts it just outside the 2 s window, so the next back
        // acts as a first press again: a toast, no exit. The back after it falls within the window
        // and finishes.
        main.lastBackPressTime -= 2001;
        ShadowToast.reset();
        back(main);
        assertFalse("back after 2 s closed the screen", main.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        back(main);
        assertTrue(main.isFinishing());
    }

    private void back(MainActivity main) {
        // onKeyDown must report the back key as handled each time.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void notificationDialogShowsOnceAndOpensSettings() {
        main();
        // Gives tasks posted with up to 300 ms delay time to run before the dialog is looked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull("dialog with notifications on", ShadowDialog.getLatestDialog());
        // With notifications off a new main screen shows the dialog; a third main screen must not
        // show another, so the latest dialog stays the same one.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = main();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        main();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The open button closes the dialog, opens the app's notification settings and sets banAd,
        // the flag that skips one splash ad.
        dialog.findViewById(R.id.tv_open).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(main).getAction());
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
    }

    @Test
    public void backgroundPostsReminderThatOpensNotifyUrl() {
        remote("notifyUrl", "https://example.com/today");
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        c.pause().stop();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is due 10 s after the screen stops: none at 9999 ms, exactly one a
        // millisecond later.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        // Cleared so the last check counts only notifications posted after this point.
        nm.cancelAll();

        // Robolectric keeps the intent wrapped by the notification's PendingIntent; a tap must
        // open the splash screen marked as coming from a notification.
        Intent tap = shadowOf(all.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(SplashActivity.EXTRA_FROM_NOTIFICATION, false));
        ActivityController<SplashActivity> sc = Robolectric.buildActivity(SplashActivity.class, tap).setup();
        started.add(sc);
        SplashActivity splash = sc.get();
        assertEquals(1, App.launchType);
        ShadowLooper.idleMainLooper();
        MainActivity main = start(MainActivity.class, next(splash)).get();
        assertEquals(UrlActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("https://example.com/today", PreferenceUtil.getString("myUrl", ""));
        // Back in front (event 8): the reminder timer stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void backFromBackgroundShowsSplashAdUnlessBanned() {
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        // A full stop and restart stands for leaving and returning to the app; the main screen
        // must then open the splash ad.
        c.pause().stop().restart().resume();
        Intent ad = next(c.get());
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());

        PreferenceUtil.put("banAd", true);
        // banAd skips one splash ad and is cleared by that skip, so the flag is false afterwards.
        c.pause().stop().restart().resume();
        assertNull(next(c.get()));
        assertFalse(PreferenceUtil.getBoolean("banAd", true));

        SplashAdActivity splashAd = start(SplashAdActivity.class, ad).get();
        assertTrue(splashAd.isFinishing());
    }

    @Test
    public void statusHeightDoublesOnlyTheFallback() {
        MainActivity main = main();
        int fallback = DpConverter.dpToPx(10.0F);
        // On first start the app stores dpToPx(10) as screenTopH; getStatusHeight returns twice
        // that fallback, and the collapsing toolbar uses it as its minimum height.
        assertEquals(fallback, PreferenceUtil.getInt("screenTopH", 0));
        assertEquals(fallback * 2, main.homeFragment.getStatusHeight());
        assertEquals(fallback * 2, main.homeFragment.collapsingToolbarLayout.getMinimumHeight());
        PreferenceUtil.put("screenTopH", fallback + 7);
        // Any other stored value is returned as is: fallback plus 7 stays fallback plus 7, while 0
        // gives dpToPx(20).
        assertEquals(fallback + 7, main.homeFragment.getStatusHeight());
        PreferenceUtil.put("screenTopH", 0);
        assertEquals(DpConverter.dpToPx(20.0F), main.homeFragment.getStatusHeight());
    }
}
