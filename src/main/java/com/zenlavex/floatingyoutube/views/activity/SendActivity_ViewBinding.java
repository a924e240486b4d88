/*
 * Connects SendActivity's annotated fields and its click method to the views of a given layout
 * root. The constructor fills every field with a required lookup, which fails if a view is missing
 * or has another type. It also gives the back, how-to-use and clear-text views click listeners
 * that forward to onViewClicked, and keeps those three views so unbind can detach them. unbind
 * nulls every field and listener and may run only once.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SendActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields play the
   * same role.
   */
  private View backSendClickView;

  private View howToUseClickView;

  private View clearTextClickView;

  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.ok, "field 'tvDetail'", TextView.class);
    target.rlAdsLink = Utils.findRequiredViewAsType(source, R.id.i2, "field 'rlAdsLink'", RelativeLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.qd, "field 'tvToolbar'", TextView.class);
    target.rlBackgroundPasteUrl = Utils.findRequiredViewAsType(source, R.id.ir, "field 'rlBackgroundPasteUrl'", RelativeLayout.class);
    target.ivBackSend = Utils.findRequiredViewAsType(source, R.id.d8, "field 'ivBackSend'", ImageView.class);
    // One local is reused for the three clickable views. Each is looked up as a plain View first,
    // so the same object both receives the listener and is cast into the target field.
    View view;
    // The description names both the field and the method, so a failed lookup reports what
    // depended on this id.
    view = Utils.findRequiredView(source, R.id.i8, "field 'rlBackSend' and method 'onViewClicked'");
    target.rlBackSend = Utils.castView(view, R.id.i8, "field 'rlBackSend'", RelativeLayout.class);
    backSendClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled its
    // pending re-enable, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.kq, "field 'rlSend'", LinearLayout.class);
    target.ivHowToUse = Utils.findRequiredViewAsType(source, R.id.dw, "field 'ivHowToUse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.k8, "field 'rlHowToUse' and method 'onViewClicked'");
    target.rlHowToUse = Utils.castView(view, R.id.k8, "field 'rlHowToUse'", RelativeLayout.class);
    howToUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtLinkUrl = Utils.findRequiredViewAsType(source, R.id.c1, "field 'edtLinkUrl'", EditText.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.dk, "field 'ivClearText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jg, "field 'rlClearText' and method 'onViewClicked'");
    target.rlClearText = Utils.castView(view, R.id.jg, "field 'rlClearText'", RelativeLayout.class);
    clearTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlPasteLink = Utils.findRequiredViewAsType(source, R.id.kh, "field 'rlPasteLink'", RelativeLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.f5, "field 'ivThumb'", ImageView.class);
    target.ivThumbChannel = Utils.findRequiredViewAsType(source, R.id.f6, "field 'ivThumbChannel'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.q8, "field 'tvTitle'", TextView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.o_, "field 'tvChannelTitle'", TextView.class);
    target.btnGetVideo = Utils.findRequiredViewAsType(source, R.id.ap, "field 'btnGetVideo'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.hh, "field 'pbLoading'", ProgressBar.class);
    target.rlInfoVideo = Utils.findRequiredViewAsType(source, R.id.k9, "field 'rlInfoVideo'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.om, "field 'tvDuration'", TextView.class);
    target.rlBackgroundTitle = Utils.findRequiredViewAsType(source, R.id.ja, "field 'rlBackgroundTitle'", RelativeLayout.class);
    // Only the RecyclerView is attached here. Its layout manager and adapter are set later by
    // SendActivity.
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.ld, "field 'rvPlaylist'", RecyclerView.class);
    target.rlContainerPlaylist = Utils.findRequiredViewAsType(source, R.id.jm, "field 'rlContainerPlaylist'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SendActivity target = this.target;
    // A second call throws instead of silently doing nothing, which surfaces a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even if a later
    // step fails.
    this.target = null;

    target.tvDetail = null;
    target.rlAdsLink = null;
    target.tvToolbar = null;
    target.rlBackgroundPasteUrl = null;
    target.ivBackSend = null;
    target.rlBackSend = null;
    target.rlSend = null;
    target.ivHowToUse = null;
    target.rlHowToUse = null;
    target.edtLinkUrl = null;
    target.ivClearText = null;
    target.rlClearText = null;
    target.rlPasteLink = null;
    target.ivThumb = null;
    target.ivThumbChannel = null;
    target.tvTitle = null;
    target.tvChannelTitle = null;
    target.btnGetVideo = null;
    target.pbLoading = null;
    target.rlInfoVideo = null;
    target.tvDuration = null;
    target.rlBackgroundTitle = null;
    target.rvPlaylist = null;
    target.rlContainerPlaylist = null;

    // Listeners are removed so the kept views no longer forward clicks to the activity; the
    // references are then dropped.
    backSendClickView.setOnClickListener(null);
    backSendClickView = null;
    howToUseClickView.setOnClickListener(null);
    howToUseClickView = null;
    clearTextClickView.setOnClickListener(null);
    clearTextClickView = null;
  }
}
