/*
 * Shows a list of color choices and records the user's pick. Each bind reads the stored color name
 * from Hawk under "key_color_name" to decide whether that row's check mark shows. A tap writes the
 * name and the color value back to Hawk, then tells the registered OnColorChooseListener. Row
 * colors follow SettingsPrefs.isDarkTheme, and the last row has no divider.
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
import com.zenlavex.floatingyoutube.models.ColorModel;

import java.util.ArrayList;

import unnamed.SettingsPrefs;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
private Context context;
private ArrayList<ColorModel> colors;
/**
 * Set through setListener; onColorClicked calls it on every tap, so it must be set before any row
 * can be tapped.
 */
private ColorAdapter.OnColorChooseListener listener;

public ColorAdapter(Context context, ArrayList<ColorModel> colors) {
        this.context = context;
        this.colors = colors;
        }

@Override
public ColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
        }

public ColorAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
        .inflate(R.layout.ba, parent, false);

        return new ColorAdapter.ViewHolder(itemView);
        }

@Override
public void onBindViewHolder(ColorAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
        }

public void bindItem(ColorAdapter.ViewHolder holder, int position) {
        ColorModel colorModel = colors.get(position);

        // Colors are resolved on every bind rather than cached, so rows rebound after a theme
        // switch pick up the new colors.
        int resDivider = context.getResources().getColor(SettingsPrefs.isDarkTheme()
        ? R.color.bh : R.color.bg);
        int resNameColor = context.getResources().getColor(SettingsPrefs.isDarkTheme()
        ? R.color.c5 : R.color.bu);

        holder.rlDivider.setBackgroundColor(resDivider);
        holder.tvNameColor.setTextColor(resNameColor);

        // Both branches set visibility because a recycled holder keeps whatever its previous row
        // left. Only the final row hides its divider.
        if (position == colors.size() - 1) {
        holder.rlDivider.setVisibility(View.GONE);
        } else {
        holder.rlDivider.setVisibility(View.VISIBLE);
        }

        // With nothing stored yet, the comparison is against "Default", so only a color whose name
        // is exactly that string gets the check mark.
        if (TextUtils.equals(colorModel.getNameColor(), Hawk.get("key_color_name", "Default"))) {
        holder.ivSelectColor.setVisibility(View.VISIBLE);
        } else holder.ivSelectColor.setVisibility(View.GONE);

        holder.tvNameColor.setText(colorModel.getNameColor());
        holder.rlColor.setBackgroundResource(colorModel.getCircleColor());

        // The lambda captures the model for this position, so rebinding a recycled holder replaces
        // it with a listener for the new item.
        holder.itemView.setOnClickListener(view -> {
        onColorClicked(colorModel, view);
        });
        }

private void onColorClicked(ColorModel color, View view) {
        // Both name and value are stored, but bindItem reads only the name back to mark the
        // selected row.
        Hawk.put("key_color_name", color.getNameColor());
        Hawk.put("key_color", color.getColor());

        listener.onChooseColor(color);
        }

@Override
public int getItemCount() {
        return colors.size();
        }

public void setListener(ColorAdapter.OnColorChooseListener listener) {
        this.listener = listener;
        }

public interface OnColorChooseListener {
    void onChooseColor(ColorModel colorModel);
}

public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.p1)
    TextView tvNameColor;
    @BindView(R.id.jr)
    RelativeLayout rlDivider;
    @BindView(R.id.et)
    ImageView ivSelectColor;
    @BindView(R.id.ji)
    RelativeLayout rlColor;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
}
