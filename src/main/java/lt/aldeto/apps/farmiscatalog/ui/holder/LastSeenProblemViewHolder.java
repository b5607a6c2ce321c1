/*
 * Row holder for a recently viewed problem. bindView loads the entity's image through the
 * ImageRenderer given at construction, shows its name and sends taps to the listener along with
 * the bound entity.
 */
package lt.aldeto.apps.farmiscatalog.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.ui.adapters.LastSeenItemsAdapter;

public class LastSeenProblemViewHolder extends RecyclerView.ViewHolder {

    protected ImageView imageView;
    protected TextView name;
    protected LastSeenEntity lastSeenEntity;
    protected ImageRenderer mImageLoader;
    protected LastSeenItemsAdapter.OnItemClickListener listener;

    /**
     * The renderer comes from the caller and is reused for every later bind of this holder.
     */
    public LastSeenProblemViewHolder(View itemView, ImageRenderer imageRenderer) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        mImageLoader = imageRenderer;
    }

    /**
     * Called again whenever the row is reused. The fields are overwritten and a new click listener
     * replaces the old one, so a tap always reports the most recently bound entity. The image-load
     * callback ignores its Boolean result.
     */
    public void bindView(LastSeenEntity lastSeenEntity, LastSeenItemsAdapter.OnItemClickListener listener) {
        mImageLoader.loadImageIntoImageView(imageView, lastSeenEntity.imgUri, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        });
        name.setText(lastSeenEntity.name);
        this.lastSeenEntity = lastSeenEntity;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastSeenProblemViewHolder.this.listener.onItemClicked(LastSeenProblemViewHolder.this.lastSeenEntity);
            }
        });
    }
}
