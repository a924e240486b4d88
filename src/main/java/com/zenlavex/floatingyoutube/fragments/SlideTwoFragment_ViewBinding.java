/*
 * Assigns SlideTwoFragment's annotated fields from an inflated view and clears them again.
 * ButterKnife.bind builds this object with the fragment and its root view and returns it as the
 * Unbinder that onDestroyView calls.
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

public class SlideTwoFragment_ViewBinding implements Unbinder {
  private SlideTwoFragment target;

  @UiThread
  public SlideTwoFragment_ViewBinding(SlideTwoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the field
    // text only labels the error.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'imgHand'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", LottieAnimationView.class);
    target.ivTipTwo = Utils.findRequiredViewAsType(source, R.id.iv_tip_two, "field 'ivTipTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideTwoFragment target = this.target;
    // target is set to null before the fields are cleared, so any later call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.imgHand = null;
    target.ivHand = null;
    target.ivTipTwo = null;
  }
}
