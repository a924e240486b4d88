/*
 * Ties HistoryVideoFragment's four view fields to its layout and routes taps on the play-all
 * button and the clear-history icon to the fragment's onViewClicked. unbind nulls those fields and
 * detaches both listeners. The fragment calls it from onDestroyView, and a second call throws.
 */
package com.zenlavex.floatingyoutube.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class HistoryVideoFragment_ViewBinding implements Unbinder {
  private HistoryVideoFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's own field is nulled separately.
   */
  private View btnPlayListView;

  private View ivClearHistoryView;

  @UiThread
  public HistoryVideoFragment_ViewBinding(final HistoryVideoFragment target, View source) {
    this.target = target;

    View view;
    target.rvHistoryVideo = Utils.findRequiredViewAsType(source, R.id.rv_history_video, "field 'rvHistoryVideo'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Throws if the view is absent, before the view is cast to the field's type.
    view = Utils.findRequiredView(source, R.id.btn_play_list, "field 'btnPlayList' and method 'onViewClicked'");
    target.btnPlayList = Utils.castView(view, R.id.btn_play_list, "field 'btnPlayList'", RelativeLayout.class);
    btnPlayListView = view;
    // The debouncing listener drops a click that arrives while a previous bound click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked switches on the view id to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClicked'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    ivClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryVideo = null;
    target.rlNoData = null;
    target.btnPlayList = null;
    target.ivClearHistory = null;

    btnPlayListView.setOnClickListener(null);
    btnPlayListView = null;
    ivClearHistoryView.setOnClickListener(null);
    ivClearHistoryView = null;
  }
}
