// Stand-in for the ad service (older screens); delegates to AdHelper.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AdManager {

    public static boolean canShowAd(Context context, String key) {
        return AdHelper.isAdReady(context, key);
    }

    public static boolean isAdAvailable(Context context, String key) {
        return AdHelper.isAdReady(context, key);
    }

    public static void showAd(Context context, String key, ViewGroup container, int layoutId) {
        AdHelper.showAd(context, key, container, layoutId);
    }

    public static void loadAd(Context context, String key, AdCallback callback) {
        AdHelper.loadAd(context, key, callback);
    }

    public static void loadAd(Context context, String key, AdLoadCallback callback) {
        AdHelper.loadAd(context, key, callback);
    }

    /** No ad was shown, so there is nothing to reload. */
    public static void onAdClosed(Context context, String key) {
        AdHelper.reload(context, key);
    }
}
