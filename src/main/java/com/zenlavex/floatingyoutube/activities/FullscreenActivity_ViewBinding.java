/*
 * Finds the rl_container view in a root view and stores it in FullscreenActivity.rlContainer, then
 * clears that field again on unbind. A second unbind throws IllegalStateException.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class FullscreenActivity_ViewBinding implements Unbinder {
  private FullscreenActivity target;

  @UiThread
  public FullscreenActivity_ViewBinding(FullscreenActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenActivity target = this.target;
    // The target reference is nulled by the first unbind, so this check makes a repeated unbind
    // fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
  }
}
