// Stand-in for the ad service: no ad is ever enabled or ready; a load answers with its failure callback.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The one core of the ad stand-in. AdManager, AdsManager, AdsHelper, NativeAdManager and the
 * other names here delegate to isAdReady, showAd and loadAd below.
 */
public class AdHelper {

    public static boolean isAdReady(Context context, String key) {
        return false;
    }

    /** There is never an ad to place in the container. */
    public static void showAd(Context context, String key, ViewGroup container, int layoutId) {
    }

    public static void loadAd(Context context, String key, AdLoadCallback callback) {
        callback.onAdFailed();
    }

    public static void loadAd(Context context, String key, AdCallback callback) {
        callback.onAdError();
    }

    /** A load with no listener: nothing becomes ready. */
    public static void loadInterstitial(Context context, String key) {
    }

    public static void reload(Context context, String key) {
        loadInterstitial(context, key);
    }

    /** The load is over at once (it failed), so the flow goes on. */
    public static void load(Context context, String key, Runnable next) {
        next.run();
    }

    public static void loadNative(Context context, String key, NativeAdListener listener) {
        loadAd(context, key, listener);
    }

    public static boolean isAdsEnabled(Context context) {
        return AdsConfig.isAdsEnabled();
    }

    public static boolean isEnabled(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean isAdEnabled(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean canShowAds(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean isAdReady(Context context) {
        return isAdReady(context, null);
    }

    public static boolean isReady(Context context, String key) {
        return isAdReady(context, key);
    }

    public static boolean isInterstitialLoaded(Context context, String key) {
        return isAdReady(context, key);
    }

    public static boolean hasAd(Context context, String key) {
        return isAdReady(context, key);
    }

    public static void show(Context context, String key) {
        showAd(context, key, null, 0);
    }

    public static void showInterstitial(Context context, String key) {
        showAd(context, key, null, 0);
    }

    public static void renderAd(Context context, String key, ViewGroup container, int layoutId) {
        showAd(context, key, container, layoutId);
    }

    public static void showNativeAd(Context context, String key, ViewGroup container, int layoutId) {
        showAd(context, key, container, layoutId);
    }
}
