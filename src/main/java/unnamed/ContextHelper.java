/*
 * Builds a context whose configuration carries the saved language, so resources looked up through
 * it resolve in that language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Gives an activity a base context in the saved language.
 */
public class ContextHelper {

    public static Context wrap(Context base) {
        // A copy is changed, so the base context's own configuration stays as it was.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(LocaleHelper.getSavedLocale());
        return base.createConfigurationContext(config);
    }
}
