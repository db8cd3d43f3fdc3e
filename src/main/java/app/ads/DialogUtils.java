/*
 * Builds three AnyLayer dialogs that share the dialog_bg backdrop colour: a membership offer, a
 * full-size image preview and a prompt to turn on notifications. Each clickable control dismisses
 * its layer first and only then runs its action, so the action starts with the dialog already
 * closing. Only the preview is set to close on an outside touch or the back key.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

public class DialogUtils {

    /**
     * 开通会员弹窗：点“免费领取”后回调
     */
    public static void showVipDialog(Context context, VipCallback callback) {
        AnyLayer.with(context)
            .contentView(R.layout.dialog_vip)
            .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
            .onClick(R.id.tv_sure, (layer, v) -> {
                layer.dismiss();
                // Runs only for the tv_sure button; closing with iv_close gives no callback, and a
                // null callback throws here after the dismiss.
                callback.onConfirm();
            })
            .onClick(R.id.iv_close, (layer, v) -> {
                layer.dismiss();
            })
            .show();
    }

    /**
     * 查看大图，点图片关闭
     */
    public static void showPreview(Context context, int imageRes) {
        AnyLayer.with(context)
            .contentView(R.layout.dialog_preview)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
            .bindData(layer -> {
                // bindData fills the image once the layer's view exists, so getView can find
                // iv_preview.
                ImageView ivPreview = layer.getView(R.id.iv_preview);
                ivPreview.setImageResource(imageRes);
            })
            .onClick(R.id.iv_preview, (layer, v) -> {
                layer.dismiss();
            })
            .show();
    }

    /**
     * 提示开启通知，按钮打开本应用的通知设置
     */
    public static void showNotificationDialog(Activity activity) {
        AnyLayer.with(activity)
            .contentView(R.layout.dialog_notification)
            .backgroundColorInt(ContextCompat.getColor(activity, R.color.dialog_bg))
            .onClick(R.id.tv_open, (layer, v) -> {
                layer.dismiss();
                AppUtils.openNotificationSettings(activity);
            })
            .onClick(R.id.iv_close, (layer, v) -> {
                layer.dismiss();
            })
            .show();
    }

    public interface VipCallback {
        void onConfirm();
    }
}
