/*
 * Connects a PopupSizeDialog's annotated fields to views under a root view and wires its two
 * choice rows to the dialog's click handler. The constructor finds every view by resource id. The
 * large and small rows share one onViewClicked handler, which tells them apart by the clicked
 * view's id. unbind reverses all of this once, nulling the fields and removing both listeners.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopupSizeDialog_ViewBinding implements Unbinder {
  private PopupSizeDialog target;

  private View chooseLargeView;

  private View chooseSmallView;

  public PopupSizeDialog_ViewBinding(final PopupSizeDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the id is absent from the layout. The two row views
    // below are dereferenced at once, so they must exist.
    target.rlContainerPopupSize = Utils.findOptionalViewAsType(source, R.id.jn, "field 'rlContainerPopupSize'", LinearLayout.class);
    target.tvPopupSizeTitle = Utils.findOptionalViewAsType(source, R.id.pa, "field 'tvPopupSizeTitle'", TextView.class);
    target.ivLarge = Utils.findOptionalViewAsType(source, R.id.dz, "field 'ivLarge'", ImageView.class);
    target.tvLarge = Utils.findOptionalViewAsType(source, R.id.ou, "field 'tvLarge'", TextView.class);
    target.ivChooseLarge = Utils.findOptionalViewAsType(source, R.id.dg, "field 'ivChooseLarge'", ImageView.class);
    target.ivSmall = Utils.findOptionalViewAsType(source, R.id.ex, "field 'ivSmall'", ImageView.class);
    target.tvSmall = Utils.findOptionalViewAsType(source, R.id.pt, "field 'tvSmall'", TextView.class);
    target.ivChooseSmall = Utils.findOptionalViewAsType(source, R.id.dh, "field 'ivChooseSmall'", ImageView.class);
    view = source.findViewById(R.id.g6);
    target.llChooseLarge = Utils.castView(view, R.id.g6, "field 'llChooseLarge'", LinearLayout.class);
    // Each row view is also kept here so unbind can remove its listener after the target's fields
    // are nulled.
    chooseLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets onViewClicked switch on its id. The debouncing listener
        // drops a click that arrives before the previous one has been handled.
        target.onViewClicked(clickedView);
      }
    });
    view = source.findViewById(R.id.g7);
    target.llChooseSmall = Utils.castView(view, R.id.g7, "field 'llChooseSmall'", LinearLayout.class);
    chooseSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PopupSizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainerPopupSize = null;
    target.tvPopupSizeTitle = null;
    target.ivLarge = null;
    target.tvLarge = null;
    target.ivChooseLarge = null;
    target.ivSmall = null;
    target.tvSmall = null;
    target.ivChooseSmall = null;
    target.llChooseLarge = null;
    target.llChooseSmall = null;

    chooseLargeView.setOnClickListener(null);
    chooseLargeView = null;
    chooseSmallView.setOnClickListener(null);
    chooseSmallView = null;
  }
}
