/*
 * Two outcomes: a map from SKU string to its SkuDetails, or a failure with no detail.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;

/**
 * Answer to BillingHelper.querySkuDetails: the details keyed by SKU, or a failed query.
 */
public interface SkuDetailsListener {
    void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailList);

    void onQueryFailed();
}
