// Stand-in for the ad service: the answer to a load, as AdCallback.
package unnamed;

public class AdLoadListener extends AdCallback {
}
