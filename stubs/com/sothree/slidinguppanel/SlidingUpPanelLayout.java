// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (AndroidSlidingUpPanel 3.4.0, built on android.support.v4, which does not load here): a vertical layout whose panel state is set in code.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends LinearLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** This stand-in has no drag gesture, so there is no touch to switch on or off. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Sets the panel (the second child) state; the listeners hear of a change at once (no slide animation here). */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }
}
