/*
 * Binds FriendEditActivity's views in ButterKnife style. The constructor looks up each view by id
 * in `source` and stores it in the activity's fields. It also wires the done, preview, back and
 * add views to the activity's onViewClicked through debounced listeners. unbind undoes all of
 * this, and the views that carry listeners are kept in fields so that their listeners can be
 * removed later.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null marks the binding as cleared.
   */
  public FriendEditActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  public View viewTvDone;

  public View viewIvSrc;

  public View viewTvBack;

  public View viewIvAdd;

  @UiThread
  public FriendEditActivity_ViewBinding(final FriendEditActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // flRoot is bound as an ImageView, and FriendEditActivity declares it with that type.
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ImageView.class);
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // renamed id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onViewClicked'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    viewTvDone = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps triggers a
    // single save flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_src, "field 'iv_src' and method 'onViewClicked'");
    target.iv_src = Utils.castView(view, R.id.iv_src, "field 'iv_src'", ImageView.class);
    viewIvSrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back and add views have no activity field. They are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendEditActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.iv_screen = null;
    target.flRoot = null;
    target.tv_done = null;
    target.et_content = null;
    target.iv_src = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // listener closures.
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewIvSrc.setOnClickListener(null);
    viewIvSrc = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
