/*
 * Shows a playlist's videos in a list and lets the user play them all. The constructor inflates
 * and binds the layout, sets a vertical LinearLayoutManager and applies the theme. showPlaylist
 * then copies the given model's videos into the playlist field, gives them to a new
 * HistoryVideoAdapter and fills the title, channel and count labels. The play-all control sends
 * the copied list to PlayerService as a foreground service start, then dismisses the dialog.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.adapters.HistoryVideoAdapter;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.SettingsPrefs;

public class PlaylistVideoDialog extends Dialog {
    @BindView(R.id.ld)
    RecyclerView rvPlaylist;
    @BindView(R.id.fz)
    LinearLayout llBackgroundDialogPlaylist;
    @BindView(R.id.ed)
    ImageView ivPlayAll;
    @BindView(R.id.qb)
    TextView tvTitlePlaylist;
    @BindView(R.id.oa)
    TextView tvChannelTitlePlaylist;
    @BindView(R.id.pr)
    TextView tvSizePlaylist;

    private HistoryVideoAdapter adapter;

    /**
     * Owned by the dialog and refilled in place by showPlaylist; the adapter receives this same
     * list object.
     */
    private ArrayList<VideoModel> playlist = new ArrayList<>();

    public PlaylistVideoDialog(Context context) {
        super(context, R.style.in);
        setup();
    }

    private void setup() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b6);
        ButterKnife.bind(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of the list view itself.
        rvPlaylist.setHasFixedSize(true);
        rvPlaylist.setLayoutManager(layoutManager);

        applyTheme();
    }

    public void showPlaylist(VideoModel playlist) {
        // Clearing first makes a repeated call replace the previous playlist rather than append to
        // it.
        this.playlist.clear();
        this.playlist.addAll(playlist.getArrVideoPlaylist());
        // Each call attaches a fresh adapter instead of notifying the old one.
        adapter = new HistoryVideoAdapter(getContext(), this.playlist, true, false);
        rvPlaylist.setAdapter(adapter);

        tvTitlePlaylist.setText(playlist.getTitle());
        tvChannelTitlePlaylist.setText(playlist.getChannelTitle());
        // The count comes from getSizePlaylist, not from the copied list. Only exactly 1 is
        // singular: 1 gives "1 video", while 0 and 5 give "0 videos" and "5 videos".
        if (playlist.getSizePlaylist() == 1) {
            tvSizePlaylist.setText(String.format("%s video", playlist.getSizePlaylist()));
        } else {
            tvSizePlaylist.setText(String.format("%s videos", playlist.getSizePlaylist()));
        }
    }

    private void applyTheme() {
        Drawable backgroundMain = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ?
                R.drawable.cm :
                R.drawable.cl);

        int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ?
                R.color.c5 :
                R.color.bu);

        llBackgroundDialogPlaylist.setBackground(backgroundMain);
        tvTitlePlaylist.setTextColor(textColor);
        // Only the title takes the theme text colour; the channel and count labels keep their
        // layout colours.
        ivPlayAll.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
    }

    @OnClick(R.id.ed)
    public void onViewClicked() {
        // Does nothing when the list is empty, for example before showPlaylist has run, and the
        // dialog then stays open.
        if (playlist != null && playlist.size() > 0) {
            Intent i = new Intent(getContext(), PlayerService.class);
            i.putExtra("play_all", true);
            // The ArrayList goes in as a Serializable extra, so VideoModel must be serializable
            // for the service to receive it.
            i.putExtra("array_video_play", playlist);
            // Starting as a foreground service obliges PlayerService to call startForeground
            // shortly after it starts on Android 8 and later.
            ContextCompat.startForegroundService(getContext(), i);
            dismiss();
        }
    }
}
