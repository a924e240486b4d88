/*
 * Binds PopupMoreService's three view fields from an inflated popup layout and routes clicks on
 * the remove row to onViewClicked. unbind reverses this once, nulling the fields and detaching the
 * click listener.
 */
package com.zenlavex.floatingyoutube.views.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopupMoreService_ViewBinding implements Unbinder {
  private PopupMoreService target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view and detach its
   * listener after nulling that field.
   */
  private View rlRemoveView;

  @UiThread public PopupMoreService_ViewBinding(final PopupMoreService target, View source) {
    this.target = target;

    View view;
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.pl, "field 'tvRemove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ko, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.ko, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    // Clicks pass through a debouncing listener that filters rapid repeated taps before reaching
    // the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBackgroundPopupMoreService = Utils.findRequiredViewAsType(source, R.id.iw, "field 'rlBackgroundPopupMoreService'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    PopupMoreService target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemove = null;
    target.rlRemove = null;
    target.rlBackgroundPopupMoreService = null;

    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
  }
}
