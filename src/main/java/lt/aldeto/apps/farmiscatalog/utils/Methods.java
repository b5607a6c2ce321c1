package lt.aldeto.apps.farmiscatalog.utils;

import android.content.Context;
import android.util.TypedValue;

public class Methods {

    /**
     * The theme's standard action bar height in pixels, or 0 when the theme sets none.
     */
    public static int getToolbarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true))
            return 0;
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}
