/*
 * Puts a service into the foreground with an ongoing notification. On Android 8.0 and later it
 * first registers the notification channel, then builds the notification on that channel and calls
 * startForeground with foregroundId; on older versions the method does nothing. The action strings
 * and the second id are public constants for other code to share.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenlavex.floatingyoutube.R;

public class PlayerNotification {

    public static String actionPrev = "com.zenlavex.floatingyoutube.action.prev";
    public static String actionPlay = "com.zenlavex.floatingyoutube.action.play";
    public static String actionPause = "com.zenlavex.floatingyoutube.action.pause";
    public static String actionNext = "com.zenlavex.floatingyoutube.action.next";
    public static String actionStop = "com.zenlavex.floatingyoutube.action.stop";
    public static String actionOpen = "com.zenlavex.floatingyoutube.action.open";
    public static String actionMain = "com.zenlavex.floatingyoutube.action.main";

    public static int foregroundId = 107;
    public static int secondaryId = 108;

    public static void startForegroundNotification(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = service.getString(R.string.ap);
            // The channel id must match the one given to the builder below; IMPORTANCE_NONE makes
            // the channel silent and keeps it out of the notification shade.
            NotificationChannel chan = new NotificationChannel("TubeFloating", channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(chan);

            Notification notification = new NotificationCompat.Builder(service, "TubeFloating")
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ht)
                    .setContentTitle(service.getString(R.string.app_name))
                    .setContentText(service.getString(R.string.e1))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build();

            // Posting again with the same id replaces this notification rather than adding a
            // second one.
            service.startForeground(foregroundId, notification);
        }
    }
}
