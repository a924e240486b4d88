/*
 * Shows a premium offer with several purchase choices and controls when it may close.
 * onViewClicked sends the back control to onBackPressed and each plan control to startPurchase
 * with a fixed SKU key. startPurchase looks that key up in skuDetailsMap and hands the SkuDetails
 * to the PremiumListener. onBackPressed and dismiss both consult canClose. The state they share is
 * the purchasing flag, set by any purchase attempt, and lastShownTime, stamped by show; together
 * these decide whether a close request goes through.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.zenlavex.floatingyoutube.R;

import java.util.HashMap;

@Deprecated
public class GetPremiumBigDialog extends Dialog {
    @BindView(R.id.i5)
    RelativeLayout ivBack;
    @BindView(R.id.ny)
    TextView tv1Month;
    @BindView(R.id.nv)
    TextView tv12Month;
    @BindView(R.id.pv)
    TextView tvStartFreeTrial;
    @BindView(R.id.qh)
    TextView tvWatchAds;
    @BindView(R.id.hh)
    ProgressBar pbLoading;
    @BindView(R.id.pb)
    TextView tvPremium;
    @BindView(R.id.ij)
    RelativeLayout rlBackgroundGetPremium;
    @BindView(R.id.d6)
    ImageView ivBackPremium;
    @BindView(R.id.qf)
    TextView tvUnlimit;
    @BindView(R.id.pm)
    TextView tvRemoveAds;
    @BindView(R.id.p7)
    TextView tvPlayDarkScreen;
    @BindView(R.id.fe)
    ImageView ivUnlimit;
    @BindView(R.id.eq)
    ImageView ivRemoveAds;
    @BindView(R.id.iv_dark_screen)
    ImageView ivDarkScreen;
    @BindView(R.id.ff)
    ImageView ivVip;
    @BindString(R.string.e4)
    String strFormatPrice1Month;
    @BindString(R.string.e2)
    String strFormatPrice12Months;

    private boolean purchasing;
    private PremiumListener listener;
    private HashMap<String, SkuDetails> skuDetailsMap;
    private long lastShownTime;

    protected GetPremiumBigDialog() {
        super(null);
    }

    @OnClick({R.id.i5, R.id.ny, R.id.nv, R.id.pv, R.id.qh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.i5:
                onBackPressed();
                break;
            case R.id.ny:
                startPurchase("s_p_1_month");
                break;
            case R.id.nv:
                startPurchase("s_p_12_moth");
                break;
            case R.id.pv:
                startPurchase("s_p_12_moth_trial_3day");
                break;
        }
    }

    /**
     * Sets purchasing before the lookup, so even a failed lookup, which shows the toast, lets the
     * dialog close at once afterwards. The key must match a skuDetailsMap entry exactly, for
     * example "s_p_12_moth" for the twelve-month control.
     */
    private void startPurchase(String sku) {
        purchasing = true;
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        if (skuDetails != null) {
            listener.onPurchase(skuDetails);
        } else {
            Toast.makeText(getContext(), "Cannot process right now. Please try again later", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press inside the close delay is ignored without feedback; only a permitted close
        // also notifies the listener through onClose.
        if (canClose()) {
            super.onBackPressed();
            listener.onClose();
        }
    }

    @Override
    public void show() {
        // Returning early keeps a second show call from restamping lastShownTime and restarting
        // the close delay.
        if (isShowing()) return;
        super.show();
        lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void dismiss() {
        // Blocked by the same rule as back, and skipped when not showing; unlike onBackPressed it
        // does not call onClose.
        if (canClose() && isShowing()) {
            super.dismiss();
        }
    }

    // The dialog can only be closed once a purchase was started or 3 seconds after it was shown
    private boolean canClose() {
        // Example: shown at 10000 ms, a check at 12500 gives 13000 < 12500, false; at 13001 it
        // gives true. Because the comparison is strict, exactly 3000 ms later is still false.
        return purchasing || lastShownTime + 3000 < System.currentTimeMillis();
    }

    public interface PremiumListener {
        void onClose();

        void onPurchase(SkuDetails skuDetails);
    }

}
