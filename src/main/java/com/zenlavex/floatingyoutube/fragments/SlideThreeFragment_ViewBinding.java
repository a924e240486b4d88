/*
 * Connects SlideThreeFragment's annotated fields to views in an inflated layout. The constructor
 * looks each view up by id and stores it in the fragment, and unbind later nulls those same
 * fields. ButterKnife.bind in the fragment creates this object and returns it as the Unbinder.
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

public class SlideThreeFragment_ViewBinding implements Unbinder {
  private SlideThreeFragment target;

  @UiThread
  public SlideThreeFragment_ViewBinding(SlideThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'imgHand'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", LottieAnimationView.class);
    target.ivTipThree = Utils.findRequiredViewAsType(source, R.id.iv_tip_three, "field 'ivTipThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideThreeFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imgHand = null;
    target.ivHand = null;
    target.ivTipThree = null;
  }
}
