/*
 * Lists previously watched videos saved with Hawk and lets the user replay them in a floating
 * player. The view is bound and the adapter built in onCreateView. Each onResume reloads the saved
 * list and requests the history-list ad, whose arrival redraws the rows. Playing one tapped video
 * onward, or the whole list, stops any running FloatingService and then either opens
 * AdsMainActivity, when the ad timer is ready and the play ad is enabled, or starts the service
 * directly. In both cases the videos go in an intent extra. A confirmation dialog can wipe the
 * history.
 */
package com.zenlavex.floatingyoutube.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.activities.AdsMainActivity;
import com.zenlavex.floatingyoutube.adapters.HistoryVideoAdapter;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.util.ArrayList;

import unnamed.AdCallback;
import unnamed.AdsHelper;
import unnamed.AdsTimer;
import unnamed.ServiceUtils;

public class HistoryVideoFragment extends Fragment {
    Unbinder unbinder;
    private HistoryVideoAdapter adapter;
    /**
     * Current saved history; replaced on every load, and the list the play actions read from.
     */
    private ArrayList<VideoModel> historyVideos;
    private ArrayList<VideoModel> playList;
    @BindView(R.id.rv_history_video) RecyclerView rvHistoryVideo;

    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.btn_play_list) RelativeLayout btnPlayList;
    @BindView(R.id.iv_clear_history) ImageView ivClearHistory;

    /**
     * Created in setupRecyclerView, so it exists before any row tap can schedule the reset.
     */
    private Handler handler;
    /**
     * Guards playFrom against repeated taps; cleared by a tap and restored two seconds later.
     */
    private boolean canPlay = true;

    /**
     * Reads the saved list again so changes made while the fragment was paused appear, then shows
     * the empty placeholder only when the list is empty.
     */
    private void loadHistory() {
        historyVideos = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<VideoModel>());
        adapter.setVideos(historyVideos);
        if (historyVideos.size() > 0) {
            rlNoData.setVisibility(View.GONE);
        } else rlNoData.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        handler = new Handler();
        historyVideos = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<VideoModel>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHistoryVideo.setLayoutManager(layoutManager);
        rvHistoryVideo.setHasFixedSize(true);
        adapter = new HistoryVideoAdapter(getContext(), historyVideos);
        rvHistoryVideo.setAdapter(adapter);
        adapter.setListener(this::playFrom);
    }

    /**
     * Builds the queue from the tapped video to the end of history. With five videos and a tap on
     * the third (index 2), the queue holds indexes 2, 3 and 4. The lookup uses indexOf, so it
     * depends on how VideoModel defines equality.
     */
    private void playFrom(VideoModel video) {
        if (canPlay) {
            canPlay = false;
            int videoIndex = historyVideos.indexOf(video);
            playList = new ArrayList<>();
            for (int i = videoIndex; i < historyVideos.size(); i++) {
                // Each entry is a fresh VideoModel carrying only the title, thumbnail URL and
                // video id.
                VideoModel model = new VideoModel();
                model.setTitle(historyVideos.get(i).getTitle());
                model.setThumbUrl(historyVideos.get(i).getThumbUrl());
                model.setVideoId(historyVideos.get(i).getVideoId());
                playList.add(model);
            }

            // The running player is stopped first so the new queue replaces it rather than running
            // alongside it.
            ServiceUtils.stopService(getActivity(), FloatingService.class);
            if (AdsTimer.isReady() && AdsHelper.isEnabled(getActivity(), "_ad_play")) {
                Intent intent = new Intent(getActivity(), AdsMainActivity.class);
                intent.putExtra("KEY_ARRAY_VIDEO", playList);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FloatingService.class);
                intent.putExtra("KEY_ARRAY_VIDEO", playList);
                // From Android 8.0 on, a service started while the app may be in the background
                // must go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(intent);
                } else getActivity().startService(intent);

            }
            // Ignore further taps for two seconds
            handler.postDelayed(this::resetCanPlay, 2000L);
        }
    }

    private void resetCanPlay() {
        canPlay = true;
    }

    /**
     * On success the adapter redraws every row so the ad row can show the freshly loaded ad; a
     * failure is only logged with the ad key.
     */
    private void loadAd(String adKey) {
        AdsHelper.loadAd(getActivity(), adKey, new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdError() {
                super.onAdError();
                Log.e("HistoryVideoFragment", "onAdError: " + adKey);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since it uses the bound RecyclerView.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches their click listeners.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the adapter that onCreateView has already built, so the placeholder and rows
        // reflect the latest saved history.
        loadHistory();
        loadAd("_ad_history_list");
    }

    @OnClick({R.id.btn_play_list, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play_list:
                playAll();
                break;
            case R.id.iv_clear_history:
                showClearDialog();
                break;
        }
    }

    /**
     * Does nothing when history is empty. Otherwise it sends the whole list, without copying
     * entries and without playFrom's two-second tap guard.
     */
    private void playAll() {
        if (historyVideos != null && historyVideos.size() > 0) {
            ServiceUtils.stopService(getActivity(), FloatingService.class);
            if (AdsTimer.isReady() && AdsHelper.isEnabled(getActivity(), "_ad_play")) {
                Intent intent = new Intent(getActivity(), AdsMainActivity.class);
                intent.putExtra("KEY_ARRAY_VIDEO", historyVideos);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FloatingService.class);
                intent.putExtra("KEY_ARRAY_VIDEO", historyVideos);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(intent);
                } else getActivity().startService(intent);
            }
        }
    }

    /**
     * A title-less dialog with a transparent window background, so only the custom layout is
     * drawn.
     */
    private void showClearDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_clear);

        ImageView btnCloseClear = dialog.findViewById(R.id.btn_close_clear);
        TextView btnYesClear = dialog.findViewById(R.id.btn_yes_clear);
        TextView btnNoClear = dialog.findViewById(R.id.btn_no_clear);
        // The close and No buttons only dismiss the dialog; Yes clears the history.
        btnCloseClear.setOnClickListener(view -> dismissClearDialog(dialog, view));
        btnYesClear.setOnClickListener(view -> clearHistory(dialog, view));
        btnNoClear.setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();
    }

    private static void dismissClearDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Clears the list in memory, stores the empty list under the same key, then reloads so the
     * adapter empties and the placeholder shows.
     */
    private void clearHistory(Dialog dialog, View view) {
        historyVideos.clear();
        Hawk.put("KEY_ARRAY_HISTORY_VIDEO", historyVideos);
        loadHistory();
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
