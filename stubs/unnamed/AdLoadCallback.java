// Stand-in for the ad service: the answer to a load (loaded or failed).
package unnamed;

public class AdLoadCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }
}
