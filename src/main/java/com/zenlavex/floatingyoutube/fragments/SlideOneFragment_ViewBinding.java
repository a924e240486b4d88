/*
 * Looks up the slide's label, two hand views and tip icon in the inflated layout, stores them in
 * the fragment, and nulls them again on unbind. The fragment keeps the returned Unbinder and calls
 * it from onDestroyView; unbinding twice throws.
 */
package com.zenlavex.floatingyoutube.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class SlideOneFragment_ViewBinding implements Unbinder {
  private SlideOneFragment target;

  @UiThread
  public SlideOneFragment_ViewBinding(SlideOneFragment target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is of another type.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'imgHand'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", LottieAnimationView.class);
    target.ivTipOne = Utils.findRequiredViewAsType(source, R.id.iv_tip_one, "field 'ivTipOne'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.imgHand = null;
    target.ivHand = null;
    target.ivTipOne = null;
  }
}
