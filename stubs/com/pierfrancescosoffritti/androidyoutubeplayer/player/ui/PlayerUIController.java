// Stand-in for the old android-youtube-player library (PierfrancescoSoffritti), not served: the player's own controls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.ui;

public interface PlayerUIController {
    void showUI(boolean show);

    void showYouTubeButton(boolean show);

    void setVideoTitle(String title);
}
