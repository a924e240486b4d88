/*
 * Launches SendActivity through Robolectric with a shared-text intent and checks what the screen
 * does with it. A video link is shown as shared, and the play button appears once the related
 * lookup finishes. Clicking it starts the player service, whose videos or playlist the tests read
 * back through ServerRule.awaitService and OldMainTest.videos. Plain text leads to a not-found
 * dialog, and a failed related lookup still plays the shared video alone. A missing overlay
 * permission shows a dialog that asks for it.
 */
package com.zenlavex.floatingyoutube.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The older link screen, started with an explicit ACTION_SEND text/plain intent. */
@RunWith(RobolectricTestRunner.class)
public class OldSendTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds the intent another app's share would deliver, with the component set explicitly so
     * Robolectric resolves it to SendActivity; setup() runs create, start and resume before the
     * activity is returned.
     */
    private static SendActivity send(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        intent.setClassName("com.zenlavex.floatingyoutube", SendActivity.class.getName());
        return Robolectric.buildActivity(SendActivity.class, intent).setup().get();
    }

    @Test
    public void videoLinkFetchesRelatedListAndPlays() {
        // The id ends before the link's query text.
        SendActivity screen = send("https://youtu.be/JGwWNGJdvx8?si=Ab12");
        // The raw shared text is shown unchanged, query part included, although only the id before
        // the query is used.
        assertEquals("https://youtu.be/JGwWNGJdvx8?si=Ab12", ((TextView) screen.findViewById(R.id.tv_link_url)).getText().toString());
        View play = screen.findViewById(R.id.btn_play);
        // The play button stays hidden until the related lookup finishes, so the test waits for it
        // before clicking.
        assertTrue(ServerRule.await(() -> play.getVisibility() == View.VISIBLE));
        play.performClick();
        ArrayList<com.zenlavex.floatingyoutube.models.VideoModel> list = OldMainTest.videos(ServerRule.awaitService());
        assertEquals("JGwWNGJdvx8", list.get(0).getVideoId());
        // The shared video comes first and the related results from the rule's server follow it,
        // sixteen entries in all.
        assertEquals(16, list.size());
    }

    @Test
    public void watchLinkLooksUpItsVideoId() {
        // The id is taken from the v parameter; the t parameter after it does not become part of
        // the id.
        SendActivity screen = send("https://www.youtube.com/watch?v=kJQP7kiw5Fk&t=3");
        View play = screen.findViewById(R.id.btn_play);
        assertTrue(ServerRule.await(() -> play.getVisibility() == View.VISIBLE));
        play.performClick();
        ArrayList<com.zenlavex.floatingyoutube.models.VideoModel> list = OldMainTest.videos(ServerRule.awaitService());
        assertEquals("kJQP7kiw5Fk", list.get(0).getVideoId());
        // The second entry comes from the related list, after the shared video.
        assertEquals("SlPhMPnQ58k", list.get(1).getVideoId());
    }

    @Test
    public void playlistLinkPlaysThePlaylist() {
        // With a list parameter present, the playlist is played rather than the v id, and the
        // index is not used for it.
        SendActivity screen = send("https://www.youtube.com/watch?v=JGwWNGJdvx8&list=PLSHAPE01&index=2");
        screen.findViewById(R.id.btn_play).performClick();
        Intent play = ServerRule.awaitService();
        assertEquals("PLSHAPE01", play.getStringExtra("KEY_PLAYLIST_ID"));
        assertTrue(play.getBooleanExtra("KEY_IS_PLAYLIST", false));
    }

    @Test
    public void unreadableOrMissingRelatedListPlaysTheSharedVideoAlone() throws Exception {
        // A server whose only item has an id but no snippet, used for the first pass of the loop.
        HttpServer http = ServerRule.answering("{\"items\":[{\"id\":{\"videoId\":\"kJQP7kiw5Fk\"}}]}");
        // An item without its snippet, then no server at all.
        for (String base : new String[]{"http://127.0.0.1:" + http.getAddress().getPort() + "/", "http://127.0.0.1:1/"}) {
            // Pointing base_related at each base in turn sends the related lookup first to the
            // snippet-less server, then to port 1 where nothing listens, so both failure paths are
            // covered.
            Hawk.put("base_related", base);
            View play = send("https://youtu.be/JGwWNGJdvx8").findViewById(R.id.btn_play);
            assertTrue(ServerRule.await(() -> play.getVisibility() == View.VISIBLE));
            // Neither failure leaves an error dialog open; the screen quietly falls back to the
            // shared video.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            play.performClick();
            ArrayList<com.zenlavex.floatingyoutube.models.VideoModel> list = OldMainTest.videos(ServerRule.awaitService());
            assertEquals("JGwWNGJdvx8", list.get(0).getVideoId());
            // Only the shared video remains, so the list holds exactly one entry.
            assertEquals(1, list.size());
        }
        // Stopped with zero delay so the port is released when the test ends.
        http.stop(0);
    }

    @Test
    public void otherTextShowsVideoNotFoundWithHowTo() {
        SendActivity screen = send("just some words");
        View play = screen.findViewById(R.id.btn_play);
        // For plain text the button is visible at once, without the wait the link cases need.
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Video Not Found", ((TextView) dialog.findViewById(R.id.tv_not_found)).getText().toString());
        dialog.findViewById(R.id.btn_how_to_use).performClick();
        // OldSplashTest.next reads the class name of the next activity this screen started.
        assertEquals(HowToUseActivity.class.getName(), OldSplashTest.next(screen));
    }

    @Test
    public void missingPermissionShowsItsDialog() {
        // Overlay permission is denied before the screen is built, so the check runs during setup.
        ShadowSettings.setCanDrawOverlays(false);
        SendActivity screen = send("https://youtu.be/JGwWNGJdvx8");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without the permission the play button stays gone, and the permission dialog is the
        // latest one shown.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_play).getVisibility());
        dialog.findViewById(R.id.btn_allow_permission).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The overlay settings screen is opened for a result, with request code 2.
        assertEquals(2, request.requestCode);
    }
}
