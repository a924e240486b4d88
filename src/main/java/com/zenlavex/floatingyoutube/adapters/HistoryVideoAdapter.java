/*
 * Shows the stored history videos in a RecyclerView with one ad slot mixed in. The video list is
 * copied into a separate items list, which gets an AdsModel inserted. Item count, view type and
 * binding all read items, so setVideos must rebuild that list and notify. Video rows load a
 * thumbnail with Glide and report taps to the listener. The ad row shows an ad only when the
 * helper reports that placement enabled.
 */
package com.zenlavex.floatingyoutube.adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.AdsModel;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.util.ArrayList;

import unnamed.AdsHelper;
import unnamed.OnItemVideoClickListener;

public class HistoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemVideoClickListener listener;
    private ArrayList<VideoModel> videos;
    /**
     * Mixed list of VideoModel and AdsModel entries that is actually displayed; positions index
     * into this list, not into videos.
     */
    private ArrayList<Object> items;
    private final int viewTypeVideo = 0;
    private final int viewTypeAds = 1;

    public HistoryVideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
        items = new ArrayList<>();
        buildItems(videos);
    }

    /**
     * Assumes setListener was called before any row can be tapped; the cast holds because only
     * video rows get this handler.
     */
    private void onItemClick(Object video, View view) {
        listener.onClickItemVideo((VideoModel) video);
    }

    /**
     * For five videos the result is v0, v1, ad, v2, v3, v4, and for exactly two it is v0, v1, ad.
     * With zero or one video no ad slot is added.
     */
    private void buildItems(ArrayList<VideoModel> videos) {
        items.clear();

        if (videos != null && videos.size() != 0) {
            items.addAll(videos);
            int count = items.size();
            // An ad slot goes right after the first two videos
            if (count >= 2) {
                items.add(2, new AdsModel());
            }
        } else items.clear();
    }

    public void setListener(OnItemVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds items from the new list and redraws every row, because inserting the ad slot shifts
     * positions.
     */
    public void setVideos(ArrayList<VideoModel> videos) {
        this.videos = videos;
        buildItems(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof VideoModel) return viewTypeVideo;
        if (object instanceof AdsModel) return viewTypeAds;
        // Any other object yields -1, which onCreateViewHolder treats as a video row.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        if (object instanceof VideoModel) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Glide.with(context).load(((VideoModel) object).getThumbUrl()).into(itemViewHolder.ivThumbVideo);
            itemViewHolder.tvTitleVideo.setText(((VideoModel) object).getTitle());
            // The click handler is set on every bind because holders are recycled between
            // positions.
            itemViewHolder.itemView.setOnClickListener(view -> onItemClick(object, view));
        } else if (object instanceof AdsModel) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // Uses the same ad key the fragment loads, so a later successful load can refill this
            // slot when the rows are redrawn.
            if(AdsHelper.isEnabled(context, "_ad_history_list")) {
                AdsHelper.showAd(context, "_ad_history_list", adsViewHolder.rlAdsContainer, R.layout.layout_ads_setting);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the ad type, including -1, gets a video row.
        if (viewType != viewTypeAds) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_history_video, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_ads, parent, false);
            return new AdsViewHolder(view);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_ads_container) RelativeLayout rlAdsContainer;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb_video) ImageView ivThumbVideo;
        @BindView(R.id.tv_title_video) TextView tvTitleVideo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
