/*
 * Lists catalogs as rows showing a display name, a name and a radio button, and checks the row
 * whose catalog id equals the stored selected id. The constructor installs a ListFilter that tests
 * the query against both names in lower case. Row clicks reach OnItemClickListener with the item
 * and its current index in getItems(). setSelected only stores the id, so radio buttons change
 * only when rows are next bound.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.apps.farmiscatalog.utils.ListFilter;
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalog;

public class CatalogsAdapter extends ExtendedAdapter<ModelApiCatalog>
{
    /**
     * Id of the checked catalog. It stays 0 until setSelected is called, so until then no row is
     * checked unless some catalog has id 0.
     */
    private int selected = 0;
    OnItemClickListener onItemClickListener;

    public CatalogsAdapter(Context ctx, List<ModelApiCatalog> objects)
    {
        super(ctx, objects);
        // Assigns the inherited filter field, so filtering uses this catalog-specific match.
        filter = new ListFilter<ModelApiCatalog>(this, objects)
        {
            // Names are lower-cased before the contains test but the query is used as passed. For
            // example, name "Wheat" matches "whe" but not "Whe".
            @Override
            protected boolean itemMatchesQuery(ModelApiCatalog item, String query, Locale loc)
            {
                //empty query doesn't filter
                if (TextUtils.isEmpty(query)) {
                    return true;
                }
                //filter by name and displayName
                return (
                        item.getName().toLowerCase().contains(query) ||
                        item.getDisplayName().toLowerCase().contains(query)
                        );
            }
        };
    }

    public void setSelected(int id) {
        this.selected = id;
    }


    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ModelApiCatalog item = getItem(position);

        if (convertView == null) {
            // The row is inflated against the parent without being attached, so its layout params
            // come from the parent.
            convertView = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_item, parent, false);
        }

        if (item != null) {

            TextView displayName = convertView.findViewById(R.id.displayName);
            TextView name = convertView.findViewById(R.id.name);

            displayName.setText(item.getDisplayName());
            name.setText(item.getName());
            RadioButton selectedCatalog = convertView.findViewById(R.id.selected);
            // Both branches set the checked state, because a recycled row would otherwise keep the
            // previous row's state.
            if (item.getId() == selected) {
                selectedCatalog.setChecked(true);
            } else {
                selectedCatalog.setChecked(false);
            }
        }


        // The tag carries the bound item so that the shared click handler can tell which catalog
        // the row shows.
        convertView.setTag(item);
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ModelApiCatalog object = (ModelApiCatalog)v.getTag();
                // The position is looked up from the item at click time. indexOf gives -1 if the
                // item is no longer in getItems().
                int position = getItems().indexOf(object);

                // Clicks are ignored while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(CatalogsAdapter.this, object, position);
                }
            }
        });

        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClicked(CatalogsAdapter adapter, ModelApiCatalog item, int position);
    }
}
