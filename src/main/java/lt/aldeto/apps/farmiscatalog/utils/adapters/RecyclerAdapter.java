/*
 * Backs a RecyclerView with two lists: mItemList, the full list passed in by the caller and kept
 * by reference, and mItemListFiltered, a separate copy holding the rows actually shown. filter
 * rebuilds the shown list from the full one using each item's Filterable.existsInList, and it
 * remembers the filter so the add methods can reapply it. Every row uses one layout and one holder
 * type, both fixed at construction and turned into a holder by HolderBuilder. Holder events pass
 * through two inner listeners, which update the list or position and then forward to whichever
 * outer listeners are set at that moment.
 */
package lt.aldeto.apps.farmiscatalog.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.utils.view_holders.BaseHolder;
import lt.aldeto.apps.farmiscatalog.utils.view_holders.HolderBuilder;

public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mItemList;
    /**
     * RecyclerView positions refer to this list, not mItemList; every assignment makes it a new
     * ArrayList, so it is never the same object as mItemList.
     */
    protected List<T> mItemListFiltered;
    private int item_layout;
    private Context ctx;
    /**
     * Holder type code handed to HolderBuilder.buildHolder; it applies to every row whatever
     * viewType onCreateViewHolder receives.
     */
    private int type;
    /**
     * Last non-empty filter passed to filter, or null when none is active; the add methods reapply
     * it when it is non-null.
     */
    protected Object lastFilter;

    BaseHolder.OnRequestItemUpdateListener<T> onRequestItemUpdateListener;
    /**
     * Given to every holder; it reads onRequestItemUpdateListener at call time, so a listener set
     * after holders exist still receives their requests.
     */
    BaseHolder.OnRequestItemUpdateListener<T> innerOnRequestItemUpdateListener = new BaseHolder.OnRequestItemUpdateListener<T>() {
        @Override
        public T requestingDataRefresh(T item) {
            T resultItem = null;
            if (onRequestItemUpdateListener != null) {
                resultItem = onRequestItemUpdateListener.requestingDataRefresh(item);
                if (resultItem != null) {
                    // The refreshed item replaces the old one in the shown list only, while
                    // mItemList keeps the old object, and the row at that position is rebound.
                    int pos = mItemListFiltered.indexOf(item);
                    mItemListFiltered.set(pos, resultItem);
                    notifyItemChanged(pos);
                }
            }
            // Null when no outer listener is set or when it returned null, and in that case
            // neither list changes.
            return resultItem;
        }

        @Override
        public void requestingDataDeletion(T item) {
            if (onRequestItemUpdateListener != null)
                onRequestItemUpdateListener.requestingDataDeletion(item);
        }
    };

    OnItemClickedListener<T> itemClickedListener;
    OnItemClickedListener<T> innerOnItemClicked = new OnItemClickedListener<T>() {
        @Override
        public void onClicked(View v, T object, int pos)// we do not need pos form this kind of triger
        {
            // The holder sends -1, so the position is recomputed as the first index of the object
            // in the full list; with items A, B, C and a filter showing only C, a click on the
            // first row reports position 2.
            pos = mItemList.indexOf(object);
            if (itemClickedListener != null)
                itemClickedListener.onClicked(v, object, pos);
        }

    };


    ImageRenderer imageRenderer;
    public RecyclerAdapter(List<T> itemList, int item_layout, int type, Context ctx) {
        // The caller's list is kept by reference, so adds, removes and clearList change that list
        // too, while the shown list starts as an independent copy.
        this.mItemList = itemList;
        this.mItemListFiltered = new ArrayList<T>(mItemList);

        this.item_layout = item_layout;
        this.type = type;
        this.ctx = ctx;
    }


    public RecyclerAdapter(List<T> itemList, int item_layout, int type, Context ctx, ImageRenderer imageLoader) {
        this.mItemList = itemList;
        this.mItemListFiltered = new ArrayList<T>(mItemList);

        this.item_layout = item_layout;
        this.type = type;
        this.ctx = ctx;
        this.imageRenderer = imageLoader;
    }

    /**
     * The position is applied to both lists, capped at the shown list's size. If a filter is
     * active, filter then rebuilds the shown list, so the item shows only if it matches.
     */
    public void addItem(int position, T item) {

        mItemList.add(position, item);
        // A filtered shown list may be shorter than the full one; filter below rebuilds it.
        int shownPosition = Math.min(position, mItemListFiltered.size());
        mItemListFiltered.add(shownPosition, item);
        notifyItemInserted(shownPosition);

        if (lastFilter != null) {
            filter(lastFilter);
        }
    }

    public void addItem(T item) {

        // Appends to both lists and redraws all rows; with an active filter, filter then rebuilds
        // the shown list so the new item stays only if it matches.
        mItemList.add(item);
        mItemListFiltered.add(item);
        notifyDataSetChanged();
        if (lastFilter != null) {
            filter(lastFilter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(item_layout, parent, false);
        // viewType is ignored because the type and renderer come from the constructor, and
        // HolderBuilder throws IllegalArgumentException for codes it does not build.
        BaseHolder b = HolderBuilder.buildHolder(type, v, imageRenderer);
        // Holders get the inner listeners rather than the outer ones, so the adapter can update
        // its lists and positions before forwarding.
        b.setOnRequestItemUpdateListener(innerOnRequestItemUpdateListener);
        b.setOnItemClickedListener(innerOnItemClicked);
        return b;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception from the cast or from the holder's binding is printed and caught here, so
        // it does not propagate to RecyclerView.
        try {
            ((BaseHolder<T>) holder).setItemToView(mItemListFiltered.get(position), ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearList() {
        // Also clears the caller's list, since mItemList is the list that was passed in.
        mItemList.clear();
        mItemListFiltered.clear();
        notifyDataSetChanged();
    }

    /**
     * The given list becomes the backing list. lastFilter stays set but is not applied here, so
     * all items show until the next filter or add.
     */
    public void setAllItems(List<T> itemList) {
        this.mItemList = itemList;
        this.mItemListFiltered = new ArrayList<T>(mItemList);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mItemList.remove(item);
        // The shown position is read before removal so the matching row is the one removed;
        // List.remove drops only the first equal element from each list, and an item the filter
        // hides leaves mItemList without any notification.
        int potitionof = mItemListFiltered.indexOf(item);
        mItemListFiltered.remove(item);
        if (potitionof > -1)
            notifyItemRemoved(potitionof);
    }

    public List<T> getItems() {
        // Returns the live full list, not a copy, so changes made through it bypass the shown list
        // and its notifications.
        return mItemList;
    }

    public List<T> getFilteredItems() {
        return mItemListFiltered;
    }

    @Override
    public int getItemCount() {
        return mItemListFiltered == null ? 0 : mItemListFiltered.size();
    }


    public BaseHolder.OnRequestItemUpdateListener<T> getOnRequestItemUpdateListener()
    {

        return onRequestItemUpdateListener;
    }


    public void setOnRequestItemUpdateListener(BaseHolder.OnRequestItemUpdateListener<T> listener)
    {

         onRequestItemUpdateListener=listener;
    }


    public static interface OnItemClickedListener<T> {
        public void onClicked(View v, T object, int position);


    }


    public OnItemClickedListener<T> getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(OnItemClickedListener<T> listener) {

        itemClickedListener = listener;
    }


    public void filter(Object filter) {
        lastFilter = filter;

        // An empty string clears the filter: lastFilter returns to null and the shown list becomes
        // a fresh copy of the full list.
        if (filter instanceof String) {
            if (((String) filter).equals("")) {// when query is empty show all
                lastFilter=null;
                mItemListFiltered =  new ArrayList<T>(this.mItemList);
                this.notifyDataSetChanged();
                return;
            }
        }


        // Filtering runs only when the full list is non-empty and its first item implements
        // Filterable; otherwise the shown list is left unchanged while lastFilter still records
        // the filter. Matches keep their order from mItemList.
        if (mItemList != null && mItemList.size() > 0)
            if (mItemList.get(0) instanceof Filterable) {
                List<T> filteredModelList = new ArrayList<>();
                for (int i = 0; i < mItemList.size(); i++) {
                    if (((Filterable) mItemList.get(i)).existsInList(filter)) {// add object to the list
                        filteredModelList.add(mItemList.get(i));
                    }
                }
                mItemListFiltered = filteredModelList;
                notifyDataSetChanged();

            }
    }

}
