/*
 * Checks whether a service class is running by scanning ActivityManager's running services, and
 * stops one through an explicit intent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class ServiceUtils {

    /** True when a service of this class of the app is running. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not running.
        if (manager == null) return false;
        // Integer.MAX_VALUE asks for the whole list; since Android O getRunningServices reports
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched on the fully qualified class name of the service component.
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Stops the service if it runs; a service that does not run is left as it is. */
    public static void stopService(Context context, Class<?> serviceClass) {
        // stopService on a service that is not running returns false and changes nothing.
        context.stopService(new Intent(context, serviceClass));
    }
}
