/*
 * Retrofit interface in which each call returns the raw body text for the caller to parse.
 * getVideoInfo and getPage hit the same oEmbed path with the url query. getSuggestions adds q to
 * fixed client and ds parameters.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web calls of the views/ tree, answered as plain text: suggestions (callback-wrapped JSON
 * array), oEmbed JSON for a watch link (title, thumbnail_url, author_name) and the Base64
 * background key.
 */
public interface ApiService {
    @GET("complete/search?client=youtube&ds=yt")
    Call<String> getSuggestions(@Query("q") String query);

    @POST("gc")
    Call<String> getBackground();

    @GET("oembed?format=json")
    Call<String> getVideoInfo(@Query("url") String videoUrl);

    @GET("oembed?format=json")
    Call<String> getPage(@Query("url") String videoUrl);
}
