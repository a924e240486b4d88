// Stand-in for the ad service: styles the view of an ad, which never comes.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AdViewUtils {

    public static void applyStyle(Context context, ViewGroup adContainer, boolean darkTheme, boolean large) {
    }

    public static void styleAdView(Context context, ViewGroup adContainer, boolean darkTheme, boolean large) {
        applyStyle(context, adContainer, darkTheme, large);
    }

    public static void applyAdTheme(Context context, ViewGroup adContainer, boolean darkTheme, boolean large) {
        applyStyle(context, adContainer, darkTheme, large);
    }

    public static void populateAdView(Context context, ViewGroup adContainer, boolean darkTheme, boolean large) {
        applyStyle(context, adContainer, darkTheme, large);
    }
}
