/*
 * Fills PopupMoreVideo's view fields from its popup layout and sends clicks on the add and remove
 * rows to the same onViewClicked, which tells them apart by id. unbind can run once; it nulls the
 * fields, then detaches both click listeners through the views kept in this object.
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

public class PopupMoreVideo_ViewBinding implements Unbinder {
  private PopupMoreVideo target;

  /**
   * The clickable rows are kept here as plain views because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View rlAddView;

  private View rlRemoveView;

  @UiThread public PopupMoreVideo_ViewBinding(final PopupMoreVideo target, View source) {
    this.target = target;

    View view;
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.o4, "field 'tvAdd'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.pl, "field 'tvRemove'", TextView.class);
    // The required lookup throws if the layout lacks the id; the cast then checks that the row is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.hz, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.hz, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ko, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.ko, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBackgroundPopupMore = Utils.findRequiredViewAsType(source, R.id.iv, "field 'rlBackgroundPopupMore'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    PopupMoreVideo target = this.target;
    // Clearing target first makes a repeat call throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvRemove = null;
    target.rlAdd = null;
    target.rlRemove = null;
    target.rlBackgroundPopupMore = null;

    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
  }
}
