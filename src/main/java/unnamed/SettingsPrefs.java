/*
 * Reads two settings from Hawk storage, with dark theme off and a fixed hex colour when unset.
 */
package unnamed;

import com.orhanobut.hawk.Hawk;

public class SettingsPrefs {

    public static boolean isDarkTheme() {
        return Hawk.get("switch_dark_theme_", false);
    }

    public static String getKeyColor() {
        return Hawk.get("key_color", "#3478F5");
    }
}
