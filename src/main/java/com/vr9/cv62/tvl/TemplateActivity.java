/*
 * Puts a TemplateItemFragment into container tb with the name argument 全部, and passes a chosen
 * template to the hidden share view for rendering.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateBean;
import com.vr9.cv62.tvl.fragment.TemplateItemFragment;
import com.vr9.cv62.tvl.view.share.ShareFriendView;

/**
 * All templates in one list (home banner 1). The hidden shareFriendView renders the image to share.
 */
public class TemplateActivity extends BaseActivity {

    public ShareFriendView shareFriendView;

    @Override
    public int getLayout() {
        return R.layout.activity_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareFriendView = findViewById(R.id.shareFriendView);
        addClick(new int[]{R.id.iv_back}, v -> finish());

        TemplateItemFragment fragment = new TemplateItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", "全部");
        fragment.setArguments(bundle);
        // replace clears whatever tb held before, and commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.tb, fragment).commit();
    }

    public void saveShareImage(TemplateBean templateBean) {
        // Returns without rendering once the activity is finishing.
        if (isFinishing()) return;
        // The share view builds its image from the template bean passed in.
        shareFriendView.setUISaveAlbum(templateBean);
    }
}
