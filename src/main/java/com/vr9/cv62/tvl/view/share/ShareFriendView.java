/*
 * Renders a share card and hands it to ShareUtils. The card's image and text come from a
 * TemplateBean, and the flRoot layout is saved as a PNG through ImageCreator. setUISaveAlbum shows
 * a loading dialog and waits 300 ms on a Handler before rendering. It then switches to the
 * activity's UI thread to dismiss the dialog and share, or to show a failure toast.
 */
package com.vr9.cv62.tvl.view.share;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseConstraintLayout;
import com.vr9.cv62.tvl.bean.TemplateBean;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.ImageCreator;
import app.ads.ShareUtils;

public class ShareFriendView extends BaseConstraintLayout {
    /**
     * Filled by ShareFriendView_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;

    @Override
    public int getLayout() {
        return R.layout.view_share_friend;
    }

    public ShareFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Must run on a thread with a Looper, since the Handler posts to the calling thread; context
     * must be a BaseActivity for the UI-thread hops.
     */
    public void setUISaveAlbum(TemplateBean templateBean) {
        iv_src.setImageResource(templateBean.getSrc());
        tv_content.setText(templateBean.getContent());

        AdManager.showLoading(context, "图片生成中...");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null field means the bindings were cleared during the delay, so nothing is
                // rendered.
                if (iv_src == null) {
                    return;
                }
                try {
                    ImageCreator imageCreator = new ImageCreator(context);
                    // For a nameId of 7 this gives friend7.png, and the share path below uses the
                    // same name under friendCircle.
                    String fileName = "friend" + templateBean.getNameId() + ".png";
                    imageCreator.createImage(flRoot, fileName, new ImageCreator.ImageCreatedCallback() {
                        @Override
                        public void onImageCreated() {
                            ((BaseActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (flRoot == null) {
                                        return;
                                    }
                                    AdManager.dismissLoading();
                                    String filePath = AppUtils.getExternalStoragePath() + "/friendCircle/" + fileName;
                                    ShareUtils.shareImage(context, filePath);

                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    // Exceptions thrown while building the ImageCreator or starting createImage
                    // land here.
                    e.printStackTrace();
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.dismissLoading();
                            AppUtils.showToast(context, "图片生成中失败");

                        }
                    });
                }
            }
        }, 300);


    }
}
