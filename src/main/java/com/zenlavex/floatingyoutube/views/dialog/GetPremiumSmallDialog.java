/*
 * Offers a single trial purchase. The start-trial control calls onViewClicked, which hands the
 * stored SkuDetails to the SmallPremiumListener, or shows a retry toast when none is set.
 */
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
    @BindView(R.id.pv)
    TextView tvStartFreeTrial;
    @BindView(R.id.o5)
    TextView tvAfterTrial;
    @BindView(R.id.q8)
    TextView tvTitle;
    @BindView(R.id.gh)
    LinearLayout llTop;
    @BindView(R.id.f7)
    ImageView ivTickOne;
    @BindView(R.id.q3)
    TextView tvTickOne;
    @BindView(R.id.f9)
    ImageView ivTickTwo;
    @BindView(R.id.q5)
    TextView tvTickTwo;
    @BindView(R.id.f8)
    ImageView ivTickThree;
    @BindView(R.id.q4)
    TextView tvTickThree;
    @BindView(R.id.g3)
    LinearLayout llBottom;
    @BindView(R.id.ff)
    ImageView ivVip;
    @BindString(R.string.e6)
    String strFormatPriceAfterTrial;

    private SmallPremiumListener listener;
    /**
     * The one product offered; while it is null, a click shows the toast instead of reaching the
     * listener.
     */
    private SkuDetails skuDetails;

    protected GetPremiumSmallDialog() {
        super(null);
    }

    @OnClick(R.id.pv)
    public void onViewClicked() {
        // Unlike the big dialog, nothing records the attempt and no close delay applies, so a
        // later click calls the listener again.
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
