// Stand-in for the Google Play billing service helper: it always answers unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingHelper {

    /** The one-argument purchase callback of the older screens. */
    public interface PurchaseListener {
        void onPurchased(Purchase purchase);
    }

    static final String UNAVAILABLE = "Billing is not available";

    private static boolean purchasedForTest;

    /** Only tests call this; nothing in the app does. */
    public static void setPurchasedForTest(boolean purchased) {
        purchasedForTest = purchased;
    }

    public static boolean isPurchased(Context context) {
        return purchasedForTest;
    }

    public static boolean isPremium(Context context) {
        return isPurchased(context);
    }

    public static void purchase(Activity activity, String sku, PurchaseCallback callback) {
        callback.onFailure(UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
    }

    /** The older form: the listener hears only of a success, which never comes. */
    public static void purchase(Activity activity, String sku, PurchaseListener listener) {
    }

    public static void querySkuDetails(Context context, List<String> skus, SkuDetailsListener listener) {
        listener.onQueryFailed();
    }

    public static String getPriceText(SkuDetails skuDetails) {
        return skuDetails.getPrice();
    }

    public static void restorePurchase(Purchase purchase) {
    }

    public static void checkPurchases(Context context) {
    }
}
