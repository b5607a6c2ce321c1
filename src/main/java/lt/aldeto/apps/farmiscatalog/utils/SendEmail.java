/*
 * Builds one ACTION_SENDTO mailto intent in the constructor, with the support address, the app
 * name as subject and a body from string resources. send checks that some app can handle it, then
 * shows a chooser, or a long toast when none can.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import lt.aldeto.apps.farmiscatalog.R;

/**
 * An email to the support address, written in the user's email app. Without one, a toast says so.
 */
public class SendEmail {

    private final Intent intent;

    public SendEmail(Activity activity) {
        // A mailto: URI with ACTION_SENDTO makes only apps that handle email match the intent.
        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.contact_message_body));
    }

    /**
     * The activity may differ from the one given to the constructor; the same intent is reused on
     * each call.
     */
    public void send(Activity activity) {
        // Without this check startActivity could throw when no app matches, so the toast is shown
        // instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, R.string.no_email_provider, Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
    }
}
