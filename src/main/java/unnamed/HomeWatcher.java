/*
 * Wraps a broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS and turns its reason extra into
 * listener calls. The listener must be set first, because that call creates the receiver;
 * startWatch then registers it and stopWatch unregisters it, and both do nothing while no receiver
 * exists. The receiver reads the listener field each time a broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home key (or the recent-apps key, as a long press) closes the system
 * dialogs. The system reports both through ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra.
 */
public class HomeWatcher {

    /**
     * The extra key and the two reason values below are compared by exact, case-sensitive string
     * equality.
     */
    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private HomeWatcherListener listener;
    private InnerReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(HomeWatcherListener listener) {
        this.listener = listener;
        // A receiver exists only once a listener is set, which is what startWatch and stopWatch
        // test for.
        this.receiver = new InnerReceiver();
    }

    public void startWatch() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopWatch() {
        if (receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // the catch also covers a second stopWatch after one that already unregistered.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException notRegistered) {
                // stopWatch without a matching startWatch
            }
        }
    }

    /**
     * Declared as an inner class so it reaches the outer listener field on every broadcast.
     */
    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(KEY_REASON);
            // Broadcasts without a reason, or arriving while the listener is null, are ignored.
            if (reason == null || listener == null) {
                return;
            }
            // Only these two values are acted on: "homekey" gives onHomePressed, "recentapps"
            // gives onHomeLongPressed, and any other reason is ignored.
            if (reason.equals(REASON_HOME)) {
                listener.onHomePressed();
            } else if (reason.equals(REASON_RECENT_APPS)) {
                listener.onHomeLongPressed();
            }
        }
    }

    /**
     * With registerReceiver called without a handler, both callbacks run on the main thread.
     */
    public interface HomeWatcherListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
