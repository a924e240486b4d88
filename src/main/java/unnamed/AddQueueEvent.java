/*
 * Mutable event payload carrying a VideoModel and a playAll flag, both set through setters.
 * hasVideo lets a receiver check for a set video before calling getVideo.
 */
package unnamed;

import com.zenlavex.floatingyoutube.models.VideoModel;

/**
 * EventBus event: a video to append to the running player's queue.
 */
public class AddQueueEvent {
    private VideoModel video;
    private boolean playAll;

    public void setPlayAll(boolean playAll) {
        this.playAll = playAll;
    }

    public void setVideo(VideoModel video) {
        this.video = video;
    }

    public boolean hasVideo() {
        return video != null;
    }

    public VideoModel getVideo() {
        return video;
    }
}
