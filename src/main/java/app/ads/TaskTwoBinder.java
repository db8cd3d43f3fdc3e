/*
 * Fills the task-two dialog when it is shown. It records the layer in VipTaskDialogs so that a
 * later grant can dismiss it. It also starts a four-second AutoClaimTimer that ticks every 500 ms
 * on the tv_sure label, and stores the timer so the dialog's buttons can cancel it.
 */
package app.ads;

import android.app.Activity;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

final class TaskTwoBinder implements LayerManager.IDataBinder {
    /**
     * AutoClaimTimer reads this field and claimCallback to start the grant flow when the countdown
     * ends.
     */
    final Activity activity;
    final VipTaskDialogs.ClaimCallback claimCallback;

    TaskTwoBinder(Activity activity, VipTaskDialogs.ClaimCallback callback) {
        this.activity = activity;
        this.claimCallback = callback;
    }

    @Override
    public void bind(AnyLayer anyLayer) {
        VipTaskDialogs.setTaskLayer(anyLayer);
        TextView tv_sure = anyLayer.getView(R.id.tv_sure);
        VipTaskDialogs.setAutoClaimTimer(new
            AutoClaimTimer(this, 4000, 500, tv_sure)).start();
    }
}
