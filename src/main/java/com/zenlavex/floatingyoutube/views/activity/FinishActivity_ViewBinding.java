/*
 * Assigns FinishActivity's three bound views by id and throws if any is missing from the layout.
 * No click handlers are bound, so unbind only clears the target and nulls the three fields. It
 * throws if called a second time.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    target.ivSeeYou = Utils.findRequiredViewAsType(source, R.id.es, "field 'ivSeeYou'", ImageView.class);
    target.tvSeeYou = Utils.findRequiredViewAsType(source, R.id.pn, "field 'tvSeeYou'", TextView.class);
    target.rlBackgroundFinish = Utils.findRequiredViewAsType(source, R.id.ii, "field 'rlBackgroundFinish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FinishActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeeYou = null;
    target.tvSeeYou = null;
    target.rlBackgroundFinish = null;
  }
}
