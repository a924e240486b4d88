/*
 * Wires the eight view fields of a HistoryVideoAdapter.ItemViewHolder to views in the history row:
 * thumbnail, titles, the playlist detail block and the more button. Every lookup is required and
 * typed, so a layout lacking any id fails when the holder is created rather than when it is bound.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class HistoryVideoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryVideoAdapter.ItemViewHolder target;

  public HistoryVideoAdapter$ItemViewHolder_ViewBinding(HistoryVideoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvSizePlaylist = Utils.findRequiredViewAsType(source, R.id.pr, "field 'tvSizePlaylist'", TextView.class);
    target.llDetailPlaylist = Utils.findRequiredViewAsType(source, R.id.g9, "field 'llDetailPlaylist'", LinearLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.f5, "field 'ivThumb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.q8, "field 'tvTitle'", TextView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.o_, "field 'tvChannelTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.kf, "field 'rlMore'", RelativeLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.e6, "field 'ivMore'", ImageView.class);
    target.rlBackgroundItemHistory = Utils.findRequiredViewAsType(source, R.id.in, "field 'rlBackgroundItemHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryVideoAdapter.ItemViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // throws instead of clearing the eight fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSizePlaylist = null;
    target.llDetailPlaylist = null;
    target.ivThumb = null;
    target.tvTitle = null;
    target.tvChannelTitle = null;
    target.rlMore = null;
    target.ivMore = null;
    target.rlBackgroundItemHistory = null;
  }
}
