// Stand-in for the analytics service: delegates to EventLogger, which writes to the Android log.
package unnamed;

import android.app.Activity;

public class AnalyticsHelper {

    public static void logEvent(Activity activity, String event, String videoId) {
        EventLogger.logEvent(activity, event, videoId);
    }

    public static void logEvent(Activity activity, String event, String videoId, String detail) {
        EventLogger.logEvent(activity, event, videoId + ", " + detail);
    }
}
