/*
 * Turns culture models into one-line list rows holding each culture's name. Rows come from the
 * list's recycled views when available, and items are found by position through the inherited
 * getItem.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.libraries.catalogapi.database.models.ModelCulture;

public class CulturesAdapter extends ExtendedAdapter<ModelCulture> {

    public CulturesAdapter(Context ctx, List<ModelCulture> objects) {
        super(ctx, objects);
    }


    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ModelCulture item = getItem(position);

        // Inflation happens only without a recycled view. A null item skips the text update, so
        // the row keeps whatever name it showed earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lt_aldeto_catalogui_list_item_1_line, null);
        }

        if (item != null) {

            TextView name = convertView.findViewById(R.id.name);
            name.setText(item.getName());

        }

        return convertView;
    }
}
