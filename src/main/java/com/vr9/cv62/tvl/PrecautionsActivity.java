package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class PrecautionsActivity extends BaseActivity {
    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header image is padded so its content sits below the status bar.
        setStatusHeight(iv_screen);
        tv_copyright.setText("Copyright © 示例工作室");
    }

    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back simply finishes the activity, so no result is returned to the caller.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


}
