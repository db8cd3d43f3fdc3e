/*
 * Fragment screen with two actions. After the layout is bound, it pads the status-bar view, gives
 * the reward-ad button a scale touch effect and registers one click handler for both buttons. The
 * reward button calls AdManager.showRewardAd, and the permission button requests storage read and
 * write access with request code 1033. Both results go to callback objects built around this
 * fragment. The static notifyStorageGranted turns a grant into a toast.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import common.app.core.lib.callback.RewardAdCallback;
import common.app.core.lib.callback.StoragePermissionCallback;
import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.PermissionUtils;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.btn_reward_ad)
    public Button btn_reward_ad;
    @BindView(R.id.iv_xm_ttzq)
    public ImageView iv_xm_ttzq;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }


    @Override

    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        addScaleTouch(btn_reward_ad);

        // Listeners are attached last, after the bound views are styled; both ids share one lambda
        // that dispatches on the clicked view id.
        setupClickListeners();
    }


    /**
     * 设置点击事件
     */
    public final void setupClickListeners() {
        addClick(new int[]{R.id.btn_reward_ad, R.id.btn_request_permission}, v -> {
            // Taps are handled only when isFastClick() returns false, so rapid repeats are
            // dropped.
            if (!isFastClick()) {
                switch (v.getId()) {
                    case R.id.btn_reward_ad:
                        // 显示激励广告
                        AdManager.showRewardAd((Activity) requireContext(), "广告加载中.", true, new RewardAdCallback(GeneralFragment.this));
                        break;
                    case R.id.btn_request_permission:
                        // 请求存储权限
                        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        PermissionUtils.requestPermissions(requireContext(), "storage2", PERMISSION_REQUEST_CODE, "存储权限:申请存储权限", permissions, new StoragePermissionCallback(GeneralFragment.this));
                        break;
                }
            }
        });
    }

    public String[] permissions;
    public static final int PERMISSION_REQUEST_CODE = 1033;


    /**
     * Static forwarder that lets code holding only a fragment reference trigger the toast; the
     * fragment must be attached, because the toast calls requireContext().
     */
    public static void notifyStorageGranted(GeneralFragment fragment) {
        fragment.showStorageGrantedToast();
    }

    public final void showStorageGrantedToast() {
        AppUtils.showToast(requireContext(), "当前拥有存储权限 执行你要做的事");
    }
}
