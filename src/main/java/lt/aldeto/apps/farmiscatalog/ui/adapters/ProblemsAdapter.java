/*
 * Lists problems as rows showing a name, a Latin name and a thumbnail. Each row's views are cached
 * in a Holder stored as the row tag, so recycled rows skip the view lookups. The constructor
 * installs a ListFilter that matches the query against the lower-cased name, Latin name and both
 * synonym fields. Thumbnails are loaded through the injected ImageRenderer.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.apps.farmiscatalog.utils.ListFilter;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

public class ProblemsAdapter extends ExtendedAdapter<ModelProblem> {
    /**
     * Views of one row, found once at inflation and reused through the row tag.
     */
    private class Holder {
        TextView name;
        TextView latinName;
        AppCompatImageView image;
    }

    ListView listView;
    ImageRenderer mImageLoader;

    public ProblemsAdapter(
            Context ctx,
            List<ModelProblem> objects,
            ListView lv,
            ImageRenderer imageLoader
    ) {
        super(ctx, objects);
        listView = lv;
        mImageLoader = imageLoader;
        filter = new ListFilter<ModelProblem>(this, objects)
        {
            // An item is kept if the query occurs in any of the four lower-cased fields. For
            // example, a problem whose name synonyms contain "aphid" matches "aph" even when its
            // name does not. An empty query matches every item, since every string contains "".
            @Override
            protected boolean itemMatchesQuery(ModelProblem item, String query, Locale loc)
            {
                //filter by names and their synonyms
                return (
                        item.getName().toLowerCase().contains(query) ||
                                item.getLatinName().toLowerCase().contains(query) ||
                                item.getNameSynonyms().toLowerCase().contains(query) ||
                                item.getLatinNameSynonyms().toLowerCase().contains(query)
                );
            }
        };
    }

    /**
     * Only delegates, so the list shown is the one the base adapter holds.
     */
    @Override
    public List<ModelProblem> getItems()
    {
        return super.getItems();
    }

    @Override
    public android.view.View getView(int position, @Nullable android.view.View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ModelProblem item = getItem(position);

        // A holder is created only together with a newly inflated row, so every row that reaches
        // the bind step already carries one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lt_aldeto_catalogui_list_item_1_line_problem, null);
            Holder holder = new Holder();
            holder.name = convertView.findViewById(R.id.name);
            holder.latinName = convertView.findViewById(R.id.desc);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }

        if (item != null) {
            Holder holder = (Holder)convertView.getTag();
            holder.name.setText(item.getName());
            holder.latinName.setText(item.getLatinName());

            loadImages(item, holder.image, 0, 0, position);
        }

        return convertView;
    }

    public void loadImages(ModelProblem item, AppCompatImageView view, int object, final int id, final int position){
        // With no thumbnail nothing is loaded and a recycled row's image is cleared.
        if (item.getThumb() == null) {
            Glide.with(view).clear(view);
            return;
        }

        // The completion callback returns null as its Unit result and does nothing with the
        // success flag, so a load needs no follow-up here.
        mImageLoader.loadImageIntoImageView(view, item.getThumb(), new Function1<Boolean, Unit>()
        {
            @Override
            public Unit invoke(Boolean success) {
                return null;
            }
        });
    }
}
