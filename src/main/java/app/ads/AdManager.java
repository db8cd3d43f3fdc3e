/*
 * Wraps the ad library's rewarded-video and splash calls with app-level gating and a loading
 * dialog. showRewardAd grants the reward at once when ads are switched off, and stops when there
 * is no network. Otherwise it shows the loading layer, starts a six-second timeout and requests
 * the ad. When the ad shows, its callback cancels that timeout and closes the loading layer; when
 * the video closes, the close callback grants or refuses the reward. The timer, the retry state
 * and the loading layer are static fields shared by every call, so only the latest request's timer
 * and layer can be reached.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

public class AdManager {
    /**
     * Timeout of the most recent showRewardAd call; it is replaced on each call and cancelled once
     * the ad shows.
     */
    public static CountDownTimer loadingTimer;
    /**
     * Consecutive-timeout state read by the timeout handler: set to 1 after a failed load, and
     * back to 0 after a reward, a shown ad or a closed video.
     */
    public static int retryState = 0;

    public static int getRetryState() {
        return retryState;
    }

    public static CountDownTimer getLoadingTimer() {
        return loadingTimer;
    }

    /**
     * Loading dialog from the latest showLoading call; once this field is overwritten, an earlier
     * layer can no longer be dismissed through it.
     */
    public static AnyLayer loadingLayer;

    public static void dismissLoading() {
        if (loadingLayer != null) loadingLayer.dismiss();
    }

    public static int setRetryState(int i) {
        retryState = i;
        return i;
    }

    /**
     * 显示激励视频广告
     *
     * @param activity 当前页面
     * @param loadingStr 加载提示框中的提示语
     * @param adSlot 为 true 时，上次加载超时后再次超时直接发放奖励
     * @param listener 广告回调
     */
    public static void showRewardAd(Activity activity, String loadingStr, boolean adSlot, AdResultListener listener) {
        // A finishing activity cannot host the dialog or the ad, so nothing happens and no
        // listener method is called.
        if (activity.isFinishing()) {
            return;
        }
        // While ads are suppressed by review state or by the show-ad switch, the reward is granted
        // without any ad.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            listener.onReward();
            return;
        }
        // Without a network the call ends after a toast, and no listener method is called.
        if (!isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, "网络未连接，请连接网络！");
            return;
        }
        showLoading(activity, loadingStr);
        // Six-second timeout with one-second ticks; it only acts if the ad has not shown by then.
        loadingTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                try {
                    // With adSlot true, a first timeout from state 0 shows the failure toast and
                    // sets state 1, and a second consecutive timeout grants the reward and resets
                    // the state to 0; with adSlot false, a timeout grants the reward only when the
                    // state is 2.
                    if (getRetryState() == (adSlot ? 1 : 2)) {
                        setRetryState(0);
                        listener.onReward();
                    } else {
                        AppUtils.showToast(activity, "加载失败，请重试！");
                        setRetryState(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The timer starts before the ad request, so a request that never reports back still ends
        // the loading dialog.
        loadingTimer.start();
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(),
            BFYConfig.getOtherParamsForKey("adJson", ""),
            new RewardVideoAdCallBack() {
                @Override
                public void onShowRewardVideo(boolean b) {
                    // Marks an ad as on screen in preferences; the close callback clears the flag
                    // again.
                    PreferenceUtil.put("banAd", true);
                    listener.onShow();
                    // UI work is posted to the activity's main thread; cancelling the timer here
                    // keeps its onFinish from showing the failure toast or granting a reward after
                    // the ad has appeared.
                    activity.runOnUiThread(() -> {
                        setRetryState(0);
                        if (getLoadingTimer() != null) {
                            getLoadingTimer().cancel();
                        }
                        dismissLoading();
                    });
                }

                @Override
                public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {}

                @Override
                public void onGetReward(boolean b, int i, String s, int i1, String s1) {}

                @Override
                public void onCloseRewardVideo(boolean rewardValid) {
                    PreferenceUtil.put("banAd", false);
                    PreferenceUtil.getBoolean("newUser", false);
                    // The outcome is deferred by 100 ms through a Handler; rewardValid true calls
                    // onReward, false only shows the not-finished toast, and both paths reset the
                    // retry state first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.setRetryState(0);
                            if (rewardValid) {
                                listener.onReward();
                            } else {
                                AppUtils.showToast(activity, "未看完，不能获得奖励！");
                            }
                        }
                    }, 100);
                }
            });

    }


    /**
     * 显示开屏广告
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean needOnResume, SplashSkipListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // The splashAd remote parameter, default "one", is passed to the ad library unchanged; of
        // the callbacks, only skipNextPager reaches the listener, while clicks, errors and show
        // events are not reported.
        BFYAdMethod.showSplashAd(activity, container,
            BFYConfig.getAdServer(),
            BFYConfig.getOtherParamsForKey("adJson", ""),
            needOnResume,
            BFYConfig.getOtherParamsForKey("splashAd", "one"),
            new SplashAdCallBack() {
                @Override
                public void OnClick() {
                }

                @Override
                public void OnError(boolean b, String s, int i) {

                }

                @Override
                public void skipNextPager() {
                    listener.skipNextPager();
                }

                @Override
                public void OnShow(boolean needSkipNextPager) {
                    PreferenceUtil.getBoolean("newUser", false);
                }
            });
    }


    /**
     * 网络是否有效
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns the active network's availability flag.
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 广告加载提示框
     */
    public static void showLoading(Context context, String msg) {
        // The dialog cannot be dismissed by touch or back key, so it stays until dismissLoading is
        // called, from the ad's show callback or from the timeout.
        loadingLayer = AnyLayer.with(context)
            .contentView(R.layout.dialog_loading)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
            .bindData(layer -> {
                TextView tvText = layer.getView(R.id.tv_text);
                // msg must be non-null because equals is called on it; an empty string keeps the
                // layout's own text.
                if (!msg.equals("")) {
                    tvText.setText(msg);
                }
                ImageView ivLoading = layer.getView(R.id.ivLoading);
                // Spins the icon about its centre, one full turn per second, repeating without
                // end.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setRepeatMode(Animation.RESTART);
                ivLoading.startAnimation(rotate);
            });
        loadingLayer.show();
    }
}
