/*
 * Turns a catalog download result code into an error prompt that lets the user retry, either as a
 * new AlertDialog or by reusing a DialogUi already on screen. Retry builds a start intent for
 * CatalogDownService from the catalog id, version, update flag and area unit held in this object,
 * adding only_image for the two image cases. The button handlers read these fields when clicked,
 * not when the prompt is built, so setters called in between change what is retried. Declining
 * reports completion through onCompleted with callId 1. The DialogUi variant's CANCELLED case
 * calls mAsyncTaskCallback, which must be set with setmAsyncTaskCallback before that code can
 * arrive.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import lt.aldeto.apps.farmiscatalog.DialogUi;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.CatalogListener;
import lt.aldeto.apps.farmiscatalog.service.CatalogDownService;
import lt.aldeto.libraries.catalogapi.DownloadResult;

public class CatalogErrorDialog {

    protected Context mContext;
    protected int mCatalogId;
    protected String mCatalogVersion;
    /**
     * Passed on as the catalog_update extra of every retry intent.
     */
    protected boolean update;
    /**
     * Passed on as the catalog_area_unit extra of every retry intent.
     */
    protected String mCatalogAreaUnit;
    /**
     * Used only by the CANCELLED case of the DialogUi variant of failed; it stays null until
     * setmAsyncTaskCallback is called.
     */
    protected CatalogListener mAsyncTaskCallback;
    /**
     * Receives the callId from onCompleted; when it is null, completion is silently dropped.
     */
    protected OnCompleteClickListener mOnCompleteClickListener;

    /**
     * Receives the callId passed to onCompleted, which is 1 from every caller in this class.
     */
    public interface OnCompleteClickListener {
        void onComplete(int callId);
    }

    /**
     * Both listeners start as null and can only be supplied through their setters.
     */
    public CatalogErrorDialog(Context ctx, int mCatalogId, String mCatalogVersion, String mCatalogAreaUnit, boolean update) {
        this.mContext = ctx;
        this.mCatalogId = mCatalogId;
        this.mCatalogVersion = mCatalogVersion;
        this.update = update;
        this.mCatalogAreaUnit = mCatalogAreaUnit;
    }

    /**
     * Shows a new AlertDialog built on mContext, so mContext must be able to host a window, such
     * as an Activity. Codes not matched by a case show nothing.
     */
    public void failed(int code, final Activity task) {
        try {
            switch (code) {
                case DownloadResult.ERROR_UNKNOWN:
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.error)
                            .setMessage(R.string.catalog_download_failed)
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restarts the whole download with the stored parameters;
                                    // unlike the image cases below, no only_image extra is added.
                                    Intent intent = new Intent(mContext, CatalogDownService.class);
                                    intent.putExtra("catalog_id", mCatalogId);
                                    intent.putExtra("catalog_version", mCatalogVersion);
                                    intent.putExtra("catalog_update", update);
                                    intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                    mContext.startService(intent);
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, null)
                            .show();
                    break;
                case DownloadResult.CANCELLED:
                    // A plain cancel shows nothing here, whereas the DialogUi variant reports it
                    // to mAsyncTaskCallback.
                    break;
                case DownloadResult.CANCELLED_IMAGES:
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.error)
                            .setMessage(R.string.catalog_download_canceled_images)
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mContext, CatalogDownService.class);
                                    intent.putExtra("catalog_id", mCatalogId);
                                    intent.putExtra("catalog_version", mCatalogVersion);
                                    intent.putExtra("catalog_update", update);
                                    intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                    // The only_image extra is the sole difference between this
                                    // intent and the full retry above.
                                    intent.putExtra("only_image", true);
                                    mContext.startService(intent);
                                }
                            })
                            .setNegativeButton(R.string.done, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining the image retry still counts as completion and
                                    // forwards callId 1.
                                    onCompleted(1);
                                }
                            })
                            .show();
                    break;
                // Behaves like CANCELLED_IMAGES, except for the message and the cancel label on
                // the negative button.
                case DownloadResult.FAILED_IMAGES:
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.error)
                            .setMessage(R.string.catalog_download_failed_images)
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mContext, CatalogDownService.class);
                                    intent.putExtra("catalog_id", mCatalogId);
                                    intent.putExtra("catalog_version", mCatalogVersion);
                                    intent.putExtra("catalog_update", update);
                                    intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                    intent.putExtra("only_image", true);
                                    mContext.startService(intent);
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onCompleted(1);
                                }
                            })
                            .show();
                    break;
            }
        } catch (WindowManager.BadTokenException e) {
            // show() throws this when the context's window token is no longer valid, for example
            // after the Activity has finished; the error is only logged and no prompt appears.
            e.printStackTrace();
        }
    }

    /**
     * Turns an existing DialogUi into the error prompt: it sets the message and buttons, hides the
     * spinner and then calls show(). show() comes last because a DialogUi such as
     * CatalogProgressDialog applies its buttons and progress state only when it is shown.
     */
    public void failed(int code, final DialogUi ui) {
        switch (code) {
            case DownloadResult.ERROR_UNKNOWN:
                ui.setMessage(getContext().getString(R.string.catalog_download_failed));
                ui.setPositiveButton(
                        mContext.getString(R.string.retry),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                // Each handler dismisses the DialogUi itself, because
                                // CatalogProgressDialog buttons do not close the dialog on their
                                // own.
                                view.dismiss();
                                Intent intent = new Intent(mContext, CatalogDownService.class);
                                intent.putExtra("catalog_id", mCatalogId);
                                intent.putExtra("catalog_version", mCatalogVersion);
                                intent.putExtra("catalog_update", update);
                                intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                mContext.startService(intent);
                            }
                        }
                );
                ui.setNegativeButton(
                        mContext.getString(R.string.btn_cancel),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                view.dismiss();
                                // In this variant, cancelling an unknown error does report
                                // completion, unlike the Activity variant.
                                onCompleted(1);
                            }
                        }
                );
                // Hides the progress bar so the reused dialog reads as a prompt rather than a
                // running download.
                ui.setIsProgress(false);
                ui.show();
                break;
            case DownloadResult.CANCELLED:
                // No prompt is shown and the ui is neither changed nor dismissed here; the
                // cancellation is passed to mAsyncTaskCallback as completed(1).
                mAsyncTaskCallback.completed(1);
                break;
            case DownloadResult.CANCELLED_IMAGES:
                ui.setMessage(
                        mContext.getString(R.string.catalog_download_canceled_images)
                );
                ui.setPositiveButton(
                        mContext.getString(R.string.retry),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                view.dismiss();
                                Intent intent = new Intent(mContext, CatalogDownService.class);
                                intent.putExtra("catalog_id", mCatalogId);
                                intent.putExtra("catalog_version", mCatalogVersion);
                                intent.putExtra("catalog_update", update);
                                intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                // Same intent as the full retry above, plus only_image set to
                                // true.
                                intent.putExtra("only_image", true);
                                mContext.startService(intent);
                            }
                        }
                );
                ui.setNegativeButton(
                        mContext.getString(R.string.btn_cancel),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                view.dismiss();
                                onCompleted(1);
                            }
                        }
                );
                ui.setIsProgress(false);
                ui.show();
                break;
            // Same as CANCELLED_IMAGES, with only the message text changed.
            case DownloadResult.FAILED_IMAGES:
                ui.setMessage(
                        mContext.getString(R.string.catalog_download_failed_images)
                );
                ui.setPositiveButton(
                        mContext.getString(R.string.retry),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                view.dismiss();
                                Intent intent = new Intent(mContext, CatalogDownService.class);
                                intent.putExtra("catalog_id", mCatalogId);
                                intent.putExtra("catalog_version", mCatalogVersion);
                                intent.putExtra("catalog_update", update);
                                intent.putExtra("catalog_area_unit", mCatalogAreaUnit);
                                intent.putExtra("only_image", true);
                                mContext.startService(intent);
                            }
                        }
                );
                ui.setNegativeButton(
                        mContext.getString(R.string.btn_cancel),
                        new DialogUi.OnClickListener() {
                            @Override
                            public void onButtonClick(DialogUi view, View v) {
                                view.dismiss();
                                onCompleted(1);
                            }
                        }
                );
                ui.setIsProgress(false);
                ui.show();
                break;
        }
    }

    /**
     * Forwards callId to the registered listener and does nothing when no listener is set.
     */
    public void onCompleted(final int callId) {
        if (mOnCompleteClickListener != null) {
            mOnCompleteClickListener.onComplete(callId);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The retry handlers read mContext when clicked, so replacing it after failed() changes which
     * context starts the service.
     */
    public void setContext(Context ctx) {
        this.mContext = ctx;
    }

    public int getmCatalogId() {
        return mCatalogId;
    }

    /**
     * The retry handlers read this field at click time, so a new id also applies to a prompt that
     * is already showing.
     */
    public void setmCatalogId(int mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getmCatalogVersion() {
        return mCatalogVersion;
    }

    public void setmCatalogVersion(String mCatalogVersion) {
        this.mCatalogVersion = mCatalogVersion;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public CatalogListener getmAsyncTaskCallback() {
        return mAsyncTaskCallback;
    }

    public void setmAsyncTaskCallback(CatalogListener mAsyncTaskCallback) {
        this.mAsyncTaskCallback = mAsyncTaskCallback;
    }

    public OnCompleteClickListener getmOnCompleteClickListener() {
        return mOnCompleteClickListener;
    }

    public void setmOnCompleteClickListener(OnCompleteClickListener mOnCompleteClickListener) {
        this.mOnCompleteClickListener = mOnCompleteClickListener;
    }
}
