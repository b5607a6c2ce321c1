/*
 * Filter that searches a private copy of the full list and sends matches to an ExtendedAdapter.
 * performFiltering splits the lowercased query on whitespace and keeps an item when its lowercased
 * toString contains any keyword. publishResults hands the matches to setListItems, which leaves
 * the copy untouched, so the next query again sees every item. setOriginal replaces the copy when
 * the adapter loads new items.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListFilter<T extends Object> extends Filter {

    private ExtendedAdapter<T> adapter;
    private List<T> original = new ArrayList<T>();

    /**
     * Copies the list, so later changes to the caller's list don't affect filtering until
     * setOriginal is called.
     */
    public ListFilter(ExtendedAdapter<T> adapter, List<T> original) {
        this.original = new ArrayList<>(original);
        this.adapter = adapter;
    }

    public void setOriginal(List<T> original) {
        this.original = new ArrayList<T>(original);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        ArrayList<T> filteredItems = new ArrayList<T>();

        // A null or empty query returns the whole list. A query of only spaces is not empty: it
        // trims to a single empty keyword, which every item contains.
        if (TextUtils.isEmpty(constraint) || original == null) {
            if (original != null) {
                filteredItems.addAll(original);
            }
        } else {
            final int count = original.size();
            final Locale locale = Locale.getDefault();
            T product;
            String[] keywords;
            CharSequence queryString = constraint.toString().toLowerCase(locale);

            for (int i = 0; i < count; i++) {
                product = original.get(i);
                // Example: "Foo  Bar" gives the keywords "foo" and "bar". An item whose text is
                // "Foobaz" matches through "foo", and the break adds it only once.
                keywords = queryString.toString().trim().split("\\s+");

                for (String key : keywords) {
                    if (itemMatchesQuery(product, key, locale)) {
                        filteredItems.add(product);
                        break;
                    }
                }
            }
        }

        results.values = filteredItems;
        results.count = filteredItems.size();

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Filter runs performFiltering on a worker thread and this method on the UI thread, where
        // the adapter's list is swapped.
        adapter.setListItems((ArrayList<T>) results.values);
    }

    /**
     * Check if the item suits the query.
     *
     * @param t
     * @param query
     * @param locale
     */
    protected boolean itemMatchesQuery(T t, String query, Locale locale) {
        // The query arrives already lowercased with the same locale; subclasses can override this
        // to match on other fields.
        return t.toString().toLowerCase(locale).contains(query);
    }
}
