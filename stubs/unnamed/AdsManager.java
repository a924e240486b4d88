// Stand-in for the ad service (older main screen); delegates to AdHelper.
package unnamed;

import android.content.Context;

public class AdsManager {

    public static void loadAd(Context context, String key, AdLoadListener listener) {
        AdHelper.loadAd(context, key, listener);
    }

    public static void preloadAd(Context context, String key) {
        AdHelper.loadInterstitial(context, key);
    }

    public static boolean isAdLoaded(Context context, String key) {
        return AdHelper.isAdReady(context, key);
    }
}
