// Stand-in for the analytics service: events are written to the Android log.
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The one analytics core: AnalyticsHelper delegates here.
 */
public class EventLogger {

    static final String TAG = "Analytics";

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, value == null ? event : event + ": " + value);
    }

    public static void log(Context context, String event, String value) {
        logEvent(context, event, value);
    }
}
