// Stand-in for the old android-youtube-player library (PierfrancescoSoffritti), not served: its player states.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class PlayerConstants {
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
