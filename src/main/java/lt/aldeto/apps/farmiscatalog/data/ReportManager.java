/*
 * Drives the report-problem action bar item of an activity and opens the report dialog. The
 * activity forwards its options-menu callbacks here. setActiveProduct keeps the item visible only
 * while a product is set, and works whether it is called before or after the menu exists.
 * Selecting the item, or calling showDialog directly, replaces any open report dialog, logs two
 * analytics events and shows a new dialog on the back stack.
 */
package lt.aldeto.apps.farmiscatalog.data;

import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.ReportProblemDialogFragment;

public class ReportManager<T extends Parcelable> {
  private AppCompatActivity activity;
  private MenuItem report;
  private T activeProduct;

  public ReportManager(AppCompatActivity activity) {
    this.activity = activity;
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    activity.getMenuInflater().inflate(R.menu.bar_product, menu);
    report = menu.findItem(R.id.report_problem);

    // The report item shows only while there is an active product to report.
    report.setVisible(activeProduct != null);
    return true;
  }

  public void setActiveProduct(T product) {
    activeProduct = product;
    // Before onCreateOptionsMenu runs, report is null, so only the field is stored and visibility
    // is applied when the menu is built.
    if (report != null) report.setVisible(product != null);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    if (R.id.report_problem == item.getItemId()) {
      showDialog(activity, "product", activeProduct);
      return true;
    }
    return false;
  }

  public static <T extends Parcelable> void showDialog(AppCompatActivity activity, String subject, T problem) {
    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    // An earlier dialog with the same tag is removed in the same transaction, so at most one
    // report dialog is shown.
    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("_report_dialog");
    if (prev != null) {
      ft.remove(prev);
    }
    AnalyticsMonitor.getInstance().logEvent("Report", null);
    AnalyticsMonitor.getInstance().logEvent("Report_" + subject, null);
    ft.addToBackStack(null);

    ReportProblemDialogFragment newFragment = ReportProblemDialogFragment.newInstance(subject, problem);
    newFragment.show(ft, "_report_dialog");
  }
}
