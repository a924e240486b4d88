/*
 * Runs a two-step upgrade offer: showOffer opens the first dialog unless the purchase is already
 * owned, closing that dialog opens the second, and continuing in either starts the same
 * subscription purchase. Success logs an event, runs the onPurchased callback and dismisses the
 * dialog that started it; failure shows the message as a toast and leaves the dialog open for
 * another try. Each analytics event carries the video id last passed to showOffer.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.zenlavex.floatingyoutube.views.dialog.Pro2Dialog;
import com.zenlavex.floatingyoutube.views.dialog.ProDialog;

public class PurchaseOfferManager {

    private Activity activity;
    private String videoId;
    private Runnable onPurchased;
    private ProDialog dialog;
    private Pro2Dialog dialog2;

    /**
     * Field initializers run before the constructor body, so both listeners exist when the
     * constructor hands them to the dialogs; they read activity and videoId only when a dialog
     * calls them.
     */
    private ProDialog.ProDialogListener offer1Listener = new ProDialog.ProDialogListener() {
        @Override
        public void onContinue() {
            AnalyticsHelper.logEvent(activity, "offer_1_continue", videoId);
            BillingHelper.purchase(activity, "s_p_12_moth", new PurchaseCallback() {
                @Override
                public void onSuccess(Purchase purchase) {
                    AnalyticsHelper.logEvent(activity, "offer_1_purchase_success", videoId);
                    onPurchased.run();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(String msg, int code) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    AnalyticsHelper.logEvent(activity, "offer_1_purchase_failed", videoId, msg);
                }
            });
        }

        @Override
        public void onClose() {
            // Closing the first offer leads straight to the second, logged as its own show event.
            dialog2.show();
            AnalyticsHelper.logEvent(activity, "offer_2_show", videoId);
        }
    };

    private Pro2Dialog.ContinueListener offer2Listener = new Pro2Dialog.ContinueListener() {
        @Override
        public void onContinue() {
            AnalyticsHelper.logEvent(activity, "offer_2_continue", videoId);
            BillingHelper.purchase(activity, "s_p_12_moth", new PurchaseCallback() {
                @Override
                public void onSuccess(Purchase purchase) {
                    AnalyticsHelper.logEvent(activity, "offer_2_purchase_success", videoId);
                    onPurchased.run();
                    dialog2.dismiss();
                }

                @Override
                public void onFailure(String msg, int code) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    AnalyticsHelper.logEvent(activity, "offer_2_purchase_failed", videoId, msg);
                }
            });
        }
    };

    public PurchaseOfferManager(Activity activity, Runnable onPurchased) {
        this.activity = activity;
        this.onPurchased = onPurchased;
        this.dialog = new ProDialog(activity, offer1Listener);
        this.dialog2 = new Pro2Dialog(activity, offer2Listener);
    }

    public void showOffer(String videoId) {
        // An owned purchase skips the offer entirely, leaving videoId and the analytics unchanged.
        if(BillingHelper.isPurchased(activity)) {
            return;
        }
        this.videoId = videoId;
        dialog.show();

        AnalyticsHelper.logEvent(activity, "offer_1_show", this.videoId);
    }
}
