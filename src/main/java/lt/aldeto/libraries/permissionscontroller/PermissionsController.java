package lt.aldeto.libraries.permissionscontroller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.security.InvalidParameterException;

/**
 * Static helpers that request and evaluate runtime permissions in four groups, each selected by
 * one of the request codes below. The public Activity and Fragment overloads funnel into private
 * methods that take one of the two and leave the other null.
 */
public class PermissionsController {

    public static final String TAG = PermissionsController.class.getSimpleName();

    /**
     * The maximum amount of lines the snackbar message is allowed to span.
     */
    public static final int RATIONALE_SNACKBAR_MAX_LINES = 6;

    /**
     * These values are passed to the system as request codes, and the response is routed by the
     * same value. They must stay distinct, and callers must forward the code they received
     * unchanged. Any other value is logged and ignored.
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 1;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 2;
    public static final int REQUEST_CODE_PERMISSION_PHONE = 3;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS = 4;

    /**
     * This may show the system permission dialog, so it must run on the UI thread.
     */
    @UiThread
    public static void requestPermissionUsingRequestCode(@NonNull Activity caller, int requestCode) {
        requestPermissionUsingRequestCode(caller, null, requestCode);
    }


    @UiThread
    public static void requestPermissionUsingRequestCode(@NonNull Fragment caller, int requestCode) {
        requestPermissionUsingRequestCode(null, caller, requestCode);
    }


