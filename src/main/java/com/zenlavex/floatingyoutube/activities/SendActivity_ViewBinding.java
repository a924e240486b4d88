/*
 * ButterKnife binding for SendActivity: the constructor looks up four views in source and assigns
 * them to the activity's @BindView fields, and unbind sets them back to null.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class SendActivity_ViewBinding implements Unbinder {
  private SendActivity target;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the message.
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'",
        TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'",
        TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'",
        TextView.class);
    target.rlAdsLink = Utils.findRequiredViewAsType(source, R.id.rl_ads_link, "field 'rlAdsLink'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLinkUrl = null;
    target.btnPlay = null;
    target.tvDetail = null;
    target.rlAdsLink = null;
  }
}
