/*
 * Adds no behaviour to FrameLayout; having only the Context constructor, it is created in code and
 * cannot be inflated from XML.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The root view of YoutubePlayerService's overlay window: the window layout is inflated into it
 * and it is the view added to, moved in and removed from the WindowManager.
 */
public class OverlayRootLayout extends FrameLayout {

    public OverlayRootLayout(Context context) {
        super(context);
    }
}
