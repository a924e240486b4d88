/*
 * Two outcomes: the completed Purchase, or a message together with a numeric code.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * Answer to a purchase started through BillingHelper.purchase.
 */
public interface PurchaseCallback {
    void onSuccess(Purchase purchase);

    void onFailure(String msg, int code);
}
