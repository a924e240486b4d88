/*
 * A single callback receiving the SuggestModel bound to the tapped row.
 */
package unnamed;

import com.zenlavex.floatingyoutube.models.SuggestModel;

/**
 * Receives a tapped row of SuggestAdapter.
 */
public interface OnSuggestClickListener {
    void onSuggestClick(SuggestModel model);
}
