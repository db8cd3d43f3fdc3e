/*
 * Main screen with three bottom tabs (home, general and settings), each backed by one fragment in
 * a list indexed 0 to 2. Tabs are switched by hiding the current fragment and showing or adding
 * the new one. initView starts crash reporting, sets the update flag from a version comparison,
 * shows the first tab, handles the launch source (a full-screen ad or a notification URL) and
 * registers an event listener. The shared `handler` runs a self-reposting notification task, which
 * events start and stop and onDestroy cancels. Two back presses within two seconds close the
 * screen.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateBean;
import com.vr9.cv62.tvl.common.event.BusEvent;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.view.share.ShareFriendView;

import app.ads.AppUtils;
import app.ads.DialogUtils;
import shared.project.app.common.util.NotificationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_general)
    public RadioButton rbt_main_general;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;
    @BindView(R.id.csl_home_bg)
    public ConstraintLayout csl_home_bg;

    public FragmentManager fragmentManager;
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastBackPressTime;
    /**
     * The position in the list is the tab index that currentIndex and switchFragment use.
     */
    public ArrayList<Fragment> fragments;
    public final HomeFragment homeFragment = new HomeFragment();
    public final GeneralFragment generalFragment = new GeneralFragment();
    public final SettingFragment settingFragment = new SettingFragment();
    /**
     * Index of the fragment currently shown. switchFragment hides this one before showing the
     * next.
     */
    public int currentIndex = 0;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.shareFriendView)
    public ShareFriendView shareFriendView;
    /**
     * notifyRunnable is always posted on this handler, so removeCallbacks on it cancels every
     * pending run.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Both version strings are parsed as integers. For example, update "12" and app "10" set
        // hasNewUpdate to true. A non-numeric string throws NumberFormatException.
        App.hasNewUpdate = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        // 创建fragment列表并添加到列表
        setupFragments();

        //处理启动Intent
        handleLaunchIntent();

        //注册EventBus
        registerEventBus();
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        //申请通知权限
        new Handler().postDelayed(this::checkNotificationPermission, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Without this the runnable would keep reposting itself every 40 s after the screen is
            // gone.
            handler.removeCallbacks(notifyRunnable);
        }
    }

    /**
     * 创建fragment列表并添加到列表
     */
    public final void setupFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first tab is placed with replace, while later switches use add or show. The tab
        // state set next matches index 0.
        ft.replace(R.id.tb, fragments.get(currentIndex)).commit();
        setTabChecked(true, false, false);
    }

    public boolean notifyChecked = false;

    /**
     * 检查通知权限
     */
    public final void checkNotificationPermission() {

        // notifyChecked limits the check to once per activity instance.
        if (notifyChecked) return;
        notifyChecked = true;

        boolean notifyBlock = !NotificationManagerCompat.from(this).areNotificationsEnabled();

        if (notifyBlock) {

            // The key is today's date, formatted yyyy-MM-dd, with "notify" appended.
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "notify";

            // The flag defaults to true and is set to false before the dialog appears. The dialog
            // therefore shows only while the stored flag is still true.
            boolean isAllowNotify = PreferenceUtil.getBoolean("allowNotify", true);

            if (isAllowNotify) {

                PreferenceUtil.put("allowNotify", false);
                PreferenceUtil.put(day, 1);
                DialogUtils.showNotificationDialog(this);
            }

        }
    }

    /**
     * 处理启动Intent
     */
    public final void handleLaunchIntent() {
        // launchType 0 means a normal start and shows the ad. 1 means a notification tap and opens
        // the saved URL. Any other value does neither.
        if (App.launchType == 0) {
            Log.e("AppLog", "用户正常启动进入");
            showFullScreenAd();
        } else if (App.launchType == 1) {
            String notifyUrl = PreferenceUtil.getString("notifyUrl", "");
            Log.e("AppLog", "用户点击通知进入");
            openUrl(notifyUrl);
        }
        // Reset to 0 so that a later run of this method counts as a normal launch.
        App.launchType = 0;
    }

    /**
     * 展示全屏广告
     */
    public final void showFullScreenAd() {
        // Pro users never see the full-screen ad.
        if (!AppUtils.isProUser()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                // All the callbacks are empty, so the ad's outcome does not change what the screen
                // does next.
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean updateRit, String type, int code) {

                }

                @Override
                public void OnClose() {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            // A second press within 2000 ms finishes the activity. A press at 0 ms shows the
            // toast, and one at 1500 ms closes. A press at 2500 ms would show the toast again and
            // reset the timer.
            if (System.currentTimeMillis() - lastBackPressTime > (2 * 1000)) {
                Toast.makeText(this, this.getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MainActivity.this.finish();
            }
            // Returning true consumes the key, so the system never runs its default back handling
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_main_general, R.id.rl_main_home, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_home:
                // switchFragment reads currentIndex to find the fragment to hide, so the index
                // must still hold the old tab when it is called.
                switchFragment(0);
                setTabChecked(true, false, false);
                currentIndex = 0;
                break;
            case R.id.rl_main_general:
                switchFragment(1);
                setTabChecked(false, true, false);
                currentIndex = 1;
                break;
            case R.id.rl_main_setting:
                switchFragment(2);
                setTabChecked(false, false, true);
                currentIndex = 2;
                break;
            default:
                break;
        }
    }

    /**
     * 用于设置底部导航按钮的选中状态
     */
    public final void setTabChecked(boolean home, boolean general, boolean setting) {
        rbt_main_home.setChecked(home);
        rbt_main_general.setChecked(general);
        rbt_main_setting.setChecked(setting);
    }

    /**
     * 切换底部tab页面
     *
     * @param index fragment的索引
     */

    public final void switchFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(index);
        // A fragment that is already added is only shown, so its state survives switching.
        // Otherwise it is added into `tb` for the first time.
        if (fragment.isAdded()) {
            ft.hide(fragments.get(currentIndex)).show(fragment);
        } else {
            ft.hide(fragments.get(currentIndex)).add(R.id.tb, fragment);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        ft.commitAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * 创建fragment列表
     */
    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(homeFragment);
        fragments.add(generalFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    /**
     * 打开url页面
     *
     * @param myurl url
     */
    public final void openUrl(String myurl) {
        if (isFinishing()) return;
        // An empty URL opens nothing. The URL reaches UrlActivity through the "myUrl" preference,
        // not through an intent extra.
        if (!myurl.equals("")) {
            PreferenceUtil.put("myUrl", myurl);
            Intent intent = new Intent(MainActivity.this, UrlActivity.class);
            startActivity(intent);
        }
    }

    public void saveShareImage(TemplateBean templateBean) {
        if (isFinishing()) return;
        // ShareFriendView does the work of producing the image for the given template.
        shareFriendView.setUISaveAlbum(templateBean);
    }

    /**
     * 注册EventBus
     */
    public final void registerEventBus() {
        createEventBus(new BaseActivity.OnEventBusListener() {
            @Override
            public void onMessageEvent(BusEvent event) {
                // Type 8 stops the repeating notification. Type 9 restarts it for non-pro users:
                // first after 10 s, then every 40 s.
                if (event.getType() == 8) {
                    // Event types other than 8 and 9 are ignored.
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getType() == 9) {
                    if (handler != null) {
                        // The pending run is removed before a new post, so repeated type-9 events
                        // restart the timer instead of stacking several chains.
                        handler.removeCallbacks(notifyRunnable);
                        if (!AppUtils.isProUser()) {
                            handler.postDelayed(notifyRunnable, 10000L);
                        }
                    }
                }
            }

        });
    }

    /**
     * 通知Runnable
     */
    public Runnable notifyRunnable = new Runnable() {
        // Sends one notification and reposts itself every 40 s. The chain ends only through
        // removeCallbacks on a type-8 or type-9 event or in onDestroy.
        @Override
        public void run() {
            Log.e("AppLog", "发送通知");
            NotificationUtils.sendNotify(MainActivity.this);
            handler.postDelayed(notifyRunnable, 40000);
        }
    };
}
