/*
 * Binds FinishActivity's single background ImageView and nulls it again on unbind, which can
 * succeed only once.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  @UiThread
  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    // Throws, citing field 'ivBgFinish', when the layout has no iv_bg_finish view of type
    // ImageView.
    target.ivBgFinish = Utils.findRequiredViewAsType(source, R.id.iv_bg_finish, "field 'ivBgFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgFinish = null;
  }
}
