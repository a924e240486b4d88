/*
 * Shows saved search texts as rows, each built from the layout for suggestion history, and reports
 * a tapped row's SuggestHistoryModel to the listener present at tap time. The list passed in is
 * held by reference, so later edits by the owner appear after RecyclerView is notified; a null
 * list yields zero rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.SuggestHistoryModel;

import java.util.ArrayList;

/**
 * Lists saved searches on the older main screen; a tapped row goes to the listener.
 */
public class SuggestHistoryAdapter extends RecyclerView.Adapter<SuggestHistoryAdapter.ViewHolder> {
    private final ArrayList<SuggestHistoryModel> histories;
    private OnSuggestHistoryClickListener listener;

    public SuggestHistoryAdapter(ArrayList<SuggestHistoryModel> histories) {
        // Not copied: the owner's list is the one bound.
        this.histories = histories;
    }

    public void setOnItemClickListener(OnSuggestHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params; RecyclerView attaches the row itself, hence
        // attachToRoot false.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_suggest_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuggestHistoryModel model = histories.get(position);
        holder.tvHistory.setText(model.getHistory());
        // Rebinding replaces the click lambda, so a reused row always reports the model of its
        // current position.
        holder.itemView.setOnClickListener(view -> {
            // A listener set after binding still receives taps; with no listener a tap is dropped.
            if (listener != null) {
                listener.onSuggestHistoryClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null reads as zero rows, which also keeps onBindViewHolder from being called.
        return histories == null ? 0 : histories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvHistory;

        ViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and kept for all later binds.
            tvHistory = itemView.findViewById(R.id.tv_suggest_history);
        }
    }
}
