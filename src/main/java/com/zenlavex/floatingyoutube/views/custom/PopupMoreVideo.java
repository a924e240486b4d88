/*
 * Builds a themed popup with add and remove actions for a video. createPopupWindow must be called
 * first: it inflates the layout, binds the five view fields, sizes the window at 180 by 96 dp and
 * colours it with the same resources as the single-action popup. Only then can onViewClicked
 * dismiss it. Each click calls the matching OnActionListener method and then closes the window.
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

public class PopupMoreVideo {

  @BindView(R.id.hz) RelativeLayout rlAdd;
  @BindView(R.id.ko) RelativeLayout rlRemove;
  @BindView(R.id.o4) TextView tvAdd;
  @BindView(R.id.pl) TextView tvRemove;
  @BindView(R.id.iv) LinearLayout rlBackgroundPopupMore;
  private Context context;
  private PopupWindow popupWindow;
  private OnActionListener listener;

  public PopupMoreVideo(Context context) {
    this.context = context;
  }

  public PopupWindow createPopupWindow() {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the window size set below decides the popup's size.
    View view = layoutInflater.inflate(R.layout.bj, null);
    ButterKnife.bind(this, view);
    popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(180.0F), ScreenUtils.dpToPx(96.0F));
    popupWindow.setOutsideTouchable(true);
    applyTheme();
    return popupWindow;
  }

  /**
   * Picks each resource once from the dark-theme setting; both rows get the same text colour and
   * the same selector background.
   */
  private void applyTheme() {
    Drawable bgPopupMoreRepeat =
        context.getResources().getDrawable(
            SettingsPrefs.isDarkTheme() ? R.drawable.cv : R.drawable.cu);
    int colorPopupMoreText =
        context.getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.c0);
    Drawable selectorPopupMoreItem =
        context.getResources().getDrawable(
            SettingsPrefs.isDarkTheme() ? R.drawable.d8 : R.drawable.d7);

    rlBackgroundPopupMore.setBackground(bgPopupMoreRepeat);
    tvAdd.setTextColor(colorPopupMoreText);
    tvRemove.setTextColor(colorPopupMoreText);

    rlAdd.setBackground(selectorPopupMoreItem);
    rlRemove.setBackground(selectorPopupMoreItem);
  }

  @OnClick({ R.id.hz, R.id.ko }) public void onViewClicked(View view) {
    // The view id picks the action. The listener must be set first, and it is called before the
    // dismiss, so it runs while the popup is still showing.
    switch (view.getId()) {
      case R.id.hz:
        listener.onAdd();
        popupWindow.dismiss();
        break;
      case R.id.ko:
        listener.onRemove();
        popupWindow.dismiss();
        break;
    }
  }

  public void setActionListener(OnActionListener listener) {
    this.listener = listener;
  }

  public interface OnActionListener {
    void onAdd();

    void onRemove();
  }
}
