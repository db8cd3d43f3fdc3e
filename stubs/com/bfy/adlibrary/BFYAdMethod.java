/** Stand-in for the maker's ad SDK (not served): no ad network; reports each ad shown and closed. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean needOnResume, String splashType, SplashAdCallBack cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cb.OnShow(false);
            cb.skipNextPager();
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cb.onRewardSuccessShow();
            cb.OnClose();
        });
    }

    /** The ad closes as watched through: rewardValid is true. */
    public static void showRewardVideoAd(Activity activity, boolean b, String adServer, String adJson, RewardVideoAdCallBack cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cb.onShowRewardVideo(true);
            cb.onCloseRewardVideo(true);
        });
    }
}
