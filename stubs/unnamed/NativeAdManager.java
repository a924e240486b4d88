// Stand-in for the ad service (older native ads); delegates to AdHelper.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class NativeAdManager {

    public static void loadAd(Context context, String key, NativeAdCallback callback) {
        AdHelper.loadAd(context, key, callback);
    }

    public static boolean isAdLoaded(Context context, String key) {
        return AdHelper.isAdReady(context, key);
    }

    public static void showAd(Context context, String key, ViewGroup container, int layoutId) {
        AdHelper.showAd(context, key, container, layoutId);
    }
}
