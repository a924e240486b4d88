// Stand-in for the ad SDK's per-activity initialisation (ads are not rebuilt): it does nothing.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class ActivityInitializer {
    public static void init(Activity activity) {
        Log.d("ActivityInitializer", "ads SDK not present: " + activity.getClass().getSimpleName());
    }
}