    /**
     * At least one caller must be non-null, or InvalidParameterException is thrown. If both are
     * given, the Activity is used.
     */
    @UiThread
    private static void requestPermissionUsingRequestCode(@Nullable Activity callerActivity, @Nullable Fragment callerFragment, int requestCode) {
        if(callerActivity == null && callerFragment == null) {
            throw new InvalidParameterException("The specified parameters are invalid: either a reference to an Activity or to a Fragment needs to be specified for the procedure to continue!");
        }
        // This Context is only used for the grant checks. The request itself goes through the
        // Activity or the Fragment, so the result is delivered to that same object's
        // onRequestPermissionsResult.
        final Context context = callerActivity != null ? callerActivity.getBaseContext() : callerFragment.getContext();
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                // If every permission in the group is already granted, no system request is made.
                // In that case the caller's onRequestPermissionsResult is never called for this
                // request.
                if (isLocationPermissionsGranted(context)) {
                    /* CANCEL: all location permissions are granted right now */
                    break;
                }
                /* PROCEED: at least one permission is missing and the request needs to be executed */
                if(callerActivity != null) {
                    requestLocationPermissions(callerActivity, requestCode);
                } else {
                    requestLocationPermissions(callerFragment, requestCode);
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_STORAGE: {
                if (isStoragePermissionsGranted(context)) {
                    /* CANCEL: all storage permissions are granted right now */
                    break;
                }
                /* PROCEED: at least one permission is missing and the request needs to be executed */
                if(callerActivity != null) {
                    requestStoragePermissions(callerActivity, requestCode);
                } else {
                    requestStoragePermissions(callerFragment, requestCode);
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_PHONE: {
                if (isPhonePermissionsGranted(context)) {
                    /* CANCEL: all phone permissions are granted right now */
                    break;
                }
                /* PROCEED: at least one permission is missing and the request needs to be executed */
                if(callerActivity != null) {
                    requestPhonePermissions(callerActivity, requestCode);
                } else {
                    requestPhonePermissions(callerFragment, requestCode);
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                if (isContactsPermissionsGranted(context)) {
                    /* CANCEL: contacts permissions are granted right now */
                    break;
                }
                /* PROCEED: at least one permission is missing and the request needs to be executed */
                if(callerActivity != null) {
                    requestContactsPermissions(callerActivity, requestCode);
                } else {
                    requestContactsPermissions(callerFragment, requestCode);
                }
                break;
            }
            default: {
                Log.e(TAG, "Invalid permission request code specified. Procedure was not executed...");
            }
        }
    }

    // =============================================================================================
    /*
    Location Permissions requests
     */
    // =============================================================================================

    public static boolean isLocationPermissionsGranted(Context context) {
        // Both location permissions must be granted. If either one is missing, the request below
        // asks for both again.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermissions(@NonNull Activity caller, int requestCode) {
        // The result is delivered to the Activity's onRequestPermissionsResult with the same
        // request code.
        ActivityCompat.requestPermissions(caller, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, requestCode);
    }

    public static void requestLocationPermissions(@NonNull Fragment caller, int requestCode) {
        // Runtime permission requests exist only from API 23 on. Below that this returns without
        // asking and without any result callback, while the Activity overload always calls
        // ActivityCompat.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The result is delivered to the Fragment's onRequestPermissionsResult rather than the
        // host Activity's.
        caller.requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, requestCode);
    }

    public static boolean shouldShowLocationPermissionRationale(@NonNull Fragment caller) {
        // True if either of the two permissions may still show a rationale, so one still-askable
        // permission is enough to offer the retry dialog.
        return caller.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                caller.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean shouldShowLocationPermissionRationale(@NonNull Activity caller) {
        return ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // =============================================================================================
    /*
    Storage Permissions requests
     */
    // =============================================================================================

    public static boolean isStoragePermissionsGranted(Context context) {
        // Both storage permissions must be granted. If either is missing, both are requested.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermissions(@NonNull Activity caller, int requestCode) {
        ActivityCompat.requestPermissions(caller, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, requestCode);
    }

    public static void requestStoragePermissions(@NonNull Fragment caller, int requestCode) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        caller.requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, requestCode);
    }

    public static boolean shouldShowStoragePermissionRationale(@NonNull Activity caller) {
        // True if either storage permission may still show a rationale.
        return ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowStoragePermissionRationale(@NonNull Fragment caller) {
        return caller.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || caller.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // =============================================================================================
    /*
    Phone Permissions requests
     */
    // =============================================================================================

    public static boolean isPhonePermissionsGranted(Context context) {
        // The phone group consists of READ_PHONE_STATE alone, so its result can only be GRANTED or
        // DENIED, never PARTIAL.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhonePermissions(@NonNull Activity caller, int requestCode) {
        ActivityCompat.requestPermissions(caller, new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, requestCode);
    }

    public static void requestPhonePermissions(@NonNull Fragment caller, int requestCode) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        caller.requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, requestCode);
    }

    public static boolean shouldShowPhonePermissionRationale(@NonNull Activity caller) {
        return ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean shouldShowPhonePermissionRationale(@NonNull Fragment caller) {
        return caller.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
    }

    // =============================================================================================
    /*
    Contacts Permissions requests
     */
    // =============================================================================================

    public static boolean isContactsPermissionsGranted(Context context) {
        // The contacts group is checked and requested through GET_ACCOUNTS alone.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestContactsPermissions(@NonNull Activity caller, int requestCode) {
        ActivityCompat.requestPermissions(caller, new String[]{
                Manifest.permission.GET_ACCOUNTS
        }, requestCode);
    }

    public static void requestContactsPermissions(@NonNull Fragment caller, int requestCode) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        caller.requestPermissions(new String[]{
                Manifest.permission.GET_ACCOUNTS
        }, requestCode);
    }

    public static boolean shouldShowContactsPermissionRationale(@NonNull Activity caller) {
        return ActivityCompat.shouldShowRequestPermissionRationale(caller, Manifest.permission.GET_ACCOUNTS);
    }

    public static boolean shouldShowContactsPermissionRationale(@NonNull Fragment caller) {
        return caller.shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS);
    }


    // =============================================================================================
    /*
    Utils
     */
    // =============================================================================================

    public enum RationalePersistence {
        /* No rationale is shown to the user when a permission is denied. */
        NONE,
        /* A rationale dialog is shown when a permission is denied, offering to retry the request. */
        ONE_TIME,
        /* Additionally to the dialog, a snackbar leading to the app settings is shown when a permission is denied with 'never ask again'. */
        ALWAYS
    }

    public enum RequestResult {
        /* All the requested permissions were granted */
        GRANTED,
        /* Only a part of the requested permissions was granted */
        PARTIAL,
        /* None of the requested permissions were granted */
        DENIED
    }

    @Deprecated
    public enum CallerType {
        ACTIVITY,
        FRAGMENT
    }


    /**
     * Process the incoming permission request response by forwarding to the proper processing logic.
     * @param caller The Activity that initiated the permission request.
     * @param rootView The root level View from where the calling Activity originated. This is where the Snackbars are anchored to and displayed from.
     * @param requestCode The unique request code that was used in this permissions request.
     * @param permissions The permissions that were requested.
     * @param grantResults The result of the permissions request.
     * @param persistence Defines the prompt to the user persistence level.
     * @param listener The listener that can be notified of the permission request result tracing.
     * @return The resulting permission Grant request state of the given request code.
     */
    public static RequestResult processPermissionRequestResponse(@NonNull Activity caller,
                                                         @Nullable View rootView,
                                                         int requestCode,
                                                         String[] permissions,
                                                         int[] grantResults,
                                                         RationalePersistence persistence,
                                                         OnPermissionStateChangedListener listener) {
        // The Activity serves both as the rationale-check target and as the Context for the dialog
        // and snackbar.
        return processPermissionRequestResponse(caller, null, rootView, requestCode, permissions, grantResults, persistence, listener);
    }


    /**
     * Process the incoming permission request response by forwarding to the proper processing logic.
     * @param caller The Fragment that initiated the permission request.
     * @param rootView The root level View from where the calling Activity originated. This is where the Snackbars are anchored to and displayed from.
     * @param requestCode The unique request code that was used in this permissions request.
     * @param permissions The permissions that were requested.
     * @param grantResults The result of the permissions request.
     * @param persistence Defines the prompt to the user persistence level.
     * @param listener The listener that can be notified of the permission request result tracing.
     * @return The resulting permission Grant request state of the given request code.
     */
    public static RequestResult processPermissionRequestResponse(@NonNull Fragment caller,
                                                         @Nullable View rootView,
                                                         int requestCode,
                                                         String[] permissions,
                                                         int[] grantResults,
                                                         RationalePersistence persistence,
                                                         OnPermissionStateChangedListener listener) {
        // The Fragment's host Activity is used as the Context for the dialog and snackbar. The
        // Fragment should therefore be attached when the result is processed.
        return processPermissionRequestResponse(null, caller, rootView, requestCode, permissions, grantResults, persistence, listener);
    }

    /**
     * Process the incoming permission request response by forwarding to the proper processing logic.
     * @param callerActivity The Activity that initiated the permission request.
     * @param callerFragment The Fragment that initiated the permission request.
     * @param rootView The root level View from where the calling Activity originated. This is where the Snackbars are anchored to and displayed from.
     * @param requestCode The unique request code that was used in this permissions request.
     * @param permissions The permissions that were requested.
     * @param grantResults The result of the permissions request.
     * @param persistence Defines the prompt to the user persistence level.
     * @param listener The listener that can be notified of the permission request result tracing.
     * @return The resulting permission Grant request state of the given request code.
     */
    private static RequestResult processPermissionRequestResponse(@Nullable Activity callerActivity,
                                                         @Nullable Fragment callerFragment,
                                                         @Nullable View rootView,
                                                         int requestCode,
                                                         String[] permissions,
                                                         int[] grantResults,
                                                         RationalePersistence persistence,
                                                         OnPermissionStateChangedListener listener) {
        // Same rule as for requests: at least one caller is required, and the Activity takes
        // precedence.
        if(callerActivity == null && callerFragment == null) {
            throw new InvalidParameterException("The specified parameters are invalid: either a reference to an Activity or to a Fragment needs to be specified for the procedure to continue!");
        }

        Log.v(TAG, "Attempting to process a permission request result " +
                "for a request code = " + requestCode + "; " +
                "Rationale persistence level = " + persistence + "; " +
                "Is anyone listening for the result? " + (listener != null ? "yes" : "no") + "; " +
                "Caller type = " + (callerActivity != null ? "Activity" : "Fragment"));

        // The calling Activity is used as the Context for the rationale dialogs and snackbars.
        final Activity caller = callerActivity != null ? callerActivity : callerFragment.getActivity();
        
        // notifyUserOnce enables the retry dialog after a plain denial. notifyUserPersistently
        // enables the settings snackbar after a 'never ask again' denial.
        boolean notifyUserOnce = false;
        boolean notifyUserPersistently = false;
        // ALWAYS only takes effect when a rootView is given, because the settings snackbar needs a
        // View to anchor to. ALWAYS with a null rootView matches none of these branches, so both
        // flags stay off and no dialog or snackbar is shown.
        if (persistence == RationalePersistence.ALWAYS && rootView != null) {
            notifyUserOnce = true; // If rationale is always enabled, the user needs to be notified of the denial implications from all sides.
            notifyUserPersistently = true;
        } else if(persistence == RationalePersistence.ONE_TIME) {
            notifyUserOnce = true;
        } else if(persistence == RationalePersistence.NONE) {
            // Nothing to show: both notification flags stay off.
        }

        // This holds either the caller's listener or the fallback one created below, and it may be
        // null. Every dispatch is guarded for that.
        OnPermissionStateChangedListener stateListener = listener;
        
        // This stays null when the request code is not one of the four known ones, and the method
        // then returns null.
        PermissionsController.RequestResult requestResult = null;

        /*
        If no listener was provided but the user is to be notified, a default listener is set up
        so that confirming the rationale dialog retries the permission request.
         */
        if(listener == null && notifyUserOnce) {
            // The fallback listener exists only so the dialog's OK button can retry. It is created
            // only when no listener was passed and a dialog may be shown, so with NONE, or with
            // ALWAYS and no rootView, stateListener stays null. Its other callbacks do nothing.
            stateListener = new OnPermissionStateChangedListener() {
                @Override
                public void onPermissionGranted(int requestCode) { /* no-op */}

                @Override
                public void onPermissionDenied(int requestCode) { /* no-op */}

                @Override
                public void onPermissionPartiallyGranted(int requestCode) { /* no-op */ }

                @Override
                public void onPermissionRevoked(int requestCode) { /* no-op */ }

                @Override
                public void onRetryRequest(int requestCode) {
                    // The retry goes back through the request router, which checks the current
                    // grant state again. It therefore asks the system only for a group that is
                    // still missing a permission.
                    requestPermissionUsingRequestCode(callerActivity, callerFragment, requestCode);
                }
            };
        }

        // The four branches differ only in which rationale check they use. A change to one branch
        // usually needs the same change in the other three.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                Log.v(TAG, "Starting the location permission request result evaluation procedure...");
                requestResult = getPermissionRequestResults(permissions, grantResults);
                switch (requestResult) {
                    case GRANTED: {
                        Log.v(TAG, "The permission was granted successfully. Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionGranted(requestCode);
                        }

                        break;
                    }
                    case DENIED: {
                        // This is asked after the denial. True means the user can still be asked
                        // again and gets the retry dialog. False is treated as 'never ask again'
                        // and leads to the settings snackbar instead.
                        boolean shouldShowRationale = callerActivity != null ? shouldShowLocationPermissionRationale(callerActivity) : shouldShowLocationPermissionRationale(callerFragment);
                        if(shouldShowRationale) {
                            Log.w(TAG, "The permission was denied WITHOUT checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserOnce) {
                                // The dialog's OK button calls onRetryRequest on the dispatcher.
                                // If the dispatcher is null, the dialog only explains and does not
                                // retry.
                                showOneTimeRationale(caller, requestCode, stateListener);
                            }
                        } else {
                            Log.w(TAG, "The permission was denied, while checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserPersistently) {
                                // Reaching this call with notifyUserPersistently set means
                                // rootView is non-null, since that flag is only raised together
                                // with a non-null rootView.
                                showPersistentRationale(caller, rootView, requestCode);
                            }
                        }

                        // This fires right after the rationale is put on screen, not after the
                        // user answers it. A listener therefore sees the denial before any retry
                        // that the dialog's OK button triggers.
                        if (stateListener != null) {
                            stateListener.onPermissionDenied(requestCode);
                        }

                        break;
                    }
                    // A partial grant shows no rationale. Only the listener hears about it.
                    case PARTIAL: {
                        Log.v(TAG, "The permission was partially granted (not all permissions were granted for the request code). Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionPartiallyGranted(requestCode);
                        }

                        break;
                    }
                    default: {
                        Log.e(TAG, "Invalid permission request result received. The procedure failed..");
                    }
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_STORAGE: {
                Log.v(TAG, "Starting the storage permission request result evaluation procedure...");
                requestResult = getPermissionRequestResults(permissions, grantResults);
                switch (requestResult) {
                    case GRANTED: {
                        Log.v(TAG, "The permission was granted successfully. Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionGranted(requestCode);
                        }
                        break;
                    }
                    case PARTIAL: {
                        Log.v(TAG, "The permission was partially granted (not all permissions were granted for the request code). Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionPartiallyGranted(requestCode);
                        }
                        break;
                    }
                    case DENIED: {
                        boolean shouldShowRationale = callerActivity != null ? shouldShowStoragePermissionRationale(callerActivity) : shouldShowStoragePermissionRationale(callerFragment);
                        if(shouldShowRationale) {
                            Log.w(TAG, "The permission was denied WITHOUT checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserOnce) {
                                showOneTimeRationale(caller, requestCode, stateListener);
                            }
                        } else {
                            Log.w(TAG, "The permission was denied, while checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserPersistently) {
                                showPersistentRationale(caller, rootView, requestCode);
                            }
                        }

                        if (stateListener != null) {
                            stateListener.onPermissionDenied(requestCode);
                        }
                        break;
                    }
                    default: {
                        Log.e(TAG, "Invalid permission request result received. The procedure failed..");
                    }
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_PHONE: {
                Log.v(TAG, "Starting the phone permission request result evaluation procedure...");
                requestResult = getPermissionRequestResults(permissions, grantResults);
                switch (requestResult) {
                    case GRANTED: {
                        Log.v(TAG, "The permission was granted successfully. Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionGranted(requestCode);
                        }
                        break;
                    }
                    case PARTIAL: {
                        Log.v(TAG, "The permission was partially granted (not all permissions were granted for the request code). Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionPartiallyGranted(requestCode);
                        }
                        break;
                    }
                    case DENIED: {
                        boolean shouldShowRationale = callerActivity != null ? shouldShowPhonePermissionRationale(callerActivity) : shouldShowPhonePermissionRationale(callerFragment);
                        if(shouldShowRationale) {
                            Log.w(TAG, "The permission was denied WITHOUT checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserOnce) {
                                showOneTimeRationale(caller, requestCode, stateListener);
                            }
                        } else {
                            Log.w(TAG, "The permission was denied, while checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserPersistently) {
                                showPersistentRationale(caller, rootView, requestCode);
                            }
                        }

                        if (stateListener != null) {
                            stateListener.onPermissionDenied(requestCode);
                        }
                        break;
                    }
                    default: {
                        Log.e(TAG, "Invalid permission request result received. The procedure failed..");
                    }
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                Log.v(TAG, "Starting the contacts permission request result evaluation procedure...");
                requestResult = getPermissionRequestResults(permissions, grantResults);
                switch (requestResult) {
                    case GRANTED: {
                        Log.v(TAG, "The permission was granted successfully. Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionGranted(requestCode);
                        }
                        break;
                    }
                    case PARTIAL: {
                        Log.v(TAG, "The permission was partially granted (not all permissions were granted for the request code). Notify the listeners...");
                        if (stateListener != null) {
                            stateListener.onPermissionPartiallyGranted(requestCode);
                        }
                        break;
                    }
                    case DENIED: {
                        boolean shouldShowRationale = callerActivity != null ? shouldShowContactsPermissionRationale(callerActivity) : shouldShowContactsPermissionRationale(callerFragment);
                        if(shouldShowRationale) {
                            Log.w(TAG, "The permission was denied WITHOUT checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserOnce) {
                                showOneTimeRationale(caller, requestCode, stateListener);
                            }
                        } else {
                            Log.w(TAG, "The permission was denied, while checking the 'never ask again' option. Executing a proper response...");
                            if(notifyUserPersistently) {
                                showPersistentRationale(caller, rootView, requestCode);
                            }
                        }

                        if (stateListener != null) {
                            stateListener.onPermissionDenied(requestCode);
                        }
                        break;
                    }
                    default: {
                        Log.e(TAG, "Invalid permission request result received. The procedure failed..");
                    }
                }
                break;
            }
            default: {
                Log.e(TAG, "Invalid permission request code received. The procedure failed..");
            }
        }

        // This returns the evaluated result for the known codes, so the caller can act on it
        // without a listener.
        return requestResult;
    }


    /**
     * Evaluate the permission request response and determine the {@link RequestResult} state.
     * @param requestedPermissions The requested permissions.
     * @param grantResults The result of the permissions request.
     * @return The resulting {@link RequestResult} by evaluation the permission states.
     */
    public static RequestResult getPermissionRequestResults(String[] requestedPermissions, int[] grantResults) {
        // Android delivers empty result arrays when the request was interrupted before the user
        // answered. That case counts as a denial.
        if (grantResults.length == 0) {
            return RequestResult.DENIED;
        } else {
            int permissionsGrantedCount = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    permissionsGrantedCount++;
                }
            }
            // Only the grant codes are counted; requestedPermissions is not read. For example,
            // results [GRANTED, DENIED] give 1 of 2 granted, which is PARTIAL. Results [GRANTED,
            // GRANTED] give GRANTED, and [DENIED] gives DENIED.
            if (permissionsGrantedCount == grantResults.length) {
                return RequestResult.GRANTED;
            } else if(permissionsGrantedCount > 0) {
                return RequestResult.PARTIAL;
            } else {
                return RequestResult.DENIED;
            }
        }
    }

    /**
     * Returns true if the results array length > 0, and the first entry was equal to granted.
     * @param permissions The requested permissions.
     * @param grantResults The result of the permissions request.
     * @return True if the first requested permission was granted.
     */
    private static boolean wasPermissionRequestGranted(String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * Show a dialog explaining why the permissions of the given request code are needed.
     * @param context The context needed to construct the Dialog.
     * @param requestCode The unique request code that was used in this permissions request.
     * @param listener The permission state change listener that is actively listening for the dialog response side-effects. When the user presses 'OK' in the dialog, {@link OnPermissionStateChangedListener#onRetryRequest(int)} is triggered.
     * @return The displayed {@link AlertDialog} instance.
     */
    public static AlertDialog showOneTimeRationale(Context context, int requestCode, OnPermissionStateChangedListener listener) {
        String message;
        // Unknown request codes fall back to the generic rationale text.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                message = context.getResources().getString(R.string.permission_rationale_location);
                break;
            }
            case REQUEST_CODE_PERMISSION_PHONE: {
                message = context.getResources().getString(R.string.permission_rationale_phone);
                break;
            }
            case REQUEST_CODE_PERMISSION_STORAGE: {
                message = context.getResources().getString(R.string.permission_rationale_storage);
                break;
            }
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                message = context.getResources().getString(R.string.permission_rationale_contacts);
                break;
            }
            default: {
                message = context.getResources().getString(R.string.permission_rationale_default);
            }
        }
        // The dialog is returned already showing, so callers may keep the reference to dismiss it.
        return showRationaleDialog(context, requestCode, message, listener);
    }

    /**
     * This uses the short form of each group's rationale because the text has to fit into a
     * snackbar of at most RATIONALE_SNACKBAR_MAX_LINES lines.
     */
    public static Snackbar showPersistentRationale(Context context, View rootView, int requestCode) {
        String message = context.getResources().getString(R.string.permission_rationale_default);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                // Each snackbar text is the group's short rationale, a space, and the short
                // settings hint.
                message = context.getResources().getString(R.string.permission_rationale_location_short) + " " +
                        context.getResources().getString(R.string.permission_rationale_persistent_short);
                break;
            }
            case REQUEST_CODE_PERMISSION_PHONE: {
                message = context.getResources().getString(R.string.permission_rationale_phone_short) + " " +
                        context.getResources().getString(R.string.permission_rationale_persistent_short);
                break;
            }
            case REQUEST_CODE_PERMISSION_STORAGE: {
                message = context.getResources().getString(R.string.permission_rationale_storage_short) + " " +
                        context.getResources().getString(R.string.permission_rationale_persistent_short);
                break;
            }
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                message = context.getResources().getString(R.string.permission_rationale_contacts_short) + " " +
                        context.getResources().getString(R.string.permission_rationale_persistent_short);
                break;
            }
            default: {
                // Unknown codes use the long form of the settings hint instead of the short one.
                message = context.getResources().getString(R.string.permission_rationale_default_short) + " " +
                        context.getResources().getString(R.string.permission_rationale_persistent);
            }
        }
        return showRationaleSnackbar(context, rootView, message);
    }

    public static Snackbar showRationaleSnackbar(final Context context, View rootView, String message) {
        // The snackbar stays until it is dismissed, so the settings action is the normal way to
        // clear it. rootView must be non-null to anchor it.
        final Snackbar rationaleSnackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);
        // This is the Material library's id for the snackbar message view. It is looked up here to
        // lift the line limit set by the constant above.
        final TextView snackbarTextView = rationaleSnackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarTextView.setMaxLines(RATIONALE_SNACKBAR_MAX_LINES);
        rationaleSnackbar.setAction(context.getResources().getString(R.string.settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar is dismissed before settings open, because an indefinite snackbar
                // would otherwise still be showing when the user returns.
                rationaleSnackbar.dismiss();
                showApplicationSpecificSettings(context);
            }
        });
        rationaleSnackbar.show();
        return rationaleSnackbar;
    }

    /**
     * The context must be able to host a dialog, which is why the response processing passes the
     * calling Activity. The negative button has no listener; pressing it only closes the dialog,
     * without a retry or any callback.
     */
    public static AlertDialog showRationaleDialog(Context context, int requestCode, String message, OnPermissionStateChangedListener listener) {
        AlertDialog rationaleDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener turns OK into a plain dismissal, with no retry.
                        if (listener != null) {
                            listener.onRetryRequest(requestCode);
                        }
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.cancel), null)
                .create();
        rationaleDialog.show();
        return rationaleDialog;
    }


    /**
     * Open the application settings screen where Android permission grants can be adjusted.
     * @param context Parent context needed to construct the Intent and log the results.
     */
    public static void showApplicationSpecificSettings(Context context) {
        // A null context is logged and ignored rather than thrown.
        if (context == null) {
            Log.e(TAG, "The provided Context is null or invalid");
            return;
        }
        // The package URI opens this app's own details page, where its permission grants can be
        // changed.
        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        permissionIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required when starting an Activity from a Context that is not an Activity,
        // as can be the case for the snackbar's context.
        permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(permissionIntent);
    }


    /**
     * A listener interface used to dispatch events related to the permission processing lifecycle.
     */
    public interface OnPermissionStateChangedListener {
        /**
         * The dispatch indicating that the permissions were granted.
         * @param requestCode The unique request code that was used in this permissions request.
         */
        public void onPermissionGranted(int requestCode);

        /**
         * The dispatch indicating that the permission was denied.
         * @param requestCode The unique request code that was used in this permissions request.
         */
        public void onPermissionDenied(int requestCode);

        /**
         * The dispatch indicating that the permission was partially granted.
         * @param requestCode The unique request code that was used in this permissions request.
         */
        public void onPermissionPartiallyGranted(int requestCode);

        /**
         * Invoked when the given permission was subsequently revoked.
         * @param requestCode The unique request code that was used in this permissions request.
         */
        public void onPermissionRevoked(int requestCode);

        /**
         * Invoked when the user acknowledges the permission request rationale and wishes to retry the permission requesting dialog.
         * @param requestCode The unique request code that could be used in the retried permissions request.
         */
        public void onRetryRequest(int requestCode);
    }

}
