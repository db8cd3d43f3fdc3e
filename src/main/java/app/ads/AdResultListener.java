/*
 * Callback for reward-gated actions: one method grants the reward, the other reports that the ad
 * appeared.
 */
package app.ads;

public interface AdResultListener {

    /**
     * 看完广告或无需看广告时回调
     */
    void onReward();

    /**
     * 广告开始展示时回调
     */
    void onShow();

}
