/*
 * Shows a compact offer dialog with a list of features, a price line and a continue button. The
 * constructor inflates and binds the layout and themes it from the stored settings. It then asks
 * BillingHelper for the details of one SKU and fills in the price line when they arrive. Tapping
 * continue only forwards to the ContinueListener given at construction; the dialog does not
 * dismiss itself, and touches outside it do not cancel it.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.zenlavex.floatingyoutube.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.BillingHelper;
import unnamed.SettingsPrefs;
import unnamed.SkuDetailsListener;

public class Pro2Dialog extends AppCompatDialog {

  private ContinueListener listener;

  public Pro2Dialog(Context context, ContinueListener continueListener) {
    super(context);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.au);
    setCanceledOnTouchOutside(false);
    // Binding must follow setContentView, and applyTheme and loadPrice both use the bound views,
    // so these calls must keep this order.
    ButterKnife.bind(this);
    listener = continueListener;
    applyTheme();
    loadPrice();
  }

  private void applyTheme() {
    int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bb);
    int bg = SettingsPrefs.isDarkTheme() ? R.drawable.cm : R.drawable.cl;

    contentView.setBackgroundResource(bg);

    tvPriceInfo.setTextColor(textColor);

    // textViewPros also holds the price view, so the price text gets the same color twice. The
    // images are tinted with the key color, which Color.parseColor must be able to read.
    for (TextView textView : textViewPros) {
      textView.setTextColor(textColor);
    }

    for (ImageView imageView : imageViewPros) {
      imageView.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
    }

    tvContinue.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
  }

  private void loadPrice() {
    List<String> skus = Collections.singletonList("s_p_12_moth");
    BillingHelper.querySkuDetails(getContext(), skus, new SkuDetailsListener() {
      @Override
      public void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailList) {
        SkuDetails skuDetails = skuDetailList.get("s_p_12_moth");
        // If the result lacks this SKU, the price line keeps its layout text.
        if (skuDetails == null) {
          return;
        }
        // priceInfoFormat is a resource format string that takes the price text from
        // BillingHelper.getPriceText as its one argument.
        tvPriceInfo.setText(String.format(priceInfoFormat, BillingHelper.getPriceText(skuDetails)));
      }

      @Override
      public void onQueryFailed() {

      }
    });
  }


  @OnClick(R.id.oh)
  public void onContinueClicked() {
    listener.onContinue();
  }

  public interface ContinueListener {
    void onContinue();
  }

  @BindView(R.id.bj)
  ViewGroup contentView;
  @BindView(R.id.pc)
  TextView tvPriceInfo;
  @BindView(R.id.oh)
  TextView tvContinue;
  @BindViews({R.id.q8, R.id.oj, R.id.o3, R.id.pc, R.id.pd, R.id.pe, R.id.pf, R.id.pg, R.id.ph, R.id.pi})
  List<TextView> textViewPros;
  @BindViews({R.id.ej, R.id.ek, R.id.el, R.id.em, R.id.en, R.id.eo})
  List<ImageView> imageViewPros;
  @BindString(R.string.ei)
  String priceInfoFormat;
}
