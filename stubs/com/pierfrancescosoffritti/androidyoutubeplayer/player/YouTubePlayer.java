// Stand-in for the old android-youtube-player library (PierfrancescoSoffritti), not served: the player a ready YouTubePlayerView hands out.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

/**
 * Only these four calls exist here; the library's player also offers others, such as cueVideo and
 * seekTo.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();

    boolean addListener(AbstractYouTubePlayerListener listener);
}
