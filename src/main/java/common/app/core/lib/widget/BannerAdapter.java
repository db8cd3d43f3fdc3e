/*
 * Builds each banner page as a full-size, centre-cropped ImageView of the page's drawable
 * resource. Taps on a page are reported by position to the listener given through
 * setOnBannerClickListener.
 */
package common.app.core.lib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * 首页 Banner 的每一页：一张图片，点击回调所在位置
 */
public class BannerAdapter implements BannerViewHolder<Integer> {
    public OnBannerClickListener listener;

    @Override
    public View createView(Context context, int position, Integer res) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and cuts off the overflow, so no empty bands appear.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(res);
        imageView.setOnClickListener(v -> {
            // 监听可能在页面生成之后才设置，点击时再取
            if (listener != null) {
                // position is the value captured when this page was created, so each page reports
                // its own index.
                listener.onItemClick(position);
            }
        });
        return imageView;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }
}
