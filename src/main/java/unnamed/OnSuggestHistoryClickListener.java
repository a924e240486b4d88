/*
 * A single callback receiving the SuggestHistoryModel bound to the tapped row.
 */
package unnamed;

import com.zenlavex.floatingyoutube.models.SuggestHistoryModel;

/**
 * Receives a tapped row of SuggestHistoryAdapter.
 */
public interface OnSuggestHistoryClickListener {
    void onSuggestHistoryClick(SuggestHistoryModel model);
}
