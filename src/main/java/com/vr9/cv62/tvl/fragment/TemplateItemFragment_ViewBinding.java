/*
 * ButterKnife binding that finds the RecyclerView in the inflated view and assigns it to the
 * fragment, then clears it on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TemplateItemFragment_ViewBinding implements Unbinder {
  public TemplateItemFragment target;

  @UiThread
  public TemplateItemFragment_ViewBinding(TemplateItemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no image_recyclerview or if that view is not a RecyclerView.
    target.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a second unbind call hits the null check and throws.
    this.target = null;

    target.image_recyclerview = null;
  }
}
