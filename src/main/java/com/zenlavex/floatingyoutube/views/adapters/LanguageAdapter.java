/*
 * Lists the languages a user can pick and stores the choice. Each bind compares the row's language
 * code with the code held in Hawk under "key_language_code", defaulting to "en", to show the check
 * mark. A tap stores the code and name, then notifies the OnLanguageSelectListener. Colors follow
 * SettingsPrefs.isDarkTheme and are re-read on every bind.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.LanguageModel;

import java.util.ArrayList;

import unnamed.SettingsPrefs;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
private ArrayList<LanguageModel> languages;
private Context context;
/**
 * Must be set through setListener before any row is tapped, since onLanguageClicked calls it
 * without a check.
 */
private OnLanguageSelectListener listener;

public LanguageAdapter(Context context, ArrayList<LanguageModel> languages) {
        this.context = context;
        this.languages = languages;
        }

@Override
public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
        }

public LanguageAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while bindItem resolves colors through the context
        // passed to the constructor.
        View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bc, parent, false);

        return new LanguageAdapter.ViewHolder(itemView);
        }

@Override
public void onBindViewHolder(LanguageAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
        }

public void bindItem(LanguageAdapter.ViewHolder holder, int position) {
        LanguageModel language = languages.get(position);

        int resDivider = context.getResources().getColor(SettingsPrefs.isDarkTheme()
        ? R.color.bh : R.color.bg);
        int resNameLanguage = context.getResources().getColor(SettingsPrefs.isDarkTheme()
        ? R.color.c5 : R.color.bu);

        holder.rlDivider.setBackgroundColor(resDivider);
        holder.tvNameLanguage.setTextColor(resNameLanguage);
        // The check mark takes the same tint as the name text, so the icon and the name switch
        // theme together.
        holder.ivSelectLanguage.setColorFilter(resNameLanguage);

        // Only the final row drops its divider. Setting VISIBLE otherwise undoes a GONE left on a
        // recycled holder.
        if (position == languages.size() - 1) {
        holder.rlDivider.setVisibility(View.GONE);
        } else {
        holder.rlDivider.setVisibility(View.VISIBLE);
        }

        // With no stored code, only the row whose code equals "en" is marked.
        if (TextUtils.equals(language.getLanguageCode(), Hawk.get("key_language_code", "en"))) {
        holder.ivSelectLanguage.setVisibility(View.VISIBLE);
        } else holder.ivSelectLanguage.setVisibility(View.GONE);

        holder.tvNameLanguage.setText(language.getNameLanguage());

        holder.itemView.setOnClickListener(view -> {
        onLanguageClicked(language, view);
        });
        }

private void onLanguageClicked(LanguageModel language, View view) {
        // The name is stored next to the code, but only the code is read back in bindItem to pick
        // the checked row.
        Hawk.put("key_language_code", language.getLanguageCode());
        Hawk.put("key_language_name", language.getNameLanguage());

        listener.onSelectLanguage(language);
        }

@Override
public int getItemCount() {
        return languages.size();
        }

public void setListener(LanguageAdapter.OnLanguageSelectListener listener) {
        this.listener = listener;
        }

public interface OnLanguageSelectListener {
    void onSelectLanguage(LanguageModel language);
}

public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.p2)
    TextView tvNameLanguage;
    @BindView(R.id.jr)
    RelativeLayout rlDivider;
    @BindView(R.id.eu)
    ImageView ivSelectLanguage;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
}
