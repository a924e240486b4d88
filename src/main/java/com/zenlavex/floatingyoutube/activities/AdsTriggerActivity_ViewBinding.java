/*
 * Ties AdsTriggerActivity's annotated view fields to its layout's views and releases them again.
 * ButterKnife.bind on the activity finds this class by the _ViewBinding suffix. The constructor
 * resolves each id under source and writes the cast view into target. unbind nulls those fields
 * and the stored target, so it can succeed only once.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class AdsTriggerActivity_ViewBinding implements Unbinder {
  private AdsTriggerActivity target;

  @UiThread
  public AdsTriggerActivity_ViewBinding(AdsTriggerActivity target, View source) {
    this.target = target;

    target.ivBgAds = Utils.findRequiredViewAsType(source, R.id.iv_bg_ads, "field 'ivBgAds'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvTimeAds = Utils.findRequiredViewAsType(source, R.id.tv_time_ads, "field 'tvTimeAds'", TextView.class);
    target.tvGoAdFree = Utils.findRequiredViewAsType(source, R.id.tv_go_ad_free, "field 'tvGoAdFree'", TextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsTriggerActivity target = this.target;
    // A repeated unbind sees target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgAds = null;
    target.imgClose = null;
    target.tvTimeAds = null;
    target.tvGoAdFree = null;
    target.rlAds = null;
  }
}
