/*
 * Shows search suggestions and forwards two kinds of tap to an OnSuggestionActionListener. A tap
 * on the row passes the SuggestModel itself, while a tap on the side icon passes only the holder's
 * current adapter position. setSuggestions swaps the whole list and redraws every row.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.SuggestModel;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {
private ArrayList<SuggestModel> suggestions;
/**
 * Both click handlers call this without a check, so it must be set before rows can be tapped.
 */
private OnSuggestionActionListener listener;

public SuggestionAdapter(ArrayList<SuggestModel> suggestions) {
        this.suggestions = suggestions;
        }

public void setSuggestions(ArrayList<SuggestModel> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
        }

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
        }

public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bd, parent, false);

        return new ViewHolder(itemView);
        }

@Override
public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
        }

public void bindItem(ViewHolder holder, int position) {
        SuggestModel suggest = suggestions.get(position);

        holder.tvNameSuggest.setText(suggest.getSuggest());

        holder.itemView.setOnClickListener(view -> {
        onSuggestionClicked(suggest, view);
        });
        // Passing the holder lets the handler read the position at tap time, which stays right
        // after rows move. The position is -1 if the holder has left the adapter.
        holder.ivGoToKeyword.setOnClickListener(view -> {
        onGoToKeywordClicked(holder, view);
        });
        }

private void onSuggestionClicked(SuggestModel suggest, View view) {
        listener.onSuggestionSelected(suggest);
        }

private void onGoToKeywordClicked(SuggestionAdapter.ViewHolder holder, View view) {
        listener.onKeywordSelected(holder.getAdapterPosition());
        }

@Override
public int getItemCount() {
        // suggestions must be non-null, since its size is read directly.
        return suggestions.size();
        }

public void setListener(SuggestionAdapter.OnSuggestionActionListener listener) {
        this.listener = listener;
        }

public interface OnSuggestionActionListener {
    void onKeywordSelected(int position);

    void onSuggestionSelected(SuggestModel suggest);
}

public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.p3)
    TextView tvNameSuggest;
    @BindView(R.id.ds)
    ImageView ivGoToKeyword;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
}
