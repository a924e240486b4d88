/*
 * Turns the stored language code into a Locale and installs it both as the JVM default and in the
 * resources of the given context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * Applies the language chosen in the language list (stored by LanguageAdapter as key_language_code).
 */
public class LocaleHelper {

    public static Locale getSavedLocale() {
        // With nothing stored the code is "en"; the code is taken as the language only, so "vi"
        // gives a Locale with language vi and no country.
        return new Locale(Hawk.get("key_language_code", "en"));
    }

    public static void apply(Context context) {
        Locale locale = getSavedLocale();
        // Setting the default changes it for the whole process, not just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // The changed copy is written back through updateConfiguration with the current display
        // metrics; only the locale differs.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
