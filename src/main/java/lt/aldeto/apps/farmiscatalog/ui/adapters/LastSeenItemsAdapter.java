/*
 * Feeds a RecyclerView with recently viewed entries, using each entry's type field as its view
 * type. Disease, weed and pest entries get a problem holder, which also receives the image
 * renderer, and product entries get a product holder. Both holders use the same one-line problem
 * layout. Each bind gives the holder a wrapper that forwards clicks to the listener set at click
 * time. setItems swaps the whole list and redraws only when asked.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.I;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.ui.holder.LastSeenProblemViewHolder;
import lt.aldeto.apps.farmiscatalog.ui.holder.LastSeenProductViewHolder;

public class LastSeenItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0.
     */
    protected List<LastSeenEntity> items;
    protected OnItemClickListener lastSeenItemClickedListener;
    /**
     * Handed only to problem holders.
     */
    protected ImageRenderer mImageLoader;

    /**
     * Constructor
     * @param items    List of LastSeenEntities
     * @param imageLoader    renderer used for item images
     */
    public LastSeenItemsAdapter(List<LastSeenEntity> items, ImageRenderer imageLoader) {
        this.mImageLoader = imageLoader;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the entry's own type from getItemViewType. For example, an entry with type
        // I.TYPE_PESTS gets a problem holder, and a type with no case reaches the default branch.
        switch (viewType) {
            case I.TYPE_DISEASES:
            case I.TYPE_WEEDS:
            case I.TYPE_PESTS:
                View viewProblem = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_aldeto_catalogui_list_item_1_line_problem, parent, false);
                return new LastSeenProblemViewHolder(viewProblem, mImageLoader);

            case I.TYPE_PRODUCTS:
                View viewProduct = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_aldeto_catalogui_list_item_1_line_problem, parent, false);
                return new LastSeenProductViewHolder(viewProduct);

            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, matching the choice made in onCreateViewHolder.
        if (holder instanceof  LastSeenProblemViewHolder) {
            ((LastSeenProblemViewHolder)holder).bindView(items.get(position), new OnItemClickListener(){
                // The wrapper reads the field when clicked rather than capturing the listener at
                // bind time, so a listener set later still gets clicks from rows already bound.
                @Override
                public void onItemClicked(LastSeenEntity lastSeenEntity) {
                    if(lastSeenItemClickedListener != null){
                        lastSeenItemClickedListener.onItemClicked(lastSeenEntity);
                    }
                }
            });
        } else if( holder instanceof  LastSeenProductViewHolder){
            ((LastSeenProductViewHolder)holder).bindView(items.get(position), new OnItemClickListener(){
                @Override
                public void onItemClicked(LastSeenEntity lastSeenEntity) {
                    if(lastSeenItemClickedListener != null){
                        lastSeenItemClickedListener.onItemClicked(lastSeenEntity);
                    }
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's type doubles as its view type.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<LastSeenEntity> getItems()
    {
        return items;
    }
    /**
     * With notify false the list is replaced without a redraw, and the caller must notify the
     * adapter itself.
     */
    public void setItems(List<LastSeenEntity> items, Boolean notify)
    {
        this.items = items;
        //notify data change
        if(notify) {
            notifyDataSetChanged();
        }
    }

    public OnItemClickListener getLastSeenItemClickedListener()
    {
        return lastSeenItemClickedListener;
    }

    public void setLastSeenItemClickedListener(OnItemClickListener lastSeenItemClickedListener)
    {
        this.lastSeenItemClickedListener = lastSeenItemClickedListener;
    }

    public interface OnItemClickListener {
        public void onItemClicked(LastSeenEntity lastSeenEntity);
    }
}
