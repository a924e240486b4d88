/*
 * A themed view that offers five preset values and a turn-off action, and reports the choice to an
 * OnTimerSelectListener. The constructor inflates the layout into this view, binds its fields and
 * colours them, so the view is ready once built. The listener must be set before the first click,
 * since every click path calls it. A click on the outer container counts as a dismiss.
 */
package com.zenlavex.floatingyoutube.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;

import unnamed.SettingsPrefs;

public class PopupTimer extends RelativeLayout {
  @BindView(R.id.nw) TextView tv15Minute;
  @BindView(R.id.o0) TextView tv30Minute;
  @BindView(R.id.nx) TextView tv1Hour;
  @BindView(R.id.nz) TextView tv2Hour;
  @BindView(R.id.o1) TextView tv5Hour;
  @BindView(R.id.qe) TextView tvTurnOff;
  @BindView(R.id.jo) RelativeLayout rlContainerPopupTimer;
  @BindView(R.id.qc) TextView tvTitleTimer;
  @BindView(R.id.by) View dividerTimer;
  @BindView(R.id.g2) LinearLayout llBackgroundTimer;
  private OnTimerSelectListener listener;

  public PopupTimer(Context context) {
    super(context);
    init();
  }

  private void init() {
    // Passing this as the parent attaches the layout to this view, and the returned view is this
    // view itself.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.bl, this);
    ButterKnife.bind(this, view);
    applyTheme();
  }

  /**
   * Every colour and the button background follow the dark-theme setting; all six buttons share
   * one drawable and one text colour.
   */
  private void applyTheme() {
    int colorBackgroundButtonTimer =
        getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.c5);
    int colorTitleTimer =
        getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.bw : R.color.bu);
    int colorDivider = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.bi : R.color.c0);
    Drawable bgBtnTimer =
        getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.d_ : R.drawable.d9);
    // Note the negated test, which reverses the branch order used by the other values above.
    int colorBtnTimer = getResources().getColor(!SettingsPrefs.isDarkTheme() ? R.color.c0 : R.color.c5);

    llBackgroundTimer.setBackgroundColor(colorBackgroundButtonTimer);
    tvTitleTimer.setTextColor(colorTitleTimer);
    dividerTimer.setBackgroundColor(colorDivider);

    tv15Minute.setBackground(bgBtnTimer);
    tv30Minute.setBackground(bgBtnTimer);
    tv1Hour.setBackground(bgBtnTimer);
    tv2Hour.setBackground(bgBtnTimer);
    tv5Hour.setBackground(bgBtnTimer);
    tvTurnOff.setBackground(bgBtnTimer);

    tv15Minute.setTextColor(colorBtnTimer);
    tv30Minute.setTextColor(colorBtnTimer);
    tv1Hour.setTextColor(colorBtnTimer);
    tv2Hour.setTextColor(colorBtnTimer);
    tv5Hour.setTextColor(colorBtnTimer);
    tvTurnOff.setTextColor(colorBtnTimer);
  }

  @OnClick({ R.id.nw, R.id.nx, R.id.nz, R.id.o0, R.id.o1, R.id.jo, R.id.qe })
  public void onViewClicked(View view) {
    // Ids map to values by button: tv15Minute gives 15, tv30Minute 30, tv1Hour 60, tv2Hour 120 and
    // tv5Hour 300. The cases are not in button order, so match by id, not by position, when
    // editing.
    switch (view.getId()) {
      case R.id.nw:
        listener.onTimerSelected(15);
        break;
      case R.id.nx:
        listener.onTimerSelected(60);
        break;
      case R.id.nz:
        listener.onTimerSelected(120);
        break;
      case R.id.o0:
        listener.onTimerSelected(30);
        break;
      case R.id.o1:
        listener.onTimerSelected(300);
        break;
      case R.id.jo:
        listener.onDismiss();
        break;
      case R.id.qe:
        listener.onTurnOff();
        break;
      default:
        break;
    }
  }

  public void setCallbackPopupTimer(OnTimerSelectListener listener) {
    this.listener = listener;
  }

  public interface OnTimerSelectListener {
    void onTimerSelected(int time);

    void onTurnOff();

    void onDismiss();
  }
}
