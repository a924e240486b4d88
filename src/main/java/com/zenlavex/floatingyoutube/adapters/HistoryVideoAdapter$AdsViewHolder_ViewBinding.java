/*
 * Binds the ad holder's single container view from the row's layout and clears it again on unbind;
 * a second unbind throws.
 */
package com.zenlavex.floatingyoutube.adapters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class HistoryVideoAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private HistoryVideoAdapter.AdsViewHolder target;

  @UiThread
  public HistoryVideoAdapter$AdsViewHolder_ViewBinding(HistoryVideoAdapter.AdsViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated ad row lacks this container, so the adapter never gets an ad holder
    // with a null container.
    target.rlAdsContainer = Utils.findRequiredViewAsType(source, R.id.rl_ads_container, "field 'rlAdsContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoAdapter.AdsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdsContainer = null;
  }
}
