/*
 * Wires a PlaylistVideoDialog's view fields to views found in a given root view, and clears them
 * again later. The constructor looks up each view by resource id and stores it on the target. It
 * also sends clicks on the play-all view to the target's onViewClicked. unbind nulls every field
 * and detaches that listener, and it may run only once.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaylistVideoDialog_ViewBinding implements Unbinder {
  private PlaylistVideoDialog target;

  private View playAllView;

  public PlaylistVideoDialog_ViewBinding(final PlaylistVideoDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitlePlaylist = Utils.findOptionalViewAsType(source, R.id.qb, "field 'tvTitlePlaylist'", TextView.class);
    target.tvChannelTitlePlaylist = Utils.findOptionalViewAsType(source, R.id.oa, "field 'tvChannelTitlePlaylist'", TextView.class);
    // The play-all view is required, unlike the optional lookups around it, because a listener is
    // set on it right away. It is also kept in playAllView so unbind can detach the listener.
    view = source.findViewById(R.id.ed);
    target.ivPlayAll = Utils.castView(view, R.id.ed, "field 'ivPlayAll'", ImageView.class);
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvSizePlaylist = Utils.findOptionalViewAsType(source, R.id.pr, "field 'tvSizePlaylist'", TextView.class);
    target.rvPlaylist = Utils.findOptionalViewAsType(source, R.id.ld, "field 'rvPlaylist'", RecyclerView.class);
    target.llBackgroundDialogPlaylist = Utils.findOptionalViewAsType(source, R.id.fz, "field 'llBackgroundDialogPlaylist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaylistVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.tvTitlePlaylist = null;
    target.tvChannelTitlePlaylist = null;
    target.ivPlayAll = null;
    target.tvSizePlaylist = null;
    target.rvPlaylist = null;
    target.llBackgroundDialogPlaylist = null;

    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
