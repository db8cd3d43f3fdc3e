/*
 * Links ShareFriendView's three view fields to views found by id in a source view, and clears them
 * on unbind.
 */
package com.vr9.cv62.tvl.view.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class ShareFriendView_ViewBinding implements Unbinder {
    public ShareFriendView target;

    @UiThread
    public ShareFriendView_ViewBinding(ShareFriendView target, View source) {
        this.target = target;

        // Each lookup is required and throws if the id is missing or the view has another type.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
        target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFriendView target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // ShareFriendView's delayed callbacks check these nulled fields.
        target.flRoot = null;
        target.iv_src = null;
        target.tv_content = null;
    }
}
