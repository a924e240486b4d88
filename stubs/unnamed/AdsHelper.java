// Stand-in for the ad service (older history list); delegates to AdHelper.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AdsHelper {

    public static boolean isEnabled(Context context, String key) {
        return AdHelper.isAdsEnabled(context) && AdHelper.isAdReady(context, key);
    }

    public static void showAd(Context context, String key, ViewGroup container, int layoutId) {
        AdHelper.showAd(context, key, container, layoutId);
    }

    public static void loadAd(Context context, String key, AdCallback callback) {
        AdHelper.loadAd(context, key, callback);
    }
}
