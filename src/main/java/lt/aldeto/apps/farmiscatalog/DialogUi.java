/*
 * Abstraction over a dialog that shows a message or a progress indicator, with up to three buttons
 * whose listeners receive both the dialog and the clicked view.
 */
package lt.aldeto.apps.farmiscatalog;

import android.view.View;

public interface DialogUi {

    void dismiss();

    void setCancelable(boolean cancelable);

    public interface OnClickListener {
        public void onButtonClick(DialogUi dialog, View view);
    }


    void setIndeterminate(boolean indeterminate);

    void setIsProgress(boolean b);

    void setMessage(String s);

    void show();

    void setPositiveButton(String string, OnClickListener onClickListener);

    void setNegativeButton(String string, OnClickListener onClickListener);

    void setNeutralButton(String string, OnClickListener onClickListener);
}
