/*
 * Builds a small themed popup with one remove action for a list row. createPopupWindow must run
 * first: it inflates the layout, binds the view fields, sizes the window and colours it. Only
 * after that do the click, dismiss and isShowing paths have a window to act on. A click on the
 * remove row calls the OnRemoveListener and then closes the popup.
 */
package com.zenlavex.floatingyoutube.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;

import unnamed.ScreenUtils;
import unnamed.SettingsPrefs;

public class PopupMoreService {
  @BindView(R.id.ko) RelativeLayout rlRemove;
  @BindView(R.id.pl) TextView tvRemove;
  @BindView(R.id.iw) LinearLayout rlBackgroundPopupMoreService;
  private Context context;
  private PopupWindow popupWindow;
  private OnRemoveListener listener;

  public PopupMoreService(Context context) {
    this.context = context;
  }

  public PopupWindow createPopupWindow() {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With no parent, the layout's own size attributes are not applied, so the 120 by 56 dp given
    // next sets the window size.
    View view = layoutInflater.inflate(R.layout.bk, null);
    // Binding comes before applyTheme, which styles the bound views.
    ButterKnife.bind(this, view);
    popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(120.0F), ScreenUtils.dpToPx(56.0F));
    // Lets the popup receive touch events that land outside its window.
    popupWindow.setOutsideTouchable(true);
    applyTheme();
    return popupWindow;
  }

  private void applyTheme() {
    Drawable bgPopupMoreRepeat =
        context.getResources().getDrawable(
            SettingsPrefs.isDarkTheme() ? R.drawable.cv : R.drawable.cu);
    int colorPopupMoreText =
        context.getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.c0);
    Drawable selectorPopupMoreItem =
        context.getResources().getDrawable(
            SettingsPrefs.isDarkTheme() ? R.drawable.d8 : R.drawable.d7);

    rlBackgroundPopupMoreService.setBackground(bgPopupMoreRepeat);
    tvRemove.setTextColor(colorPopupMoreText);

    rlRemove.setBackground(selectorPopupMoreItem);
  }

  @OnClick({ R.id.ko })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ko:
        // The listener must be set before any click; it runs before the window closes.
        listener.onRemove();
        popupWindow.dismiss();
        break;
    }
  }

  public void setOnRemoveListener(OnRemoveListener listener) {
    this.listener = listener;
  }

  public void dismiss() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  public interface OnRemoveListener {
    void onRemove();
  }
}
