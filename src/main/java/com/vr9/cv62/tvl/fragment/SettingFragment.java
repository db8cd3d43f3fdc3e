/*
 * Fits the top image to the status bar and routes two rows: the privacy row opens UrlActivity with
 * the policy address from the remote config, and the precautions row opens PrecautionsActivity.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.UrlActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * Setting page (tab 3 and SettingActivity): privacy policy and precautions.
 */
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Looked up in this fragment's own view: the other tabs have an iv_screen too.
        iv_screen = requireView().findViewById(R.id.iv_screen);
        setStatusHeight(iv_screen);

        addClick(new int[]{R.id.cl_privacy, R.id.cl_precautions}, v -> {
            // A quick repeat tap is ignored, so one press opens one screen.
            if (isFastClick()) return;
            switch (v.getId()) {
                case R.id.cl_privacy:
                    // Saving the url under "PrivacyPolicy" clears HomeFragment's red dot.
                    String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                    // With no address in the config the row does nothing, and neither preference
                    // is written.
                    if (!url.equals("")) {
                        // UrlActivity loads its page from myUrl, so the address is stored before
                        // the start.
                        PreferenceUtil.put("myUrl", url);
                        PreferenceUtil.put("PrivacyPolicy", url);
                        startActivity(new Intent(requireContext(), UrlActivity.class));
                    }
                    break;
                case R.id.cl_precautions:
                    // Opens on every tap that passes the fast-click check, with no config needed.
                    startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                    break;
            }
        });
    }
}
