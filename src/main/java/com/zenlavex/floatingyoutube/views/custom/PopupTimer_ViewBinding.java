/*
 * Wires PopupTimer's ten view fields to its inflated layout. Seven of them are clickable: the five
 * value buttons, turn-off and the container. Each of these is looked up, cast, remembered in a
 * field of this object and given a debouncing listener that calls the popup's single
 * onViewClicked. The title, divider and background are only looked up. unbind, allowed once, nulls
 * the popup's fields and then removes the seven listeners.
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

public class PopupTimer_ViewBinding implements Unbinder {
  /**
   * The popup being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private PopupTimer target;

  /**
   * These fields hold the clickable views apart from the popup's own fields, so unbind can still
   * detach each listener after those fields are nulled.
   */
  private View tv15MinuteView;

  private View tv1HourView;

  private View tv30MinuteView;

  private View tv2HourView;

  private View tv5HourView;

  private View tvTurnOffView;

  private View rlContainerPopupTimerView;

  @UiThread public PopupTimer_ViewBinding(final PopupTimer target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found without a type first and then cast. Either step throws if the
    // layout lacks the id or the view has another class, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.nw, "field 'tv15Minute' and method 'onViewClicked'");
    target.tv15Minute = Utils.castView(view, R.id.nw, "field 'tv15Minute'", TextView.class);
    tv15MinuteView = view;
    // The debouncing listener filters rapid repeated taps; its doClick forwards the tapped view,
    // whose id onViewClicked uses to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o0, "field 'tv30Minute' and method 'onViewClicked'");
    target.tv30Minute = Utils.castView(view, R.id.o0, "field 'tv30Minute'", TextView.class);
    tv30MinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nx, "field 'tv1Hour' and method 'onViewClicked'");
    target.tv1Hour = Utils.castView(view, R.id.nx, "field 'tv1Hour'", TextView.class);
    tv1HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nz, "field 'tv2Hour' and method 'onViewClicked'");
    target.tv2Hour = Utils.castView(view, R.id.nz, "field 'tv2Hour'", TextView.class);
    tv2HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o1, "field 'tv5Hour' and method 'onViewClicked'");
    target.tv5Hour = Utils.castView(view, R.id.o1, "field 'tv5Hour'", TextView.class);
    tv5HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qe, "field 'tvTurnOff' and method 'onViewClicked'");
    target.tvTurnOff = Utils.castView(view, R.id.qe, "field 'tvTurnOff'", TextView.class);
    tvTurnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is bound the same way, so a tap on it reaches onViewClicked as a dismiss.
    view = Utils.findRequiredView(source, R.id.jo, "field 'rlContainerPopupTimer' and method 'onViewClicked'");
    target.rlContainerPopupTimer = Utils.castView(view, R.id.jo, "field 'rlContainerPopupTimer'", RelativeLayout.class);
    rlContainerPopupTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleTimer = Utils.findRequiredViewAsType(source, R.id.qc, "field 'tvTitleTimer'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.dividerTimer = Utils.findRequiredView(source, R.id.by, "field 'dividerTimer'");
    target.llBackgroundTimer = Utils.findRequiredViewAsType(source, R.id.g2, "field 'llBackgroundTimer'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    PopupTimer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a failure later in this method leaves the
    // binding marked as cleared.
    this.target = null;

    target.tv15Minute = null;
    target.tv30Minute = null;
    target.tv1Hour = null;
    target.tv2Hour = null;
    target.tv5Hour = null;
    target.tvTurnOff = null;
    target.rlContainerPopupTimer = null;
    target.tvTitleTimer = null;
    target.dividerTimer = null;
    target.llBackgroundTimer = null;

    // Removing the listeners drops the anonymous classes that hold the popup, so the views no
    // longer reference it.
    tv15MinuteView.setOnClickListener(null);
    tv15MinuteView = null;
    tv30MinuteView.setOnClickListener(null);
    tv30MinuteView = null;
    tv1HourView.setOnClickListener(null);
    tv1HourView = null;
    tv2HourView.setOnClickListener(null);
    tv2HourView = null;
    tv5HourView.setOnClickListener(null);
    tv5HourView = null;
    tvTurnOffView.setOnClickListener(null);
    tvTurnOffView = null;
    rlContainerPopupTimerView.setOnClickListener(null);
    rlContainerPopupTimerView = null;
  }
}
