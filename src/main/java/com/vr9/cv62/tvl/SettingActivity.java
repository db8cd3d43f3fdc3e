/*
 * Sets up the top bar and the transparent status bar, then puts the single SettingFragment
 * instance into container tb.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import shared.framework.statusbar.StatusBarHelper;

/**
 * Hosts SettingFragment in container tb, below a top bar sized for the status bar.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Created with the activity and reused; replace swaps it into tb on each showSettingFragment
     * call.
     */
    public SettingFragment settingFragment = new SettingFragment();
    public FragmentManager fragmentManager;

    public ConstraintLayout cl_top;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cl_top = findViewById(R.id.cl_top);
        setStatusHeight(cl_top);
        StatusBarHelper.setTransparent(getWindow());
        showSettingFragment();
    }

    public final void showSettingFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.tb, settingFragment);
        // commit is asynchronous, so the fragment's view exists only after the transaction runs.
        ft.commit();
    }
}
