/*
 * Adapts a SkuDetailsCallback to a SkuDetailsListener: detail maps pass straight through, and any
 * error code, whatever its value, becomes a plain onFailed call.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;

final class SkuCallbackForwarder implements SkuDetailsCallback {
    final SkuDetailsListener delegate;

    SkuCallbackForwarder(SkuDetailsListener skuDetailsListener) {
        this.delegate = skuDetailsListener;
    }

    @Override
    public void onErrorCode(int i) {
        this.delegate.onFailed();
    }

    @Override
    public void onSkuDetails(HashMap<String, SkuDetails> map) {
        this.delegate.onSkuDetailsLoaded(map);
    }
}
