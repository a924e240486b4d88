/*
 * Shows the watch history as a list mixing video rows with one ad slot. videos holds the history,
 * and items is the display list that buildItems derives from it with an AdsModel at index 2.
 * Adapter positions index items, and toVideoIndex maps a row back into videos. Tapping a row opens
 * a playlist dialog or starts PlayerService. The more popup queues the video or, after a confirm
 * dialog, removes it from the Hawk-stored history and rebuilds the list.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.AdsModel;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.custom.PopupMoreVideo;
import com.zenlavex.floatingyoutube.views.dialog.PlaylistVideoDialog;
import com.zenlavex.floatingyoutube.views.dialog.RemoveVideoDialog;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AddQueueEvent;
import unnamed.AdViewUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ScreenUtils;
import unnamed.ServiceUtils;
import unnamed.SettingsPrefs;

public class HistoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * Returned by getItemViewType and switched on in onCreateViewHolder.
 */
private final int TYPE_ITEM = 0;
private final int TYPE_ADS = 1;
private Context context;
private ArrayList<VideoModel> videos;
/**
 * The videos in order plus at most one AdsModel; getItemCount counts this list, not videos.
 */
private ArrayList<Object> items;
private boolean hideMore;
/**
 * When false, the ad slot stays in items but is bound at zero height with no margins.
 */
private boolean adsEnabled;

public HistoryVideoAdapter(Context context, ArrayList<VideoModel> videos, boolean hideMore, boolean adsEnabled) {
        this.context = context;
        this.videos = videos;
        this.hideMore = hideMore;
        this.adsEnabled = adsEnabled;

        items = new ArrayList<>();
        buildItems(videos);
        }

/**
 * Example: five videos give [v0, v1, ad, v2, v3, v4], six rows. One video gives [v0] with no ad.
 * Two videos put the ad last, at index 2.
 */
private void buildItems(ArrayList<VideoModel> videos) {
        items.clear();

        if (videos == null || videos.size() == 0) {
        items.clear();
        return;
        }

        // Add all videos
        items.addAll(videos);

        // Then add ads at 3rd position
        if (items.size() >= 2) items.add(2, new AdsModel());
        }

/**
 * Swaps the reference, rebuilds items and redraws every row. An in-place edit of videos shows up
 * only after this call.
 */
public void setVideos(ArrayList<VideoModel> videos) {
        this.videos = videos;
        buildItems(videos);

        notifyDataSetChanged();
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default label shares the TYPE_ITEM case, so any unknown type, including -1 from
        // getItemViewType, gets a video row.
        switch (viewType) {
        default:
        case TYPE_ITEM:
        View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bb, parent, false);
        return new ItemViewHolder(itemView);
        case TYPE_ADS:
        View itemAds = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.b_, parent, false);
        return new AdsViewHolder(itemAds);
        }
        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);

        if (object instanceof VideoModel) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        VideoModel video = (VideoModel) object;

        if (context != null) {
        Glide.with(context).load(video.getThumbUrl()).into(itemHolder.ivThumb);
        }
        itemHolder.tvTitle.setText(video.getTitle());
        itemHolder.tvChannelTitle.setText(video.getChannelTitle());

        int resTitle = context.getResources()
        .getColor(SettingsPrefs.isDarkTheme()
        ? R.color.c5
        : R.color.bu);
        int resBackground = context.getResources()
        .getColor(SettingsPrefs.isDarkTheme()
        ? R.color.b6
        : R.color.b7);

        itemHolder.tvTitle.setTextColor(resTitle);
        itemHolder.rlBackgroundItemHistory.setBackgroundColor(resBackground);

        if (hideMore) {
        itemHolder.rlMore.setVisibility(View.GONE);
        } else {
        itemHolder.rlMore.setVisibility(View.VISIBLE);
        }

        // Playlist rows show the detail block with the playlist size. Other rows hide it, which
        // also clears it on a recycled holder.
        if (video.isPlaylist()) {
        itemHolder.llDetailPlaylist.setVisibility(View.VISIBLE);
        itemHolder.tvSizePlaylist.setText(String.valueOf(video.getSizePlaylist()));
        } else {
        itemHolder.llDetailPlaylist.setVisibility(View.GONE);
        }


        itemHolder.rlMore.setOnClickListener(view -> {
        showMorePopup(itemHolder, object, view);
        });
        itemHolder.itemView.setOnClickListener(view -> {
        onVideoClicked(object, view);
        });
        } else if (object instanceof AdsModel) {
        AdsViewHolder adsHolder = (AdsViewHolder) holder;

        // The cast requires rlAdsContainer's parent to hand out RelativeLayout params.
        RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) adsHolder.rlAdsContainer
        .getLayoutParams();

        int marginPx;

        // The ad row shows only when this list allows ads and AdHelper reports ads ready. It then
        // wraps its content with a 3dp margin above and below. Otherwise its height and margins
        // are zero, so the row takes no space.
        if (adsEnabled && AdHelper.isAdReady(context)) {
        marginPx = ScreenUtils.dpToPx(3.0F);

        // The ad layout is filled and tinted only if an ad is held under this placement name.
        // Without one, the row still gets wrap-content height and the 3dp margins.
        if (AdHelper.hasAd(context, "__ad_history_list")) {
        AdHelper.showAd(context, "__ad_history_list", adsHolder.rlAdsContainer, R.layout.az);
        AdViewUtils.populateAdView(context, adsHolder.rlAdsContainer,
        SettingsPrefs.isDarkTheme(), false);
        adsHolder.itemView.setBackgroundResource(SettingsPrefs.isDarkTheme()
        ? R.color.b4
        : R.color.b5);
        }
        itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
        marginPx = 0;
        itemParams.height = 0;
        }

        itemParams.setMargins(0, marginPx, 0, marginPx);
        adsHolder.itemView.setLayoutParams(itemParams);

        }
        }

