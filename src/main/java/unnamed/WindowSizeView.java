/*
 * Builds the params for a full-screen, transparent overlay that lets touches through, and forwards
 * every size change of the view to its listener as a rectangle at the origin with the current
 * orientation. The owner adds the view to the WindowManager with these params; the size the window
 * is laid out at is what produces the callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * An invisible full-screen overlay window that only measures: each time its size changes it
 * reports the usable screen area (and the orientation) to its callback. It takes no touches and no
 * focus, so the apps underneath are not disturbed.
 */
public class WindowSizeView extends View {

    private final OnSizeChangedListener listener;

    public WindowSizeView(Context context, OnSizeChangedListener listener) {
        super(context);
        this.listener = listener;
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // From Android O apps must use TYPE_APPLICATION_OVERLAY for overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_TOUCHABLE passes touches to the windows below, NOT_FOCUSABLE leaves key input and
        // the keyboard with other windows, and LAYOUT_IN_SCREEN places the window against the
        // whole screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // A transparent format with nothing drawn keeps the window invisible.
        params.format = PixelFormat.TRANSPARENT;
        // Anchored top-left, so the reported rectangle starts at 0,0.
        params.gravity = Gravity.START | Gravity.TOP;
        return params;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A null listener is allowed; size changes are then dropped.
        if (listener != null) {
            // The orientation is read from the configuration at that moment; a size of 1080 by
            // 2000 is reported as Rect(0, 0, 1080, 2000).
            listener.onSizeChanged(new Rect(0, 0, w, h), getResources().getConfiguration().orientation);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(Rect rect, int orientation);
    }
}
