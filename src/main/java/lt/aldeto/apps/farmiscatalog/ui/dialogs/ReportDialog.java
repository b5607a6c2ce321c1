/*
 * Base report dialog: subclasses supply the product name, type title and id, and the dialog sends
 * a problem report for them to the catalog API. onCreate binds the form, fills in the stored email
 * and wires Send and Cancel. Send validates both fields, stores the email, swaps the buttons for a
 * spinner and posts the report; the HTTP status, or an error code mapped from a network failure,
 * goes to onResponseFromServer. A 2xx status fades in a success panel and dismisses after a
 * second; any other code fades in a failure reason that reverts to the form after four seconds or
 * on tap, using the shared handler.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.UnknownHostException;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.preferences.AppPreferences;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.utils.ErrorDecoder;
import lt.aldeto.libraries.catalogapi.api.CatalogApi;
import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.libraries.catalogapi.api.RetroUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ReportDialog extends AlertDialog {
    protected CatalogApi catalogApi;

    protected TextInputEditText contactEmailEdit;
    protected TextInputEditText problemEdit;
    protected TextInputLayout contactEmailEditLayout;
    protected TextInputLayout problemEditLayout;
    protected ImageView imageView;
    protected ProgressBar progressBar;
    protected TextView productName;
    protected TextView productNameTitle;
    protected TextView send;
    protected TextView cancel;
    protected View problemContent;
    protected View problemSuccess;
    protected View problemFailed;
    /**
     * Created in onCreate, so it exists only after the dialog is first created; it runs the
     * delayed dismiss and the failure revert.
     */
    Handler handler;
    /**
     * Sent as the last argument of postProblem, so one subclass can report different kinds of
     * problem.
     */
    protected String type;

    public ReportDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    public ReportDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        this.type = type;
    }

    public ReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String type) {
        super(context, cancelable, cancelListener);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged every time onCreate runs, not on each send.
        AnalyticsMonitor.getInstance().logEvent("report_dialog_shown", null);

        // A new API client is built on every onCreate; no other code in this class creates one.
        catalogApi = RetroUtils.getSimpleRetrofit(getContext(), Cons.serverUrl("https://catalog-api.example/api/"), null)
                .create(CatalogApi.class);

        handler = new Handler();
        // All the findViewById calls below depend on this layout being set first.
        setContentView(R.layout.lt_aldeto_catalogui_activity_catalog_product_report);
        // Allows the soft keyboard to appear for the text inputs
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        contactEmailEdit = findViewById(R.id.emailInput);
        problemEdit = findViewById(R.id.problemInput);
        contactEmailEditLayout = findViewById(R.id.emailInputLayout);
        problemEditLayout = findViewById(R.id.problemInputLayout);
        productNameTitle = findViewById(R.id.product_name_title);
        imageView = findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);
        send = findViewById(R.id.send);
        cancel = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress_bar);
        productName = findViewById(R.id.product_name);
        // TextUtils.isEmpty treats null as empty, so a subclass returning null or "" hides the
        // product name row.
        productName.setVisibility(TextUtils.isEmpty(getProductName()) ? View.GONE : View.VISIBLE);
        productName.setText(getProductName());
        productNameTitle.setText(getProductTypeTitle());
        problemSuccess = findViewById(R.id.problem_success);
        problemFailed = findViewById(R.id.problem_failed);
        problemContent = findViewById(R.id.problem_content);
        problemContent.setVisibility(View.VISIBLE);

        // Pre-fills the email that a previous successful validation stored.
        contactEmailEdit.setText(AppPreferences.USER_EMAIL.get(getContext()));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        // The spinner stays hidden until a valid Send.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void onSendClicked() {
        // Both fields are checked on every click so that both errors can appear at once, and each
        // error is cleared once its field is valid.
        String email = contactEmailEdit.getText().toString();
        boolean error;
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            contactEmailEditLayout.setError("Bad email");//TODO: Localize
            error = true;
        } else {
            contactEmailEditLayout.setError(null);
            error = false;
        }

        String problem = problemEdit.getEditableText().toString();

        // Counts characters, including spaces: "a" is rejected and "ab" passes.
        if (problem.length() < 2) {
            problemEditLayout.setError("Problem details not enetered."); //TODO: Localize
            error = true;
        } else {
            problemEditLayout.setError(null);
        }

        if (error) {
            return;
        }

        // The email is stored as soon as validation passes, before the server answers.
        AppPreferences.USER_EMAIL.set(getContext(), email);
        // Hiding Send and Cancel while the request runs prevents a second submit or a dismiss
        // mid-request.
        progressBar.setVisibility(View.VISIBLE);
        send.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.INVISIBLE);

        catalogApi.postProblem(getId(), email, problem, type)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any HTTP response, including 4xx and 5xx, passes its status code through
                        // unchanged.
                        onResponseFromServer(response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        // UnknownHostException is itself an IOException, so it must be tested
                        // first to get its own code.
                        if (t instanceof UnknownHostException) {
                            onResponseFromServer(ErrorDecoder.EXCEPTION_CLIENT_PROTOCOL);
                        } else if (t instanceof IOException) {
                            onResponseFromServer(ErrorDecoder.EXCEPTION_IO);
                        }
                    }
                });
    }

    private void onCancelClicked() {
        dismiss();
    }

    protected abstract String getProductName();

    protected abstract String getProductTypeTitle();

    protected abstract int getId();

    /**
     * Only codes from 200 to 299 count as success: 204 succeeds, while 404 or any ErrorDecoder
     * code fails.
     */
    public void onResponseFromServer(int responseCode) {
        progressBar.setVisibility(View.INVISIBLE);
        if (responseCode >= 200 && responseCode < 300) {
            animateSuccess();
        } else {
            animateFailure(responseCode);
        }
    }

    /**
     * Fades the form out and the failure reason in over 250 ms. A tap or a 4000 ms delay then runs
     * animateFailureOut.
     */
    private void animateFailure(int responseCode) {
        fadeContentOut();
        ((TextView) problemFailed.findViewById(R.id.reason)).setText(ErrorDecoder.decodeError(getContext(), responseCode));
        problemFailed.setVisibility(View.VISIBLE);
        problemFailed.setAlpha(0f);
        problemFailed.animate().alpha(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // If the fade-in is cancelled, the panel is forced fully visible so the reason is
                // still readable.
                problemFailed.setAlpha(1f);
            }
        });
        problemFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the pending delayed run so a tap does not lead to a second revert four
                // seconds later.
                handler.removeCallbacks(animateFailureOut);
                animateFailureOut.run();
            }
        });
        handler.postDelayed(animateFailureOut, 4000);
    }

    /**
     * Send and Cancel stay hidden; the dialog closes 1000 ms after the success panel starts to
     * fade in.
     */
    private void animateSuccess() {
        fadeContentOut();
        problemSuccess.setVisibility(View.VISIBLE);
        problemSuccess.setAlpha(0f);
        problemSuccess.animate().alpha(1f).setDuration(250);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    /**
     * After the 300 ms fade the form becomes INVISIBLE rather than GONE, so the dialog keeps its
     * size for the overlay panels.
     */
    private void fadeContentOut() {
        problemContent.setAlpha(1f);
        problemContent.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                problemContent.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Resets the form to visible at alpha 0 and fades it back in over 300 ms, reversing
     * fadeContentOut.
     */
    private void fadeContentIn() {
        problemContent.clearAnimation();
        problemContent.setVisibility(View.VISIBLE);
        problemContent.setAlpha(0f);

        problemContent.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                problemContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Restores the form and its buttons so the user can edit and send again, then fades the
     * failure panel out.
     */
    Runnable animateFailureOut = new Runnable() {
        @Override
        public void run() {
            // Clearing the tap listener first stops a second tap from running the revert again.
            problemFailed.setOnClickListener(null);
            fadeContentIn();
            send.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            problemFailed.setAlpha(1f);

            problemFailed.animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    problemFailed.setVisibility(View.INVISIBLE);
                }
            });
        }
    };
}
