package com.vr9.cv62.tvl.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.ads.AppUtils;

/**
 * The keyboard page: whether this app's keyboard is the default, buttons to the input-method
 * settings and to the keyboard picker, and a box to try it.
 */
public class InputFragment extends BaseFragment {
    public TextView tv_state;
    public TextView tv_enable;
    public TextView tv_switch;
    public EditText et_try;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input;
    }

    @Override
    public void finishCreateView(Bundle state) {
        View view = getView();
        tv_state = view.findViewById(R.id.tv_state);
        tv_enable = view.findViewById(R.id.tv_enable);
        tv_switch = view.findViewById(R.id.tv_switch);
        et_try = view.findViewById(R.id.et_try);

        tv_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开系统输入法设置
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出切换输入法的选择框
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showInputMethodPicker();
            }
        });
        // The keyboard picker is a dialog over the page: it takes the window's focus, not the resume.
        view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) showState();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the state is fresh after returning from the settings.
        showState();
    }

    private void showState() {
        if (AppUtils.getDefaultInputMethod(requireContext()).equals(requireContext().getPackageName())) {
            tv_state.setText("已设为默认输入法");
        } else {
            tv_state.setText("未设为默认输入法");
        }
    }
}
