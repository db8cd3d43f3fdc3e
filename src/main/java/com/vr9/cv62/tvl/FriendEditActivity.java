/*
 * Lets the user edit the caption of a template passed in through the intent, then save and share
 * an image made from that template. initView reads the TemplateBean extra, and initContent fills
 * the edit box and the background image. A click on the done or add button stores the edited text
 * in `content`, may route through a VIP dialog and a rewarded ad, and then runs
 * requestStoragePermission, then saveToAlbum. saveToAlbum shares a PNG already cached for that
 * template, or has generateImage render flRoot to that PNG first. The image is drawn from the
 * template background only, and the edited text goes to the share call alongside it.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateBean;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.DialogUtils;
import app.ads.ImageCreator;
import app.ads.PermissionUtils;
import app.ads.ShareUtils;
import app.ads.VipTaskDialogs;

import java.io.File;

/**
 * R.id values are used as switch case labels in onViewClicked, so the lint warning about
 * non-constant resource IDs is suppressed.
 */
@SuppressLint("NonConstantResourceId")
public class FriendEditActivity extends BaseActivity {

    @BindView(R.id.tv_done)
    public TextView tv_done;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.iv_src)
    public ImageView iv_src;


    /**
     * Read from the "templateBean" extra and null when the extra is absent. initContent, the click
     * handler and saveToAlbum each check it before use.
     */
    public TemplateBean template;


    /**
     * Created on first use in hideKeyboard and dropped in onDestroy.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Both storage permissions are requested together in requestStoragePermission.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Text handed to the share call. initContent seeds it from the template, and each save click
     * overwrites it from the edit box. The share callbacks read the field when they run, so they
     * get the last captured value.
     */
    public String content = "";

    @Override
    public int getLayout() {
        return R.layout.activity_friend_edit;
    }

    /**
     * Rendered to the PNG by generateImage after being resized to the template's width and height.
     * generateImage casts its layout params to ConstraintLayout.LayoutParams, so its parent must
     * be a ConstraintLayout.
     */
    @BindView(R.id.flRoot)
    public ImageView flRoot;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Finishes before any view is touched when there is no intent.
        if (getIntent() == null) {
            finish();
            return;
        }
        setStatusHeight(iv_screen);
        addScaleTouch(tv_done);
        // getSerializableExtra returns null when the key is missing. initContent then returns
        // early and the editor stays empty.
        template = (TemplateBean) getIntent().getSerializableExtra("templateBean");
        initContent();
        PreferenceUtil.getBoolean("newUser", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inputMethodManager = null;
    }

    @OnClick({R.id.tv_back, R.id.iv_src, R.id.tv_done, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Closes the soft keyboard before the window goes away.
                hideKeyboard();
                finish();
                break;
            case R.id.iv_add:
            // Both buttons run the same save flow. A pro user, no template, or a template whose
            // getVip() is not "true", goes straight to the permission request. Otherwise storage is
            // only requested after the ad reward is claimed.
            case R.id.tv_done://保存模板
                // The text is captured before any dialog opens, so edits made while a dialog is
                // showing are not shared.
                content = et_content.getText().toString();
                // The null check on template comes before getVip(), so a missing template skips
                // the VIP path instead of dereferencing null.
                if (AppUtils.isProUser() || template == null || !template.getVip().equals("true")) {
                    requestStoragePermission();
                } else {
                    DialogUtils.showVipDialog(this, new DialogUtils.VipCallback() {
                        @Override
                        public void onConfirm() {
                            VipTaskDialogs.showAdThenClaim(FriendEditActivity.this, new VipTaskDialogs.ClaimCallback() {
                                @Override
                                public void onClaim() {
                                    requestStoragePermission();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_src:
                // Without a template there is nothing to preview, so the tap is ignored.
                if (template != null) {
                    DialogUtils.showPreview(FriendEditActivity.this,template.getSrc());
                }
                break;
            default:
                break;
        }
    }

    public final void requestStoragePermission() {
        // The VIP and ad dialogs finish asynchronously, so the activity may already be closing
        // when this runs.
        if (isFinishing()) return;
        PermissionUtils.requestPermissions(this, "storage6", 1036, "存储权限:申请存储权限用于保存图片到系统相册并转发给微信朋友圈", this.storagePermissions, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                // On denial it shows a toast pointing to the app's permission settings and stops,
                // so nothing is written.
                if (!granted) {
                    AppUtils.showToast(FriendEditActivity.this, "请到设置-应用-权限管理中开启存储权限");
                    return;
                }
                // Reads the template field when the callback fires, not when the permission was
                // requested.
                saveToAlbum(FriendEditActivity.this.template);
            }
        });
    }

    public final void initContent() {
        if (template == null) {
            return;
        }
        // Seeding from the template means a save without edits still shares the template's own
        // text.
        content = template.getContent();

        et_content.setText(content);
        // Puts the cursor after the last character, so a 12-character caption gets selection index
        // 12.
        et_content.setSelection(et_content.getText().toString().length());
        //背景图片
        iv_src.setImageResource(template.getSrc());
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The focused view supplies the window token. With no focus, nothing is hidden.
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void saveToAlbum(TemplateBean templateBean) {
        if (templateBean == null) return;
        PreferenceUtil.getBoolean("newUser", false);
        // Each template has one cached file, named by its name id: an id of 3 gives
        // ".../friendCircle/friendCircle3.png". If the file exists it is shared as is, so a
        // template's image is rendered only once.
        String path = AppUtils.getExternalStoragePath() + "/friendCircle/" + "friendCircle" + templateBean.getNameId() + ".png";
        if (new File(path).exists()) {
            ShareUtils.shareImage(FriendEditActivity.this, path, content);
        } else {
            generateImage(templateBean);
        }

    }

    public void generateImage(TemplateBean templateBean) {
        if (isFinishing()) return;

        // The view is resized before rendering so that the PNG has the template's pixel size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
        layoutParams.width = templateBean.getWidth();
        layoutParams.height = templateBean.getHeight();

        flRoot.setLayoutParams(layoutParams);
        flRoot.setImageResource(templateBean.getSrc());

        // The loading indicator is dismissed in both the success callback and the failure path
        // below.
        AdManager.showLoading(this, "图片文案制作中...");

        // Posting defers the capture until after the layout pass, so the new size and image are
        // applied first.
        flRoot.post(new Runnable() {
            @Override
            public void run() {
                // The activity can finish between the post and this run.
                if (isFinishing()) return;
                try {
                    ImageCreator imageCreator = new ImageCreator(FriendEditActivity.this);
                    // Uses the same name that saveToAlbum checks, so the next save for this
                    // template finds the file and skips rendering.
                    String fileName = "friendCircle" + templateBean.getNameId() + ".png";
                    imageCreator.createImage(flRoot, fileName, new ImageCreator.ImageCreatedCallback() {
                        @Override
                        public void onImageCreated() {
                            // Switches to the UI thread before touching views or dialogs, since
                            // the callback is not required to arrive on it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // unbind sets flRoot to null once the views are released, so a
                                    // late callback returns here.
                                    if (flRoot == null) return;
                                    AdManager.dismissLoading();
                                    String path1 = AppUtils.getExternalStoragePath() + "/friendCircle/" + fileName;
                                    ShareUtils.shareImage(FriendEditActivity.this, path1, content);

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Any exception from creating or rendering the image dismisses the loading
                    // indicator and shows a failure toast on the UI thread.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.dismissLoading();
                            AppUtils.showToast(FriendEditActivity.this, "图片生成中失败");
                        }
                    });
                }
            }
        });
    }
}
