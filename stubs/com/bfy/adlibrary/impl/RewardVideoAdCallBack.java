/** Stand-in for the maker's ad SDK (not served): reward video ad callbacks. */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean b);

    void onErrorRewardVideo(boolean b, String s, int i, boolean b1);

    void onGetReward(boolean b, int i, String s, int i1, String s1);

    void onCloseRewardVideo(boolean rewardValid);
}
