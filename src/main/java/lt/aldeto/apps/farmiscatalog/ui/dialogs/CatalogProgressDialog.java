/*
 * Wraps a ProgressDialog behind DialogUi so that the same window can first show a spinner and
 * later act as a prompt with buttons. The button setters create each platform button with a
 * listener that does nothing and store the DialogUi listener in a field. The show listener then
 * attaches the stored listeners to the button views and sets the progress bar's visibility from
 * mIsProgress. For these reasons, buttons and setIsProgress must be set before show() to take
 * effect on that showing.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import lt.aldeto.apps.farmiscatalog.DialogUi;

public class CatalogProgressDialog implements DialogUi {

    protected ProgressDialog mDialog;
    /**
     * Each button listener stays null until its setter is called; a button whose listener is still
     * null at show time keeps the platform's default click handling.
     */
    protected DialogUi.OnClickListener mOnNegativeButtonClicked = null;
    protected DialogUi.OnClickListener mOnNeutralButtonClicked = null;
    protected DialogUi.OnClickListener mOnPositiveButtonClicked = null;
    /**
     * Starts as true, so the spinner shows unless setIsProgress(false) is called before show().
     */
    protected boolean mIsProgress = true;

    public CatalogProgressDialog(Context context) {
        mDialog = new ProgressDialog(context);
        // Registered once here; it runs on every show(), so settings changed between showings are
        // applied again.
        mDialog.setOnShowListener(onShowListener);
    }

    @Override
    public void setMessage(String message) {
        mDialog.setMessage(message);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        mDialog.setIndeterminate(indeterminate);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    @Override
    public void setNegativeButton(String text, final DialogUi.OnClickListener onClickListener) {
        // The platform listener is empty; the click action comes from the stored DialogUi
        // listener, which is bound to the button view in onShow.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mOnNegativeButtonClicked = onClickListener;
    }

    @Override
    public void setPositiveButton(String text, final DialogUi.OnClickListener onClickListener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mOnPositiveButtonClicked = onClickListener;
    }

    @Override
    public void setNeutralButton(String text, final DialogUi.OnClickListener onClickListener) {
        mDialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mOnNeutralButtonClicked = onClickListener;
    }

    @Override
    public void show() {
        // Triggers onShowListener, which binds the stored listeners and applies mIsProgress.
        mDialog.show();
    }

    // Replaces the default button handlers so that clicks don't dismiss the dialog automatically
    DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if (mOnNegativeButtonClicked != null) {
                // getButton gives the button view only after the dialog has been built, which is
                // why the binding happens in onShow and not in the setters.
                mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read again on each click, so replacing the listener after
                        // show still changes what the button does.
                        if (mOnNegativeButtonClicked != null) {
                            mOnNegativeButtonClicked.onButtonClick(CatalogProgressDialog.this, v);
                        }
                    }
                });
            }
            if (mOnNeutralButtonClicked != null) {
                mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnNeutralButtonClicked != null) {
                            mOnNeutralButtonClicked.onButtonClick(CatalogProgressDialog.this, v);
                        }
                    }
                });
            }
            if (mOnPositiveButtonClicked != null) {
                mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPositiveButtonClicked != null) {
                            mOnPositiveButtonClicked.onButtonClick(CatalogProgressDialog.this, v);
                        }
                    }
                });
            }

            // Looks up the bar in ProgressDialog's own layout by its platform id; mIsProgress is
            // read at every showing.
            ProgressBar progressBar = mDialog.findViewById(android.R.id.progress);
            progressBar.setVisibility(mIsProgress ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void dismiss() {
        // Any exception from dismissing, such as the window already being gone, is only logged.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIsProgress(boolean isProgress) {
        this.mIsProgress = isProgress;
    }
}
