/*
 * Connects AdActivity's annotated fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * also attaches debounced click listeners that call onCloseClicked and onRemoveAdClicked. The two
 * clickable views are kept here so unbind can detach their listeners. unbind then nulls every
 * bound field and can succeed only once.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * Kept only so unbind can remove this view's click listener later.
   */
  private View viewImgClose;

  private View viewGoAdFree;

  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgAds = Utils.findRequiredViewAsType(source, R.id.dc, "field 'ivBgAds'", ImageView.class);
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ct, "field 'imgClose' and method 'onCloseClicked'");
    // One lookup serves both the field and the click binding, so the view is fetched once and then
    // cast.
    target.imgClose = Utils.castView(view, R.id.ct, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
    target.tvTimeAds = Utils.findRequiredViewAsType(source, R.id.q6, "field 'tvTimeAds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.or, "field 'tvGoAdFree' and method 'onRemoveAdClicked'");
    target.tvGoAdFree = Utils.castView(view, R.id.or, "field 'tvGoAdFree'", TextView.class);
    viewGoAdFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveAdClicked();
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.i0, "field 'rlAds'", RelativeLayout.class);
    target.tvTitleAds = Utils.findRequiredViewAsType(source, R.id.q9, "field 'tvTitleAds'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.hh, "field 'pbLoading'", LottieAnimationView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.bj, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgAds = null;
    target.imgClose = null;
    target.tvTimeAds = null;
    target.tvGoAdFree = null;
    target.rlAds = null;
    target.tvTitleAds = null;
    target.pbLoading = null;
    target.contentView = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewGoAdFree.setOnClickListener(null);
    viewGoAdFree = null;
  }
}
