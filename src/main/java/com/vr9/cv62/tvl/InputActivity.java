/*
 * Screen that hosts a single InputFragment in the `tb` container. initView pads the top bar by the
 * status-bar height, makes the status bar transparent and then places the fragment. setFullScreen
 * hides the system bars through decor-view flags when it is called.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.InputFragment;

import shared.framework.statusbar.StatusBarHelper;

public class InputActivity extends BaseActivity {
    /**
     * Created with the activity, so each fragment transaction uses this same instance.
     */
    public InputFragment inputFragment = new InputFragment();
    public FragmentManager fragmentManager;

    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;

    public void setFullScreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // These flags lay out the content under the system bars and hide both the status bar and
        // the navigation bar. SYSTEM_UI_FLAG_IMMERSIVE lets a user swipe the bars back into view.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        StatusBarHelper.setTransparent(getWindow());
        showInputFragment();
    }

    public final void showInputFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in `tb` before adding this one.
        ft.replace(R.id.tb, inputFragment);
        // The commit is asynchronous, so the fragment attaches after this method returns.
        ft.commit();
    }
}
