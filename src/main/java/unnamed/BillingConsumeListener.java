/*
 * Receives the result of a Play Billing consume call and writes its response code and debug
 * message to the app log after a fixed prefix, which is built once when the class loads.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class BillingConsumeListener implements ConsumeResponseListener {
    final BillingHelper owner;
    private static final String logPrefix;

    BillingConsumeListener(BillingHelper billingHelper) {
        this.owner = billingHelper;
    }
    static {
        // Decodes the obfuscated log prefix
        char[] proxy = "".toCharArray();
        int compute = proxy.length;
        int sh = 0;
        if (compute <= 1 || compute > sh) {
            do {
                int ab = sh;
                while(true) {
                    char cd = proxy[sh];
                    int h = ab % 7;
                    // The key for each character depends on its index modulo 7, so the pattern
                    // repeats every seven characters; for example, index 8 gives 8 % 7 = 1, which
                    // selects key 117.
                    proxy[sh] = (char) (cd ^ (h!=0 ? h!=1 ? h!=2 ? h!=3 ? h!=4 ? h!=5 ? 87 : 107 : 93 : 90 : 96 : 117 : 65));
                    ab++;
                    if(compute!=0) {
                        break;
                    }
                    sh = compute;
                }
                sh = ab;
            } while (compute > sh);
        }
        logPrefix = new String(proxy).intern();
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        // The code and message are joined with no separator, and the purchase token passed in as
        // str is not logged.
        AppLog.write(logPrefix + billingResult.getResponseCode() + "" + billingResult.getDebugMessage());
    }
}
