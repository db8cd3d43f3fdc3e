/*
 * Runs the multi-step flow that grants VIP after rewarded ads. showAdThenClaim shows one reward ad
 * and then the task-two dialog. In that dialog the countdown, or a tap on its button, starts
 * grantVipAfterAd, while closing it opens a second offer dialog instead. grantVipAfterAd shows
 * another reward ad, stores isPro, posts event 7, dismisses the recorded task layer and shows the
 * completion dialog, whose button calls onClaim. The auto-claim timer and the task layer are
 * static and hold only the most recent dialog's values.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class VipTaskDialogs {
    /**
     * Set by TaskTwoBinder; either button of the task-two dialog cancels it, so the countdown
     * cannot start a second grant.
     */
    public static CountDownTimer autoClaimTimer;
    /**
     * The dialog that grantVipAfterAd closes after a reward; it is set by whichever of the two
     * offer dialogs was bound last.
     */
    public static AnyLayer taskLayer;

    public static CountDownTimer getAutoClaimTimer() {
        return autoClaimTimer;
    }

    public static CountDownTimer setAutoClaimTimer(CountDownTimer timer) {
        autoClaimTimer = timer;
        return timer;
    }

    public static AnyLayer getTaskLayer() {
        return taskLayer;
    }

    public static AnyLayer setTaskLayer(AnyLayer layer) {
        taskLayer = layer;
        return layer;
    }

    public static void showAdThenClaim(Activity activity, ClaimCallback claimCallback) {
        AdManager.showRewardAd(activity, "广告后立即领取会员", false, new AdResultListener() {
            @Override
            public void onReward() {
                // Skips the next dialog if the page closed during the ad.
                if (activity.isFinishing()) {
                    return;
                }
                showTaskTwoDialog(activity, claimCallback);
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * 弹出任务二遮罩
     * @param activity 当前页面
     */
    public static void showTaskTwoDialog(Activity activity, ClaimCallback claimCallback) {
        AnyLayer.with(activity)
            .contentView(R.layout.dialog_task_two)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
            .bindData(new TaskTwoBinder(activity, claimCallback))
            .onClick(R.id.tv_sure, (layer, v) -> {
                // The button is relabelled and the timer cancelled before the grant; the dialog
                // itself stays open until a reward closes it through taskLayer.
                TextView tv_sure = layer.getView(R.id.tv_sure);
                tv_sure.setText("现在就领");
                if (getAutoClaimTimer() != null) {
                    getAutoClaimTimer().cancel();
                }
                grantVipAfterAd(activity, claimCallback);
            })
            .onClick(R.id.iv_data_error_close, (layer, v) -> {
                // Closing cancels the countdown so it cannot grant after dismissal, then opens the
                // second offer dialog.
                if (getAutoClaimTimer() != null) {
                    getAutoClaimTimer().cancel();
                }
                layer.dismiss();
                showTaskTwoWl(activity, claimCallback);
            })
            .show();
    }

    /**
     * 看完激励视频后领取会员
     * @param activity 当前页面
     */
    public static void grantVipAfterAd(Activity activity, ClaimCallback claimCallback) {
        // Nothing is shown for a finishing page, so the claim callback is not reached.
        if (activity.isFinishing()) {
            return;
        }
        AdManager.showRewardAd(activity, "广告后立即领取会员", false, new AdResultListener() {
            @Override
            public void onReward() {
                if (activity.isFinishing()) {
                    return;
                }
                // Stores pro status, then posts event 7 through the page; the cast requires the
                // activity to be a BaseActivity.
                PreferenceUtil.put("isPro", true);
                ((BaseActivity)activity).postEventBus(7, null);
                PreferenceUtil.getBoolean("newUser", false);
                // Only a dialog still on screen is dismissed; the completion dialog opens in
                // either case.
                if (getTaskLayer() != null) {
                    if (getTaskLayer().isShow()) {
                        getTaskLayer().dismiss();
                    }
                }
                showTaskOverDialog(activity, claimCallback);
            }

            @Override
            public void onShow() {
            }
        });

    }

    public static void showTaskOverDialog(Activity activity, ClaimCallback callback) {
        AnyLayer.with(activity)
            .contentView(R.layout.dialog_task_over)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
            .onClick(R.id.tv_sure, (layer, v) -> {
                // Dismisses the completion dialog first, then reports the claim.
                layer.dismiss();
                callback.onClaim();
            })
            .show();
    }

    public static void showTaskTwoWl(Activity activity, ClaimCallback callback) {
        AnyLayer.with(activity)
            .contentView(R.layout.dialog_task_two_wl)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
            .bindData(new LayerManager.IDataBinder() {
                @Override
                public void bind(AnyLayer anyLayer) {
                    // 记录当前弹窗，领取成功后由 grantVipAfterAd 关闭
                    VipTaskDialogs.setTaskLayer(anyLayer);
                }
            })
            .onClick(R.id.tv_sure, (layer, v) -> {
                // This dialog stays open while the ad runs; grantVipAfterAd dismisses it on reward
                // because bind recorded it as taskLayer.
                grantVipAfterAd(activity, callback);
            })
            .onClick(R.id.tv_cancel, (layer, v) -> {
                // Cancel only dismisses the dialog; no callback fires, so the claim is dropped.
                layer.dismiss();
            })
            .show();
    }

    /**
     * Called once the user confirms the completion dialog.
     */
    public interface ClaimCallback {
        void onClaim();
    }

}
