/*
 * Adds only a relayout hook to the IFrame-API player view, so one instance can be detached from
 * one parent and attached to another.
 */
package unnamed;

import android.content.Context;

/**
 * The player view that moves between the older service's popup window and FullscreenActivity
 * (FloatingService.getPlayer() hands it over). It plays YouTube's IFrame API in a WebView.
 */
public class FloatingView extends YoutubePlayerView {

    public FloatingView(Context context) {
        super(context);
    }

    /**
     * Lays the player out again in its new parent after it was moved.
     */
    public void refresh() {
        // requestLayout remeasures it against the new parent's bounds and invalidate redraws it;
        // both follow a move between parents.
        requestLayout();
        invalidate();
    }
}
