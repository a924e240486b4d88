/*
 * Looks up service base addresses in Hawk with defaults given in code, and moves page addresses
 * onto the base_page setting.
 */
package unnamed;

import com.orhanobut.hawk.Hawk;

/**
 * Base addresses of the web services the app calls. Each defaults to the address the code gives;
 * a setting under the same key points it elsewhere (runs and tests point it at this machine).
 */
public class ServerSettings {
    public static String baseUrl(String key, String defaultUrl) {
        // Before Hawk is built nothing can be read from it, so the default is returned without
        // touching Hawk.
        return Hawk.isBuilt() ? Hawk.get(key, defaultUrl) : defaultUrl;
    }

    /** A YouTube page's address on the "base_page" host (default: the host the address has). */
    public static String pageUrl(String url) {
        String host = url.replaceFirst("^(\\w+://[^/]+/).*$", "$1");
        return baseUrl("base_page", host) + url.substring(host.length());
    }
}
