/*
 * A single callback that receives the VideoModel of the tapped row.
 */
package unnamed;

import com.zenlavex.floatingyoutube.models.VideoModel;

/**
 * Receives a tapped video row of the older HistoryVideoAdapter.
 */
public interface OnItemVideoClickListener {
    void onClickItemVideo(VideoModel video);
}
