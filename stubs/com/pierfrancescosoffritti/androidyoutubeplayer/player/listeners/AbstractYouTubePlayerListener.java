// Stand-in for the old android-youtube-player library (PierfrancescoSoffritti), not served: player events, each empty until overridden.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }

    public void onStateChange(PlayerConstants.PlayerState state) {
    }

    public void onCurrentSecond(float second) {
    }

    public void onVideoId(String videoId) {
    }

    public void onVideoDuration(float duration) {
    }
}
