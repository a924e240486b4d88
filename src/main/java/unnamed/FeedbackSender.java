/*
 * Builds a mailto intent with subject and body and hands it to the system chooser, so the user
 * picks the mail app that sends it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Sends the user's feedback to the app's support address by mail, as the older settings screen
 * does: subject "Feedback <app label> on <manufacturer> <model>", the typed text as the body,
 * followed by the star rating when one was given.
 */
public class FeedbackSender {

    public static void send(Context context, int rating, String feedback) {
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // A rating of zero or less counts as none: rating 4 appends a blank line and "Rating: 4/5"
        // to the text, while rating 0 sends the text alone.
        String body = rating > 0 ? feedback + "\n\nRating: " + rating + "/5" : feedback;
        // ACTION_SENDTO with a mailto URI limits the offered apps to those handling mail.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + appName + " on " + Build.MANUFACTURER + " " + Build.MODEL);
        mail.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(mail, "Send email..."));
    }
}
