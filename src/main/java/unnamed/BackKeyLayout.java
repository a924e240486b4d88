/*
 * A RelativeLayout that keeps the back key from its children and reports each back release to the
 * listener given to setCallbackOnBackPressed.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class BackKeyLayout extends RelativeLayout {

    private BackPressedListener backListener;

    public interface BackPressedListener {

        void onBackPressed();
    }

    public BackKeyLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of back calls the listener; the press and any repeats fall to the last
        // branch and are consumed too, so children never see back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() ==  KeyEvent.ACTION_UP) {
            backListener.onBackPressed();
            return true;
        } else if(event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }else {
            return true;
        }
    }

    public void setCallbackOnBackPressed(BackPressedListener listener) {
        backListener = listener;
    }
}
