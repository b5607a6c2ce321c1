/*
 * Array adapter that shows the items in its own objects list and keeps a ListFilter holding a
 * separate copy of the full list. Filter results replace objects through setListItems and leave
 * the filter's copy alone, so every query searches all items. updateItems replaces both lists.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

public class ExtendedAdapter<T> extends ArrayAdapter<T> implements Filterable {

    protected Context context;
    protected List<T> objects;
    protected ListFilter<T> filter;

    public ExtendedAdapter(Context context, List<T> objects) {
        super(context, 0, objects);
        this.context = context;
        // getCount and getItem read this field instead of ArrayAdapter's internal list, so
        // swapping the field changes what the list shows.
        this.objects = objects;
        filter = new ListFilter<T>(this, objects);
    }

    public ExtendedAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
        filter = new ListFilter<T>(this, objects);
    }

    public List<T> getItems() {
        return objects;
    }

    /**
     * Leaves the filter's copy alone; the next filter call still searches the earlier full list.
     */
    public void setListItems(List<T> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Update the list with all objects
     *
     * @param objects
     */
    public void updateItems(List<T> objects) {
        this.objects = objects;

        /**
         * Current filter can have references of the previous
         * list objects. A new objects has been loaded, so update
         * the original list items.
         */
        filter.setOriginal(objects);
        notifyDataSetChanged();
    }

    public void filter(String constraint) {
        filter.filter(constraint);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }
}
