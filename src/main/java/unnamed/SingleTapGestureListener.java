/*
 * Claims every single-tap release by returning true; other gestures keep the default behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
