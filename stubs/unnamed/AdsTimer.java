// Stand-in for the ad service: the time for the next ad never comes.
package unnamed;

public class AdsTimer {

    public static boolean isReady() {
        return AdHelper.isAdReady(null, null);
    }
}
