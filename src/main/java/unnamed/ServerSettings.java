package unnamed;

import com.orhanobut.hawk.Hawk;

/**
 * Base addresses of the web services the app calls. Each defaults to the address the code gives;
 * a setting under the same key points it elsewhere (runs and tests point it at this machine).
 */
public class ServerSettings {
    public static String baseUrl(String key, String defaultUrl) {
        return Hawk.isBuilt() ? Hawk.get(key, defaultUrl) : defaultUrl;
    }
}
