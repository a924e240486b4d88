/*
 * Fills the thumbnail and title fields of a history row holder from its inflated layout and nulls
 * them on unbind. Calling unbind twice throws because the first call clears the target.
 */
package com.zenlavex.floatingyoutube.adapters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class HistoryVideoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryVideoAdapter.ItemViewHolder target;

  @UiThread
  public HistoryVideoAdapter$ItemViewHolder_ViewBinding(HistoryVideoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, which catches a
    // mismatched row layout when the holder is created.
    target.ivThumbVideo = Utils.findRequiredViewAsType(source, R.id.iv_thumb_video, "field 'ivThumbVideo'", ImageView.class);
    target.tvTitleVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tvTitleVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbVideo = null;
    target.tvTitleVideo = null;
  }
}
