/*
 * Shows videos as rows with thumbnail, title and channel, and marks as playing the row whose video
 * id matches currentVideoId. Rows can be picked, dragged, swiped out or removed from a popup.
 * Clicks go to an OnVideoClickListener, while moves and removals post a MoveVideoEvent on the
 * default EventBus carrying selectedPosition, which is kept in step with each change. The list is
 * held by reference and changed in place, so the owner sees the same edits.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.custom.PopupMoreService;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import unnamed.MoveVideoEvent;
import unnamed.ScreenUtils;
import unnamed.SettingsPrefs;
import unnamed.VideoItemTouchCallback;

public class VideoAdapter
    extends RecyclerView.Adapter<VideoAdapter.ViewHolder>
    implements VideoItemTouchCallback.ItemTouchAdapter {
  private Context context;
  private ArrayList<VideoModel> videos;
  private OnVideoClickListener clickListener;
  private PopupMoreService popupMoreService;
  /**
   * Index the adapter treats as playing: moves and removals shift and post it, and clicks set it.
   * It starts at 0, as does previousSelectedPosition, so a first click on row 3 refreshes rows 3
   * and 0.
   */
  private int selectedPosition = 0;
  private int previousSelectedPosition = 0;
  /**
   * The playing highlight compares each row's video id with this value rather than using
   * selectedPosition; it stays null until setCurrentVideoId is called.
   */
  private String currentVideoId;

  public VideoAdapter(Context context, ArrayList<VideoModel> videos) {
    this.context = context;
    this.videos = videos;
  }

  public void setVideos(ArrayList<VideoModel> videos) {
    this.videos = videos;
    notifyDataSetChanged();
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.be, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    VideoModel video = videos.get(i);
    Glide.with(context).load(video.getThumbUrl()).into(viewHolder.ivThumb);
    viewHolder.tvTitle.setText(video.getTitle());
    viewHolder.tvChannelTitle.setText(video.getChannelTitle());
    // Listeners are set anew on each bind, since a recycled holder keeps the last row's callbacks.
    // The item click reads the holder's position only when clicked, so it stays right after drags
    // that did not rebind.
    viewHolder.rlMore.setOnClickListener(v -> showMorePopup(viewHolder, video, v));
    viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));
    // Theme colours are read on every bind, so a theme switch shows once rows are rebound.
    int colorBackgroundPlaying =
        context.getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.c5);
    int colorTitle = context.getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bu);
    Drawable bgShape = context.getResources().getDrawable(
        SettingsPrefs.isDarkTheme() ? R.color.bm : R.color.bn);
    viewHolder.rlBackgroundItem.setBackgroundColor(colorBackgroundPlaying);
    viewHolder.tvTitle.setTextColor(colorTitle);
    viewHolder.rlItemSelect.setBackground(bgShape);
    viewHolder.ivMore.setColorFilter(colorTitle);

    // Matching by id lets the highlight follow the video wherever it sits. Each bind of that row
    // saves its position under the Hawk key position_video_playing.
    if (TextUtils.equals(video.getVideoId(), getCurrentVideoId())) {
      viewHolder.ivChangePosition.setVisibility(View.GONE);
      viewHolder.rlItemSelect.setVisibility(View.VISIBLE);
      viewHolder.ivPlaying.setVisibility(View.VISIBLE);
      Hawk.put("position_video_playing", viewHolder.getAdapterPosition());
    } else {
      viewHolder.ivChangePosition.setVisibility(View.VISIBLE);
      viewHolder.rlItemSelect.setVisibility(View.GONE);
      viewHolder.ivPlaying.setVisibility(View.GONE);
    }
  }

  /**
   * Each call makes a new PopupMoreService and keeps only the latest, which is the one
   * dismissPopup closes. The x offset of minus 120 dp equals the popup's 120 dp width, so the
   * popup opens below the more icon with its right edge at the icon's left edge.
   */
  private void showMorePopup(ViewHolder viewHolder, VideoModel video, View v) {
    popupMoreService = new PopupMoreService(context);
    PopupWindow popupWindow = popupMoreService.createPopupWindow();
    popupWindow.showAsDropDown(viewHolder.ivMore, -ScreenUtils.dpToPx(120.0F), 0);
    popupMoreService.setOnRemoveListener(() -> removeVideo(video, viewHolder));
  }

  /**
   * The playing video cannot be removed here; a toast is shown instead. A negative position means
   * the holder has no current adapter position, and then nothing is removed.
   */
  private void removeVideo(VideoModel video, ViewHolder viewHolder) {
    if (!TextUtils.equals(video.getVideoId(), getCurrentVideoId())) {
      if (viewHolder.getAdapterPosition() >= 0) {
        postPlayingPosition(viewHolder.getAdapterPosition());
        videos.remove(viewHolder.getAdapterPosition());
        setVideos(videos);
      }
    } else {
      Toast.makeText(context, context.getString(R.string.ao), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The listener is told first, then the new and old rows are rebound so their highlight changes.
   * Clicking the same row twice refreshes only that row. The position is read before the
   * listener, whose setVideos leaves the holder without one.
   */
  private void onItemClick(ViewHolder viewHolder, View v) {
    selectedPosition = viewHolder.getAdapterPosition();
    clickListener.onClickVideo(selectedPosition);
    notifyItemChanged(selectedPosition);
    if (previousSelectedPosition != selectedPosition) {
      notifyItemChanged(previousSelectedPosition);
      previousSelectedPosition = selectedPosition;
    }
  }

  @Override public int getItemCount() {
    return videos.size();
  }

  /**
   * Moves the item one swap at a time, which keeps every other item's order, just as a removal
   * plus an insertion would: moving from 0 to 2 turns A,B,C,D into B,A,C,D, then B,C,A,D.
   */
  @Override public boolean onItemMove(int fromPosition, int toPosition) {
    if (fromPosition < toPosition) {
      for (int i = fromPosition; i < toPosition; i++) {
        Collections.swap(videos, i, i + 1);
      }
    } else {
      for (int i = fromPosition; i > toPosition; i--) {
        Collections.swap(videos, i, i - 1);
      }
    }

    // Keep the selected item's position in sync with the move
    if (selectedPosition == fromPosition) {
      selectedPosition = toPosition;
    } else if (fromPosition < selectedPosition && selectedPosition <= toPosition) {
      // Moving from 1 to 4 with the selection at 3 shifts rows 2 to 4 up by one, so the selection
      // becomes 2. Moving from 4 to 1 with the selection at 2 makes it 3. Rows outside the moved
      // span keep their index.
      selectedPosition--;
    } else if (toPosition <= selectedPosition && selectedPosition < fromPosition) {
      selectedPosition++;
    }
    notifyItemMoved(fromPosition, toPosition);
    MoveVideoEvent moveVideoEvent = new MoveVideoEvent();
    moveVideoEvent.setPosition(selectedPosition);
    EventBus.getDefault().post(moveVideoEvent);
    return true;
  }

  /**
   * Swipe removal does not check for the playing video, and it animates only the one row instead
   * of redrawing all rows.
   */
  @Override public void onItemDismiss(int position) {
    postPlayingPosition(position);
    videos.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Posts the playing index after the row at position is removed, as a move does. A removed
   * playing row leaves it just before the row that followed, so auto-play goes on with that row.
   */
  private void postPlayingPosition(int position) {
    // Example: with 3 playing, removing row 1 gives 2, while removing row 5 leaves 3.
    if (position <= selectedPosition) {
      selectedPosition--;
    }
    MoveVideoEvent moveVideoEvent = new MoveVideoEvent();
    moveVideoEvent.setPosition(selectedPosition);
    EventBus.getDefault().post(moveVideoEvent);
  }

  public void setOnVideoClickListener(OnVideoClickListener listener) {
    clickListener = listener;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.k_) RelativeLayout rlItemSelect;
    @BindView(R.id.ef) ImageView ivPlaying;
    @BindView(R.id.de) ImageView ivChangePosition;
    @BindView(R.id.f5) ImageView ivThumb;
    @BindView(R.id.q8) TextView tvTitle;
    @BindView(R.id.o_) TextView tvChannelTitle;
    @BindView(R.id.e6) ImageView ivMore;
    @BindView(R.id.kf) RelativeLayout rlMore;
    @BindView(R.id.im) RelativeLayout rlBackgroundItem;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public void setPreviousSelectedPosition(int previousSelectedPosition) {
    this.previousSelectedPosition = previousSelectedPosition;
  }

  /**
   * Lets the owner move the highlight and refresh both rows; if both indexes are equal, the one
   * row is refreshed twice.
   */
  public void updatePlayingPosition(int previousSelected, int selected) {
    setSelectedPosition(selected);
    setPreviousSelectedPosition(previousSelected);
    notifyItemChanged(previousSelected);
    notifyItemChanged(selected);
  }

  public String getCurrentVideoId() {
    return currentVideoId;
  }

  public void setCurrentVideoId(String currentVideoId) {
    this.currentVideoId = currentVideoId;
  }

  public void dismissPopup() {
    if (popupMoreService != null && popupMoreService.isShowing()) {
      popupMoreService.dismiss();
    }
  }

  public interface OnVideoClickListener {
    void onClickVideo(int pos);
  }
}
