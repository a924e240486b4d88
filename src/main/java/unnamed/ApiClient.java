/*
 * Keeps one Retrofit ApiService per resolved base address. A changed ServerSettings value creates
 * a new service, while the same value reuses the cached one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services over the hosts the older tree names: suggestqueries for suggestions, the /gc
 * key endpoint, YouTube's oEmbed. Each base address is read at call time through ServerSettings
 * (keys "base_suggest", "base_key", "base_oembed"). Callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * Keyed by the full base address and never cleared. It is read and written only inside the
     * synchronized service method.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    public static ApiService getSuggestService() {
        return service(ServerSettings.baseUrl("base_suggest", "https://suggestqueries.google.com/"));
    }

    public static ApiService getBackgroundService() {
        return service(ServerSettings.baseUrl("base_key", "https://track.example/"));
    }

    public static ApiService getService() {
        return service(ServerSettings.baseUrl("base_oembed", "https://www.youtube.com/"));
    }

    /**
     * Same as getService and returns the same cached oEmbed service.
     */
    public static ApiService getInstance() {
        return getService();
    }

    /**
     * Retrofit requires the base address to end in "/", so a ServerSettings value without it makes
     * build throw.
     */
    private static synchronized ApiService service(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(task -> new Handler(Looper.getMainLooper()).post(task))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
