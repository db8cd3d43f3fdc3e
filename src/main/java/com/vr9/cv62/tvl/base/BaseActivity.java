/*
 * Abstract base for the app's screens: it feeds a subclass's getLayout and initView into
 * BFYBaseActivity, then registers the screen on the default EventBus, and onDestroy unregisters
 * it. Each screen registered this way finishes on a type 1 event unless it is a SplashActivity. It
 * also has click helpers and status-bar sizing from a height cached under the preference key
 * screenTopH.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;

import com.smarx.notchlib.NotchScreenManager;
import com.vr9.cv62.tvl.common.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DpConverter;
import shared.framework.statusbar.StatusBarHelper;

public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Set in the same step as registration, so a later createEventBus call on a registered screen
     * keeps the first listener.
     */
    public OnEventBusListener onEventBusListener;
    @LayoutRes
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * The same listener is attached to every id, and each id must exist in the current content
     * view, since the findViewById result is used without a null check.
     */
    public void addClick(@IdRes int[] id, ClickListener clickListener){
        for (int i : id) {
            findViewById(i).setOnClickListener(clickListener::onClick);
        }
    }

    public void addScaleTouch(View v){
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the view's click listener still
                // fires after the press shrink.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.92f).scaleY(0.92f)
                                .setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f)
                                .setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Static, so one guard is shared by every activity; it holds the time of the last click that
     * was let through.
     */
    public static long lastClickTime;

    /**
     * Only an accepted click updates lastClickTime, so rejected taps do not extend the window:
     * accepted at 1000 ms, a tap at 1300 returns true, and one at 1600 returns false and becomes
     * the new reference.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * The listener is stored only when this screen is not yet registered. Otherwise the argument is
     * dropped and the earlier listener stays.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    public void postEventBus(int type, Object o) {
        EventBus.getDefault().post(new BusEvent(type, o));
    }

    @Override
    public void onPrepareCreate() {


    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent busEvent) {
        onEventBusListener.onMessageEvent(busEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(BusEvent busEvent);
    }


    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initView(savedInstanceState);
        getSwipeBackLayout();
        // Only the two splash screens get a transparent status bar.
        if (BaseActivity.this instanceof SplashActivity || BaseActivity.this instanceof SplashAdActivity){
            StatusBarHelper.setTransparent(getWindow());
        }

        // Registration happens after initView, so a subclass that calls createEventBus inside
        // initView keeps its own listener, and this default listener is dropped.
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(BusEvent busEvent) {
                // 类型1：关闭除启动页以外的页面
                if (busEvent.getType() == 1 && !(BaseActivity.this instanceof SplashActivity)) {
                    finish();
                }
            }
        });
    }
    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void setStatusHeight(View titleBarView) {
        // A cached value of 0 counts as absent, so the notch lookup runs again; any positive
        // cached height is applied with no lookup.
        if (PreferenceUtil.getInt("screenTopH",0)>0){
            ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH",0);
            titleBarView.setLayoutParams(params);
            return;
        }
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, notchInfo -> {
            ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
            // The bottom of the first entry becomes the height and is cached. With notchInfo.hasNotch
            // false or an empty list, dpToPx(10.0F) is cached and used instead.
            if (notchInfo.hasNotch && notchInfo.notchRects.size() > 0){
                PreferenceUtil.put("screenTopH",params.height = notchInfo.notchRects.get(0).bottom);
            }else {
                PreferenceUtil.put("screenTopH",DpConverter.dpToPx(10.0F));
                params.height = DpConverter.dpToPx(10.0F);
            }
            titleBarView.setLayoutParams(params);
        });
    }
}
