/*
 * Connects a VideoAdapter.ViewHolder to the views of one list row and later lets go of them. The
 * constructor looks up each child of the row by id and stores it in the holder's field, and unbind
 * nulls those same fields. The two run in that order, and unbind runs at most once, since a second
 * call finds no target and throws.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private VideoAdapter.ViewHolder target;

  @UiThread public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.rlItemSelect = Utils.findRequiredViewAsType(source, R.id.k_, "field 'rlItemSelect'", RelativeLayout.class);
    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.ef, "field 'ivPlaying'", ImageView.class);
    target.ivChangePosition = Utils.findRequiredViewAsType(source, R.id.de, "field 'ivChangePosition'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.f5, "field 'ivThumb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.q8, "field 'tvTitle'", TextView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.o_, "field 'tvChannelTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.e6, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.kf, "field 'rlMore'", RelativeLayout.class);
    target.rlBackgroundItem = Utils.findRequiredViewAsType(source, R.id.im, "field 'rlBackgroundItem'", RelativeLayout.class);
  }

  @CallSuper @Override public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemSelect = null;
    target.ivPlaying = null;
    target.ivChangePosition = null;
    target.ivThumb = null;
    target.tvTitle = null;
    target.tvChannelTitle = null;
    target.ivMore = null;
    target.rlMore = null;
    target.rlBackgroundItem = null;
  }
}
