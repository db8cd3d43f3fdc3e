/*
 * Binds InputActivity's top bar layout to the cl_top field and clears that field again in unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputActivity_ViewBinding implements Unbinder {
  public InputActivity target;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with the cl_top id.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
  }
}
