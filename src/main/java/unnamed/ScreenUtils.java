/*
 * Converts dp to pixels, truncating, and places items in five equal columns across the system
 * display width.
 */
package unnamed;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getBaseMargin() {
        return getScreenWidth() / 10 - dpToPx(19);
    }

    public static int getItemX(int index) {
        // With width 1080 and density 3, index 2 gives 1080/5*2 + (108 - 57) = 483, the column
        // centre moved left by 19 dp.
        return getScreenWidth() / 5 * index + getBaseMargin();
    }
}
