/*
 * Replacement in stubs/ for the feedback library, which no registry here serves. FeedMe counts the
 * app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it asks
 * the configured question, then starts counting again. An answer reaches the app's
 * OnReactionInterface as a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package com.aldeto.feedme.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.aldeto.feedme.FeedMe;

public class FeedBackDialogFragment {
    public enum REACTION { ANSWERED }

    public static void show(Activity activity, FeedMe.Conf conf, Listener listener) {
        EditText answer = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(conf.questionTitle)
                .setMessage(conf.question)
                .setView(answer)
                .setPositiveButton("Send", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("question_number", conf.questionNumber);
                    bundle.putString("question", conf.question);
                    bundle.putString("answer", answer.getText().toString());
                    listener.onAnswered(REACTION.ANSWERED, bundle);
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public interface Listener {
        void onAnswered(REACTION reaction, Bundle bundle);
    }
}
