/*
 * Row holder for a recently viewed product. bindView always shows the same product icon, sets the
 * name and sends taps to the listener along with the bound entity.
 */
package lt.aldeto.apps.farmiscatalog.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;
import lt.aldeto.apps.farmiscatalog.ui.adapters.LastSeenItemsAdapter;

public class LastSeenProductViewHolder extends RecyclerView.ViewHolder {

    protected ImageView imageView;
    protected TextView name;
    protected LastSeenEntity lastSeenEntity;
    protected LastSeenItemsAdapter.OnItemClickListener listener;

    public LastSeenProductViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
    }

    /**
     * Rebinding overwrites the stored entity and listener and attaches a fresh click listener, so
     * a tap reports the latest entity. The listener must not be null by the time a tap happens.
     */
    public void bindView(LastSeenEntity lastSeenEntity, LastSeenItemsAdapter.OnItemClickListener listener) {
        imageView.setImageResource(R.drawable.ic_icon_last_seen_product);
        name.setText(lastSeenEntity.name);
        this.lastSeenEntity = lastSeenEntity;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastSeenProductViewHolder.this.listener.onItemClicked(LastSeenProductViewHolder.this.lastSeenEntity);
            }
        });
    }
}
