// Stand-in for the ad service: ads are off.
package unnamed;

public class AdsConfig {

    public static boolean isAdsEnabled() {
        return false;
    }

    public static boolean shouldShowAds() {
        return isAdsEnabled();
    }
}
