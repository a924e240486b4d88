/*
 * Pulls a video link out of free text and a video id out of a link.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

public class YoutubeLinkUtils {

    private static String[] youtubeHosts = {
            "http://youtu.be", "https://youtu.be", "http://www.youtu.be", "https://www.youtu.be",
            "http://youtube.com", "https://youtube.com", "http://www.youtube.com", "https://www.youtube.com"
    };

    public static String extractLink(Editable editable) {
        if(editable == null || TextUtils.isEmpty(editable.toString())) {
            return null;
        }

        String rawLink = editable.toString();
        for (String host : youtubeHosts) {
            try {
                if(rawLink.contains(host)) {
                    String link = rawLink.substring(rawLink.indexOf(host));
                    int spaceIndex = link.indexOf(" ");
                    if(spaceIndex > 0) {
                        link = link.substring(0, spaceIndex);
                    }
                    int enterIndex = link.indexOf("\n");
                    if(enterIndex > 0) {
                        link = link.substring(0, enterIndex);
                    }
                    Log.e("LinkUtil", "trimLink: " + rawLink + " => " + link);

                    return link;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String extractVideoId(String youtubeUrl) {
        youtubeUrl = youtubeUrl.replaceAll(">", "").replaceAll("<", "");
        String id = youtubeUrl;
        String[] split = youtubeUrl.split("vi/|v=|/v/|youtu\\.be/|/embed/");
        if(split.length >= 2 && split[1] != null) {
            id = split[1].split("[^0-9a-zA-Z_\\-]")[0];
        }
        if(id.length() > 11) {
            id = id.substring(0, 11);
        }
        return id;
    }
}
