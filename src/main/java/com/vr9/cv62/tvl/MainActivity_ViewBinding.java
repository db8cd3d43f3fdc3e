/*
 * Binds MainActivity's views in ButterKnife style. The constructor stores the tab radio buttons,
 * the background layout, the tag view, the update badge and the share view in the activity's
 * fields. It also attaches debounced click listeners on the three tab rows that call
 * onViewClicked. unbind clears these fields, detaches the listeners and refuses to run twice.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.share.ShareFriendView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The tab row views are kept only so that unbind can remove their listeners.
   */
  public View viewRlMainHome;

  public View viewRlMainGeneral;

  public View viewRlMainSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_general = Utils.findRequiredViewAsType(source, R.id.rbt_main_general, "field 'rbt_main_general'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    target.csl_home_bg = Utils.findRequiredViewAsType(source, R.id.csl_home_bg, "field 'csl_home_bg'", ConstraintLayout.class);
    // viewTag is bound as a plain View, so no type cast is done.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The layout's view with this id must be a ShareFriendView, or the typed lookup fails.
    target.shareFriendView = Utils.findRequiredViewAsType(source, R.id.shareFriendView, "field 'shareFriendView'", ShareFriendView.class);
    // The tab rows have no activity fields. Only their click listeners are attached.
    view = Utils.findRequiredView(source, R.id.rl_main_general, "method 'onViewClicked'");
    viewRlMainGeneral = view;
    // Debouncing filters out rapid repeat taps, so one burst of taps runs a single fragment
    // transaction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
    viewRlMainHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    viewRlMainSetting = view;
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
    MainActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbt_main_home = null;
    target.rbt_main_general = null;
    target.rbt_main_setting = null;
    target.csl_home_bg = null;
    target.viewTag = null;
    target.iv_new_update = null;
    target.shareFriendView = null;

    // Removing the listeners stops the rows from keeping the activity reachable after unbinding.
    viewRlMainGeneral.setOnClickListener(null);
    viewRlMainGeneral = null;
    viewRlMainHome.setOnClickListener(null);
    viewRlMainHome = null;
    viewRlMainSetting.setOnClickListener(null);
    viewRlMainSetting = null;
  }
}
