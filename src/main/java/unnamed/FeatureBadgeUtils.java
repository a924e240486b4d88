/*
 * Reads and writes a per-key boolean in Hawk, so any feature key can carry its own seen flag.
 */
package unnamed;

import com.orhanobut.hawk.Hawk;

/**
 * Whether the user has seen a new feature (its "new" badge), stored in Hawk under the feature key.
 */
public class FeatureBadgeUtils {

    public static boolean isFeatureSeen(String featureKey) {
        // A key never written reads as false, that is, unseen.
        return Hawk.get(featureKey, false);
    }

    public static void markFeatureSeen(String featureKey) {
        // Nothing in this class sets the flag back to false.
        Hawk.put(featureKey, true);
    }
}
