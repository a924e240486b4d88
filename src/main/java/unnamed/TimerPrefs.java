/*
 * Keeps one integer per day in Hawk under "key_timer_" plus the yyyyMMdd date, taken from network
 * time when known and the device clock otherwise. canShowAd needs no purchase and today's value at
 * or below zero; an unsaved day reads 86400000 and so blocks ads.
 */
package unnamed;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TimerPrefs {

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public static boolean canShowAd(Context context) {
        int interval = getSavedInterval();
        return !BillingHelper.isPurchased(context) && interval <= 0;
    }

    public static int getSavedInterval() {
        return Hawk.get(buildKey(), 86400000);
    }

    public static void saveInterval(int interval) {
        Hawk.put(buildKey(), interval);
    }

    private static String buildKey() {
        String keyTime;
        if(TimeUtils.hasNetworkTime()) {
            keyTime = dateFormat.format(TimeUtils.networkTime());
        } else {
            keyTime = dateFormat.format(System.currentTimeMillis());
        }
        return "key_timer_" + keyTime;
    }
}
