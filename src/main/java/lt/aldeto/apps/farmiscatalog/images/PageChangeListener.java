package lt.aldeto.apps.farmiscatalog.images;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener for the galleries, which react to page selection only.
 */
public abstract class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
