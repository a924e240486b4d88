/*
 * A TextView that acts as if it always has focus: it drops focus-loss and window-focus-loss
 * callbacks and passes on only gains, so TextView's focus-dependent behaviour stays active.
 */
package com.zenlavex.floatingyoutube.views.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewScroll extends TextView {
    
    public TextViewScroll(Context context) {
        super(context);
    }
    
    public TextViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TextViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public TextViewScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    protected void onFocusChanged(boolean hasFocus, int direction,Rect previouslyFocusedRect) {
        // Losing focus is swallowed here, so TextView never runs its own focus-lost handling.
        if (hasFocus)
            super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The same rule applies to the window: only regaining window focus reaches TextView.
        if (hasWindowFocus)
           super.onWindowFocusChanged(hasWindowFocus);
    }
    
    // always report focus so the text keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }
}
