// Stand-in for the ad service: the answer to a load (loaded or error).
package unnamed;

public class AdCallback {

    public void onAdLoaded() {
    }

    public void onAdError() {
    }
}
