// Stand-in for the NTP time library (TrueTime-style builder, not served): it hands the query on to commons-net's NTPUDPClient.
package unnamed;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

/**
 * One offset from server clock to device clock is shared by all instances; each successful
 * initialize() overwrites it, and networkTime() adds it to the current device time.
 */
public class TimeUtils {

    /** Network time minus device time, known once a sync has answered. */
    private static volatile Long offsetMillis;

    private String ntpHost = "time.google.com";
    private int ntpPort = 123;
    private int timeoutMillis = 30 * 1000;
    private boolean loggingEnabled;

    public static TimeUtils build() {
        return new TimeUtils();
    }

    public TimeUtils withNtpHost(String host) {
        // "host:port" names another port (runs and tests point it at this machine).
        int colon = host.lastIndexOf(':');
        // Splitting a port off the host is this stub's own; TrueTime's withNtpHost keeps a plain
        // host name and always queries port 123.
        if (colon > 0) {
            ntpPort = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        this.ntpHost = host;
        return this;
    }

    public TimeUtils withLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
        return this;
    }

    public TimeUtils withConnectionTimeout(int millis) {
        this.timeoutMillis = millis;
        return this;
    }

    /** Asks the NTP server once; on success hasNetworkTime() is true and networkTime() follows it. */
    public void initialize() throws IOException {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(java.time.Duration.ofMillis(timeoutMillis));
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(ntpHost), ntpPort);
            long serverTime = info.getMessage().getTransmitTimeStamp().getTime();
            offsetMillis = serverTime - info.getReturnTime();
            if (loggingEnabled) {
                android.util.Log.d("TimeUtils", "network time offset " + offsetMillis + " ms");
            }
        } finally {
            client.close();
        }
    }

    public static boolean hasNetworkTime() {
        return offsetMillis != null;
    }

    public static Date networkTime() {
        Long offset = offsetMillis;
        if (offset == null) {
            throw new IllegalStateException("network time is not known yet");
        }
        return new Date(System.currentTimeMillis() + offset);
    }
}
