// Stand-in for the crash/error reporting service: errors are written to the Android log.
package unnamed;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "reported error", throwable);
    }
}
