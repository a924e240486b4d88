package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds ten fields. Both choose rows send clicks to the same onViewClicked, passing the clicked
 * view so the target can switch on its id.
 */
public class PopupSizeDialog_ViewBinding implements Unbinder {
  private PopupSizeDialog target;

  private View chooseLargeView;

  private View chooseSmallView;

  public PopupSizeDialog_ViewBinding(final PopupSizeDialog target, View source) {
    this.target = target;

    View view;
    target.rlContainerPopupSize = ViewFinder.findViewAsType(source, R.id.jn, "field 'rlContainerPopupSize'", LinearLayout.class);
    target.tvPopupSizeTitle = ViewFinder.findViewAsType(source, R.id.pa, "field 'tvPopupSizeTitle'", TextView.class);
    target.ivLarge = ViewFinder.findViewAsType(source, R.id.dz, "field 'ivLarge'", ImageView.class);
    target.tvLarge = ViewFinder.findViewAsType(source, R.id.ou, "field 'tvLarge'", TextView.class);
    target.ivChooseLarge = ViewFinder.findViewAsType(source, R.id.dg, "field 'ivChooseLarge'", ImageView.class);
    target.ivSmall = ViewFinder.findViewAsType(source, R.id.ex, "field 'ivSmall'", ImageView.class);
    target.tvSmall = ViewFinder.findViewAsType(source, R.id.pt, "field 'tvSmall'", TextView.class);
    target.ivChooseSmall = ViewFinder.findViewAsType(source, R.id.dh, "field 'ivChooseSmall'", ImageView.class);
    view = ViewFinder.findView(source, R.id.g6, "field 'llChooseLarge' and method 'onViewClicked'");
    target.llChooseLarge = ViewFinder.castView(view, R.id.g6, "field 'llChooseLarge'", LinearLayout.class);
    // Kept so unbind() can detach this row's listener once the target field is nulled.
    chooseLargeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.g7, "field 'llChooseSmall' and method 'onViewClicked'");
    target.llChooseSmall = ViewFinder.castView(view, R.id.g7, "field 'llChooseSmall'", LinearLayout.class);
    // Kept for the same reason as chooseLargeView.
    chooseSmallView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PopupSizeDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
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

    // Both row listeners are removed, so the rows stop calling into the unbound dialog.
    chooseLargeView.setOnClickListener(null);
    chooseLargeView = null;
    chooseSmallView.setOnClickListener(null);
    chooseSmallView = null;
  }
}
