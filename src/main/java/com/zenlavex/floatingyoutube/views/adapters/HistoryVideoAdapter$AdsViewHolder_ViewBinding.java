/*
 * Binds the ad container field of a HistoryVideoAdapter.AdsViewHolder to its view in the ad row.
 * Construction fails if that view is absent or is not a RelativeLayout. unbind nulls the field and
 * throws if called a second time.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class HistoryVideoAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private HistoryVideoAdapter.AdsViewHolder target;

  public HistoryVideoAdapter$AdsViewHolder_ViewBinding(HistoryVideoAdapter.AdsViewHolder target,
      View source) {
    this.target = target;

    target.rlAdsContainer = Utils.findRequiredViewAsType(source, R.id.i1, "field 'rlAdsContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryVideoAdapter.AdsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdsContainer = null;
  }
}
