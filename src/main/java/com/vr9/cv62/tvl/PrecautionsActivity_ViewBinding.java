/*
 * Connects a PrecautionsActivity to the views under source. The constructor looks up each required
 * view and either stores it in the activity or attaches a debounced click listener to it. unbind
 * undoes those steps and may be called only once, because it clears target first and throws when
 * target is already null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PrecautionsActivity's two fields and sends iv_back's clicks to onViewClicked.
 */
public class PrecautionsActivity_ViewBinding implements Unbinder {
  public PrecautionsActivity target;

  public View viewIvBack;

  @UiThread
  public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // iv_back has no field, so only its listener is bound and kept for removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    viewIvBack = view;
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
    PrecautionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above instead of running twice.
    this.target = null;

    target.tv_copyright = null;
    target.iv_screen = null;

    // Removing the listener drops its reference to the activity held through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
