/*
 * Formats a millisecond duration as whole hours, "h", two-digit minutes and an apostrophe,
 * dropping seconds; 3,725,000 ms gives 3725 s, hour 1, minute 2, so "1h02'".
 */
package unnamed;

import java.text.DecimalFormat;

public class TimeFormatter {

    private static DecimalFormat twoDigitFormat;
    private static DecimalFormat singleDigitFormat;

    public static String formatDuration(long millis) {
        twoDigitFormat = new DecimalFormat("00");
        singleDigitFormat = new DecimalFormat("0");

        long total = millis / 1000L;
        int hour = (int) (total / 3600L);
        int minute = (int) (total % 3600L / 60L);
        long second = total % 60L;
        return singleDigitFormat.format(hour)+""
                +"h"+
                twoDigitFormat.format(minute)+
                "'";
    }
}
