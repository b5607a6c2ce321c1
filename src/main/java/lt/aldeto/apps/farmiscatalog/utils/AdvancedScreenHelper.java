/*
 * Static helpers that convert between dp and px and read screen, view and bar sizes in pixels,
 * using a Context's display metrics, theme and window manager.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class AdvancedScreenHelper {

    private static final int HEADER_HEIGHT = 50;
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";

    public static int pxToDp(int px, Context ctx) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // Divides by the logical density, the inverse of dpToPx. Example: 300 px at density 2 gives 150.
        return Math.round(px / displayMetrics.density);
    }

    public static int dpToPx(double dp, Context ctx) {

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // The result is cut to an int. Example: 16 dp at density 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, displayMetrics);
    }

    private static Display getDisplay(Context ctx) {
        WindowManager w = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return w.getDefaultDisplay();
    }

    /**
     * Display.getSize reports the area available to the app, which can leave out system
     * decorations such as a navigation bar.
     */
    public static int getScreenWidth(Context ctx) {
        Point size = new Point();
        getDisplay(ctx).getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Context ctx) {
        Point size = new Point();
        getDisplay(ctx).getSize(size);
        return size.y;
    }

    /**
     * Passing UNSPECIFIED as the whole spec means size 0 with no limit, so the view reports the
     * size it wants whatever its parent is. This remeasure replaces the view's stored measured
     * size.
     */
    public static int getViewWidth(View v) {
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v.getMeasuredWidth();
    }

    public static int getViewHeight(View v) {
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    /**
     * Returns the status bar height plus the theme's action bar height in pixels, e.g. 48 + 112 =
     * 160. Either part stays 0 when getIdentifier finds no platform dimen (it returns 0) or the
     * theme has no actionBarSize.
     */
    public static int getStatusBarHeight(Context ctx) {

        int result = 0;
        int statusBarHeight = 0;

        // status bar
        int resourceId = ctx.getResources().getIdentifier(AdvancedScreenHelper.STATUS_BAR_HEIGHT, "dimen", "android");
        int actionBarHeight = 0;

        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }

        // actionbar
        TypedValue tv = new TypedValue();
        if (ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // The attribute holds a complex dimension, which is converted to whole pixels with the
            // display metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics());
        }

        statusBarHeight = result + actionBarHeight;

        return statusBarHeight;
    }
}
