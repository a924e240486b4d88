// Stand-in for the ad service: the answer to a load, as AdLoadCallback.
package unnamed;

public class AdStateCallback extends AdLoadCallback {
}
