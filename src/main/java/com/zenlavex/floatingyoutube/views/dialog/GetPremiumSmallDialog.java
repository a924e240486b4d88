package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.zenlavex.floatingyoutube.R;

@Deprecated
public class GetPremiumSmallDialog extends Dialog {
    @BindView
    TextView tvStartFreeTrial;
    @BindView
    TextView tvAfterTrial;
    @BindView
    TextView tvTitle;
    @BindView
    LinearLayout llTop;
    @BindView
    ImageView ivTickOne;
    @BindView
    TextView tvTickOne;
    @BindView
    ImageView ivTickTwo;
    @BindView
    TextView tvTickTwo;
    @BindView
    ImageView ivTickThree;
    @BindView
    TextView tvTickThree;
    @BindView
    LinearLayout llBottom;
    @BindView
    ImageView ivVip;
    @BindString(R.string.e6)
    String strFormatPriceAfterTrial;

    private SmallPremiumListener listener;
    private SkuDetails skuDetails;

    protected GetPremiumSmallDialog() {
        super(null);
    }

    /**
     * Without skuDetails the click only shows a retry toast and the listener is not called. This
     * dialog has no close lock.
     */
    @OnClick
    public void onViewClicked() {
        if (skuDetails != null) {
            listener.onPurchase(skuDetails);
        } else {
            Toast.makeText(getContext(), "Cannot process right now. Please try again later", Toast.LENGTH_LONG).show();
        }
    }

    public interface SmallPremiumListener {
        void onPurchase(SkuDetails skuDetails);
    }
}
