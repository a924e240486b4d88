/*
 * Connects SplashActivity to its inflated layout. The constructor looks up five views by id,
 * stores them in the activity's fields and attaches click handlers to the start button and the
 * policy text. unbind later reverses all of it. The binding must be created after the layout
 * exists and be unbound only once.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SplashActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View btnStartView;

  private View tvPolicyClickView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing view fails at bind time rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // Both clickable views forward to the same onClick, which receives the tapped view and must
    // tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_click, "field 'tvPolicyClick' and method 'onClick'");
    target.tvPolicyClick = Utils.castView(view, R.id.tv_policy_click, "field 'tvPolicyClick'", TextView.class);
    tvPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", LottieAnimationView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.tvPolicyClick = null;
    target.ivSplash = null;
    target.tvPolicy = null;
    target.llPolicy = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which reference the
    // activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    tvPolicyClickView.setOnClickListener(null);
    tvPolicyClickView = null;
  }
}
