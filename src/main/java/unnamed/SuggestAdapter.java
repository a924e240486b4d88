/*
 * Binds the text of each SuggestModel into an inflated row and connects the row's click to
 * whatever listener is set when the tap happens. The list is held by reference, so the owner's
 * changes show once RecyclerView is notified; a null list shows no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.SuggestModel;

import java.util.ArrayList;

/**
 * Lists search suggestions on the older main screen; a tapped row goes to the listener.
 */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ViewHolder> {
    private final ArrayList<SuggestModel> suggestions;
    private OnSuggestClickListener listener;

    public SuggestAdapter(ArrayList<SuggestModel> suggestions) {
        // Stored as given, so the caller's list is the one displayed.
        this.suggestions = suggestions;
    }

    public void setOnItemClickListener(OnSuggestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuggestModel model = suggestions.get(position);
        holder.tvSuggest.setText(model.getSuggest());
        // A fresh click lambda is set on every bind and captures this position's model, so a
        // recycled row never reports its earlier model.
        holder.itemView.setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still gets clicks; with
            // none set a tap does nothing.
            if (listener != null) {
                listener.onSuggestClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and onBindViewHolder is only called for positions below
        // this count.
        return suggestions == null ? 0 : suggestions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSuggest;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder instead of on every bind.
            tvSuggest = itemView.findViewById(R.id.tv_suggest);
        }
    }
}