private void showMorePopup(HistoryVideoAdapter.ItemViewHolder holder, Object object, View view) {
        PopupMoreVideo popupMoreVideo = new PopupMoreVideo(context);
        PopupWindow popupWindow = popupMoreVideo.createPopupWindow();
        // Anchored under the more icon and shifted 170dp to the left of it.
        popupWindow.showAsDropDown(holder.ivMore, -ScreenUtils.dpToPx(170.0F), 0);

        popupMoreVideo.setActionListener(new PopupMoreVideo.OnActionListener() {
@Override
public void onAdd() {
        // If PlayerService is already running, the video goes to it as an AddQueueEvent on
        // EventBus. Otherwise the service is started in the foreground with this video's id and
        // play_all false.
        if (ServiceUtils.isServiceRunning(context, PlayerService.class)) {
        AddQueueEvent event = new AddQueueEvent();
        event.setPlayAll(true);
        event.setVideo((VideoModel) object);
        EventBus.getDefault().post(event);
        } else {
        Intent service = new Intent(context, PlayerService.class);
        service.putExtra("play_all", false);
        service.putExtra("key_video_id", ((VideoModel) object).getVideoId());
        ContextCompat.startForegroundService(context, service);
        }
        }

@Override
public void onRemove() {
        // videos is reloaded from the stored history here, and removeItem edits and saves that
        // list.
        videos = Hawk.get("key_array_history_video", new ArrayList<>());

        RemoveVideoDialog removeVideoDialog = new RemoveVideoDialog(context);
        removeVideoDialog.show();
        removeVideoDialog.setListener(() -> {
        removeItem(holder);
        });
        }

private void removeItem(HistoryVideoAdapter.ItemViewHolder holder) {
        // The position is read when the user confirms. A holder that has left the adapter reports
        // a negative position, and nothing is removed. Example: adapter position 4 maps to video
        // index 3.
        if (holder.getAdapterPosition() < 0 || toVideoIndex(holder.getAdapterPosition()) >= videos.size())
        return;

        videos.remove(toVideoIndex(holder.getAdapterPosition()));
        // The shortened list is saved before setVideos rebuilds items, which puts the ad back at
        // index 2 of the new list.
        Hawk.put("key_array_history_video", videos);

        setVideos(videos);
        }
        });
        }

private void onVideoClicked(Object object, View view) {
        VideoModel video = (VideoModel) object;
        if (video.isPlaylist()) {
        PlaylistVideoDialog dialog = new PlaylistVideoDialog(context);
        dialog.showPlaylist(video);
        dialog.show();
        } else {
        Intent service = new Intent(context, PlayerService.class);
        service.putExtra("play_all", false);
        service.putExtra("key_video_id", video.getVideoId());
        ContextCompat.startForegroundService(context, service);
        }
        }

@Override
public int getItemCount() {
        return items.size();
        }

@Override
public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof VideoModel) return TYPE_ITEM;
        else if (item instanceof AdsModel) return TYPE_ADS;
        else return -1;
        }

public class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pr)
    TextView tvSizePlaylist;
    @BindView(R.id.g9)
    LinearLayout llDetailPlaylist;
    @BindView(R.id.f5)
    ImageView ivThumb;
    @BindView(R.id.q8)
    TextView tvTitle;
    @BindView(R.id.o_)
    TextView tvChannelTitle;
    @BindView(R.id.kf)
    RelativeLayout rlMore;
    @BindView(R.id.e6)
    ImageView ivMore;
    @BindView(R.id.in)
    RelativeLayout rlBackgroundItemHistory;

    public ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

public class AdsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.i1)
    RelativeLayout rlAdsContainer;

    public AdsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/**
 * Skips the ad at position 2. Example: positions 0 and 1 stay 0 and 1, position 3 becomes 2 and
 * position 5 becomes 4. Only video rows call this, so position 2 never reaches it.
 */
private int toVideoIndex(int position) {
        // Ads is at 3rd position
        if (position < 2) return position;

        return position - 1;
        }
        }
