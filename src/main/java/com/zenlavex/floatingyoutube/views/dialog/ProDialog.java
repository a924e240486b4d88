/*
 * Shows a full-screen offer with a looping image pager, a list of features, a price line, a
 * continue button and a skip control. The constructor inflates and binds the layout, sets up the
 * pager, applies the theme and queries the price of one SKU through BillingHelper, logging the
 * outcome through EventLogger. Closing is gated by skipAllowed, which turns on after five seconds
 * or when the price query fails. Continue only calls onContinue and leaves the dialog open.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.zenlavex.floatingyoutube.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.BillingHelper;
import unnamed.EventLogger;
import unnamed.ImageSlideAdapter;
import unnamed.ScreenUtils;
import unnamed.SettingsPrefs;
import unnamed.SkuDetailsListener;

public class ProDialog extends AppCompatDialog {

  @BindView(R.id.da)
  ImageView ivBackground;
  @BindView(R.id.o8)
  TextView tvAppName;
  @BindView(R.id.ps)
  TextView tvSkip;
  @BindView(R.id.q8)
  TextView tvTitle;
  @BindView(R.id.oj)
  TextView tvDesc;
  @BindView(R.id.pc)
  TextView tvPriceInfo;
  @BindView(R.id.oh)
  TextView tvContinue;
  @BindView(R.id.fi)
  LinearLayout layoutBottom;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.qp)
  LoopingViewPager viewpager;
  @BindView(R.id.l9)
  RelativeLayout rlViewPager;
  @BindView(R.id.gb)
  LinearLayout llRow1;
  @BindView(R.id.gc)
  LinearLayout llRow2;

  @BindViews({R.id.fj, R.id.fk, R.id.fl, R.id.fm, R.id.fn, R.id.fo})
  List<ViewGroup> layoutPros;

  @BindViews({R.id.pd, R.id.pe, R.id.pf, R.id.pg, R.id.ph, R.id.pi})
  List<TextView> textViewPros;

  @BindViews({R.id.ej, R.id.ek, R.id.el, R.id.em, R.id.en, R.id.eo})
  List<ImageView> imageViewPros;

  @BindView(R.id.bj)
  RelativeLayout contentView;

  @BindString(R.string.ei)
  String priceInfoFormat;

  private ProDialogListener listener;

  public ProDialog(Context context, ProDialogListener proDialogListener) {
    // Uses a light full-screen theme with no title bar, and stretches the window to the parent in
    // both directions. These window calls come before setContentView.
    super(context, android.R.style.Theme_Light);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    setContentView(R.layout.at);
    ButterKnife.bind(this);
    this.listener = proDialogListener;
    setupPager();
    applyTheme();
    loadPrice();
  }

  /**
   * Six drawables feed the ImageSlideAdapter. The padding step is posted so it runs after layout,
   * once the pager's size is known, and the skip timer starts together with the pager.
   */
  private void setupPager() {
    ArrayList<Integer> drawables = new ArrayList<>();
    drawables.add(R.drawable.bi);
    drawables.add(R.drawable.bj);
    drawables.add(R.drawable.bk);
    drawables.add(R.drawable.bl);
    drawables.add(R.drawable.bm);
    drawables.add(R.drawable.bn);


    viewpager.post(this::adjustPagerPadding);
    ImageSlideAdapter adapter = new ImageSlideAdapter(getContext(), drawables, true);
    viewpager.setAdapter(adapter);
    scheduleAutoSkip();
  }

  // Pads the pager sides so a page 1.4 times as wide as the pager is high sits centered
  private void adjustPagerPadding() {
    // Turning clipping off lets the neighboring pages draw into the side padding.
    viewpager.setClipToPadding(false);
    // For example, a pager 500 px high gives a pageWidth of 700. At width 1080 the padding is
    // (1080 - 700) / 2 = 190 on each side; at width 600 the page does not fit and the 24 dp
    // default stays. Run before layout, height and width would both be 0 and the default would
    // apply.
    int pageWidth = (int) (viewpager.getHeight() * 1.4f);
    int expectedPadding = ScreenUtils.dpToPx(24.0f);
    if (pageWidth < viewpager.getWidth()) {
      expectedPadding = (viewpager.getWidth() - pageWidth) / 2;
    }
    viewpager.setPadding(expectedPadding, 0, expectedPadding, 0);
    viewpager.setPageMargin(0);
  }

  private void applyTheme() {
    int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bb);
    int bg = SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.b8;
    int prosBg = SettingsPrefs.isDarkTheme() ? R.drawable.an : R.drawable.am;

    contentView.setBackgroundResource(bg);

    tvAppName.setTextColor(textColor);
    tvSkip.setTextColor(textColor);
    tvTitle.setTextColor(textColor);
    tvDesc.setTextColor(textColor);
    tvPriceInfo.setTextColor(textColor);

    for (ViewGroup view : layoutPros) {
      view.setBackgroundResource(prosBg);
    }

    for (TextView textView : textViewPros) {
      textView.setTextColor(textColor);
    }

    for (ImageView imageView : imageViewPros) {
      imageView.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
    }

    tvContinue.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
  }

  private void loadPrice() {
    BillingHelper.querySkuDetails(getContext(), Collections.singletonList("s_p_12_moth"), new SkuDetailsListener() {
      @Override
      public void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailList) {
        SkuDetails skuDetails = skuDetailList.get("s_p_12_moth");
        // A result without the SKU logs a not-found event and leaves the price line as laid out. A
        // found SKU logs success before its price is formatted in.
        if (skuDetails == null) {
          EventLogger.logEvent(getContext(), "offer_query_sku_not_found", null);
          return;
        }
        EventLogger.logEvent(getContext(), "offer_query_success", null);
        tvPriceInfo.setText(String.format(priceInfoFormat, BillingHelper.getPriceText(skuDetails)));
      }

      @Override
      public void onQueryFailed() {

        // A failed query makes skip available at once, without waiting for the timer.
        tvSkip.setVisibility(View.VISIBLE);
        skipAllowed = true;
        EventLogger.logEvent(getContext(), "offer_query_failed", null);
      }
    });
  }

  private boolean skipAllowed;

  // Lets the user skip the offer after five seconds
  private void scheduleAutoSkip() {
    // new Handler() uses the constructing thread's looper, so enableSkip runs on that thread 5000
    // ms later.
    new Handler().postDelayed(this::enableSkip, 5000);
  }

  private void enableSkip() {
    tvSkip.setVisibility(View.VISIBLE);
    skipAllowed = true;
  }

  @OnClick(R.id.oh)
  public void onContinueClicked() {
    listener.onContinue();
  }

  @OnClick(R.id.ps)
  public void onLaterClicked() {
    // Routing through onBackPressed puts the skip control under the same skipAllowed gate as the
    // back key.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Until skip is allowed, back presses are ignored entirely. Afterwards the listener hears of
    // the close before the dialog dismisses.
    if (!skipAllowed) return;
    listener.onClose();
    dismiss();
  }

  public interface ProDialogListener {
    void onContinue();

    void onClose();
  }
}
