/*
 * Seeds four titled videos into Hawk under the history key, then builds the older MainActivity and
 * switches to its history tab before each test. The tests check that tapping a row sends
 * FloatingService the videos from that row to the end, that Play all sends every video, and that
 * Clear empties both the storage and the list. The ids helper turns a service intent into its
 * ordered video ids so whole lists can be compared.
 */
package com.zenlavex.floatingyoutube.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The history tab of the older main screen: tap plays from that video, Play all, Clear. */
@RunWith(RobolectricTestRunner.class)
public class OldHistoryTest {
    @Rule
    public ServerRule server = new ServerRule();
    private MainActivity main;

    @Before
    public void openHistoryTab() {
        ArrayList<VideoModel> history = new ArrayList<>();
        for (String id : new String[]{"JGwWNGJdvx8", "kJQP7kiw5Fk", "9bZkp7q19f0", "OPf0YbXqDm0"}) {
            VideoModel video = new VideoModel(id);
            video.setTitle("Title " + id);
            history.add(video);
        }
        // This must happen before the activity is built so the history tab reads these four
        // videos.
        Hawk.put("KEY_ARRAY_HISTORY_VIDEO", history);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_history).performClick();
        // 100 ms lets the tab switch run. The WebView being GONE confirms the history list has
        // replaced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, main.findViewById(R.id.my_webview).getVisibility());
    }

    private static List<String> ids(Intent play) {
        List<String> ids = new ArrayList<>();
        for (VideoModel video : OldMainTest.videos(play)) ids.add(video.getVideoId());
        return ids;
    }

    @Test
    public void tapPlaysFromThatVideoAndPlayAllPlaysAll() {
        RecyclerView list = main.findViewById(R.id.rv_history_video);
        // Rows: two videos, the ad row, then the other two.
        assertEquals(5, list.getAdapter().getItemCount());
        // Adapter position 3 is the third video, just after the ad row at position 2. Playback
        // starts from it, so only it and the last video, two ids, are sent.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(List.of("9bZkp7q19f0", "OPf0YbXqDm0"), ids(ServerRule.awaitService()));

        main.findViewById(R.id.btn_play_list).performClick();
        // Play all sends all four stored videos, because the ad row is not a video.
        assertEquals(4, ids(ServerRule.awaitService()).size());
    }

    @Test
    public void clearEmptiesTheHistory() {
        main.findViewById(R.id.iv_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog empties the stored list and shows the no-data panel. It leaves
        // the adapter with zero rows, so the ad row goes too.
        dialog.findViewById(R.id.btn_yes_clear).performClick();
        assertTrue(Hawk.<ArrayList<VideoModel>>get("KEY_ARRAY_HISTORY_VIDEO").isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_history_video)).getAdapter().getItemCount());
    }
}
