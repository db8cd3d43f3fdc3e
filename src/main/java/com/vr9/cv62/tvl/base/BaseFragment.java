/*
 * Abstract base for the app's fragments: it inflates the subclass's layout from getLayoutId,
 * forwards initBaseView to finishCreateView, and can connect the fragment to the default EventBus.
 * Unlike the activity base it registers nothing by itself; a subclass opts in with createEventBus,
 * and onDestroy unregisters it. It also offers touch helpers, a 500 ms double-tap guard and
 * status-bar sizing that shares the screenTopH preference with the activity base, so a height
 * cached by either is reused by the other.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.smarx.notchlib.NotchScreenManager;
import com.vr9.cv62.tvl.common.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DpConverter;

public abstract class BaseFragment extends BFYBaseFragment {

    /**
     * Set in the same step as registration, so a later createEventBus call on a registered
     * fragment keeps the first listener.
     */
    public OnEventBusListener onEventBusListener;

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    /**
     * 注册EventBus带响应回调接口
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    /**
     * 发送EventBus消息
     */
    public static void postEventBus(int type, Object o) {
        // Static, so it needs no fragment instance; registered screens and fragments, both of
        // which subscribe to BusEvent, receive it.
        EventBus.getDefault().post(new BusEvent(type, o));
    }

    /**
     * EventBus抽象出来的接口
     */
    public interface OnEventBusListener {
        void onMessageEvent(BusEvent busEvent);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
    }

    /**
     * 得到当前布局文件
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    //Fragment接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent busEvent) {
        onEventBusListener.onMessageEvent(busEvent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Separate from the activity base's field, so a tap in an activity does not block the next tap
     * in a fragment; shared by all fragments.
     */
    public static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public void addClick(@IdRes int[] id, ClickListener clickListener) {
        for (int i : id) {
            // Searches the host activity's whole view tree, not only this fragment's view;
            // requireActivity throws if the fragment is not attached, and each id must exist
            // because the result is used unchecked.
            requireActivity().findViewById(i).setOnClickListener(clickListener::onClick);
        }
    }

    public void addScaleTouch(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shrinks to 0.9, a little more than the activity's 0.92; returning false lets
                // click handling go on.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9f).scaleY(0.9f)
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
     * Same press effect plus a restore 500 ms after the press, so the view returns to full size
     * even without an ACTION_UP; if UP comes first, the delayed restore just animates to the size
     * it already has.
     */
    public void addScaleTouchAutoRestore(View v) {
        v.setOnTouchListener((v1, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.9f).scaleY(0.9f)
                            .setDuration(50).start();
                    // 500ms后自动恢复原大小
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (v!=null)
                            v.animate().scaleX(1f).scaleY(1f)
                                    .setDuration(50).start();
                        }
                    },500);
                    break;
                case MotionEvent.ACTION_UP:
                    v.animate().scaleX(1f).scaleY(1f)
                            .setDuration(50).start();
                    break;
            }
            return false;
        });
    }
    /**
     * A cached value equal to dpToPx(10.0F) is the fallback written by setStatusHeight and is
     * doubled; any other cached value is returned as is. For example, if dpToPx(10.0F) is 30, a
     * cached 30 gives 60 and a cached 85 gives 85. With nothing cached the result is dpToPx(20.0F).
     */
    public int getStatusHeight() {
        if (PreferenceUtil.getInt("screenTopH",0)>0){
            int h = PreferenceUtil.getInt("screenTopH",0);
            return h== DpConverter.dpToPx(10.0F) ?  h*2 : h ;
        }
        return DpConverter.dpToPx(20.0F);
    }


    public void setStatusHeight(View titleBarView) {
        // Same cache rule as the activity version; on a miss the notch lookup runs against the
        // host activity, so the fragment must be attached.
        if (PreferenceUtil.getInt("screenTopH",0)>0){
            ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH",0);
            titleBarView.setLayoutParams(params);
            return;
        }
        NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
        NotchScreenManager.getInstance().getNotchInfo(requireActivity(), notchInfo -> {
            ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
            // With notchInfo.hasNotch false or an empty list, dpToPx(10.0F) is cached and used
            // instead of the first entry's bottom.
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
