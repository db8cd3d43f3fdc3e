/*
 * Ad result listener bound to one GeneralFragment. Only the reward event acts, showing a toast in
 * that fragment's context.
 */
package common.app.core.lib.callback;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.ads.AdResultListener;
import app.ads.AppUtils;

/**
 * GeneralFragment 激励广告的回调：发放奖励时提示
 */
public class RewardAdCallback implements AdResultListener {
    public GeneralFragment fragment;

    public RewardAdCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReward() {
        // requireContext throws if the fragment is no longer attached when the reward arrives.
        AppUtils.showToast(fragment.requireContext(), "奖励已发放");
    }

    @Override
    public void onShow() {
    }
}
