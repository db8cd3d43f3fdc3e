/*
 * Butter Knife binding for HomeFragment. The constructor looks up each annotated view in the
 * inflated layout by id, casts it and stores it in the fragment's public fields. It also attaches
 * click listeners for the three views handled by onViewClicked. unbind reverses this by clearing
 * the fragment's fields and detaching the listeners, and it may run only once. Because the fields
 * are nulled, HomeFragment's later callbacks check recyclerview_tab and banner_home for null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  public HomeFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's own fields are nulled.
   */
  public View tvCutPicView;

  public View tvInputMethodView;

  public View ivSettingView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // Required lookups throw if the id is missing from the layout; the description names both the
    // field and the method, so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_cut_pic, "field 'tv_cut_pic' and method 'onViewClicked'");
    target.tv_cut_pic = Utils.castView(view, R.id.tv_cut_pic, "field 'tv_cut_pic'", TextView.class);
    tvCutPicView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly across the bound
    // views before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_method, "field 'tv_input_method' and method 'onViewClicked'");
    target.tv_input_method = Utils.castView(view, R.id.tv_input_method, "field 'tv_input_method'", TextView.class);
    tvInputMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_cut_pic = null;
    target.tv_input_method = null;
    target.iv_setting = null;
    target.viewTag = null;
    target.iv_new_update = null;
    target.banner_home = null;
    target.recyclerview_tab = null;
    target.viewPager = null;
    target.collapsingToolbarLayout = null;

    // Listeners are detached so these views no longer reference the fragment.
    tvCutPicView.setOnClickListener(null);
    tvCutPicView = null;
    tvInputMethodView.setOnClickListener(null);
    tvInputMethodView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
