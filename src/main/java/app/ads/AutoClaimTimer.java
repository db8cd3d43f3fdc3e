/*
 * Countdown that shows the whole seconds left as an auto-claim label on each tick and, when it
 * runs out, starts grantVipAfterAd with the binder's activity and callback. Integer division drops
 * the fraction, e.g. 3500 ms remaining shows 3.
 */
package app.ads;

import android.os.CountDownTimer;
import android.widget.TextView;

public class AutoClaimTimer extends CountDownTimer {
    private final TaskTwoBinder binder;
    private final TextView textView;
    public AutoClaimTimer(TaskTwoBinder binder ,long millisInFuture, long countDownInterval,TextView textView ) {
        super(millisInFuture, countDownInterval);
        this.binder = binder;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        VipTaskDialogs.grantVipAfterAd(binder.activity, binder.claimCallback);
    }

    @Override
    public void onTick(long millis) {
        int seconds = (int) (millis / 1000);
        if (textView != null) {
            textView.setText(seconds + "秒后自动领取");
        }
    }
}
