package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import lt.aldeto.apps.farmiscatalog.BuildConfig;
import lt.aldeto.apps.farmiscatalog.FireConfigs;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.databinding.DialogUpdateBinding;

/**
 * Asks the user to update when the remote UpdateDialogVersionCode is above this build's version
 * code. "Update now" opens the app's store page.
 */
public class UpdateDialog {

    /** Whether the dialog is due; showing it is the caller's step. */
    public static boolean showIfTriggered(Activity activity) {
        return FireConfigs.getUpdateDialogVersionCode() > BuildConfig.VERSION_CODE;
    }

    public static void show(final Activity activity) {
        DialogUpdateBinding binding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(R.string.update_title);
        binding.mainText.setText(R.string.update_message);
        new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.no_thanks, null)
                .show();
    }
}
