/*
 * Common base for the row holders: it remembers the item last bound to the row and relays row
 * clicks and refresh or delete requests to listeners that RecyclerAdapter installs right after
 * HolderBuilder creates the holder. Subclasses call super.setItemToView first, so boundObject is
 * set before they fill their views.
 */
package lt.aldeto.apps.farmiscatalog.utils.view_holders;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lt.aldeto.apps.farmiscatalog.utils.adapters.RecyclerAdapter;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder  implements View.OnClickListener
{
    /**
     * Null until the first bind; onClick hands it to the click listener.
     */
    protected T boundObject=null;  // free to access from children

    protected View v;

    RecyclerAdapter.OnItemClickedListener<T> onItemClickedListener;

    protected BaseHolder(View itemView)
    {
        super(itemView);
        // The whole row is clickable, and clicks arrive at onClick below.
        itemView.setOnClickListener(this);
        v=itemView;
    }


    @Override
    public void onClick(View v) {// default handler
            if(onItemClickedListener!=null)
            {
                // The holder does not know its position, so it sends -1; RecyclerAdapter's inner
                // listener replaces it with a real index.
                onItemClickedListener.onClicked(v,boundObject,-1);
            }

    }

    public void setItemToView(T o, Context ctx)// holder sets object into its view
    {
        boundObject=o;
    }



    public boolean isItemExist(Object item) {
        // Always logs and returns false.
        Log.i("BaseHolder<T>", "super method dose nothing, there is no need to call it");
        return false;
    }


    OnRequestItemUpdateListener<T> onRequestItemUpdateListener;

    //Listener -------------------------------------------------------------------------------------------

    /**
     * called when holder requests item object to refresh and return it back
     */
    public T requestRefreshItem(T item){
        // Without a listener this logs and returns null, the same result the adapter gives when a
        // refresh produced no item.
        if(onRequestItemUpdateListener==null) {
            Log.e("BaseHolder<T>", "requestRefreshItem(<T>)  Request listener is null, there is no purpose for this call");
            return null;
        }
        return onRequestItemUpdateListener.requestingDataRefresh(item);
    }

    /**
     * asks the listener to delete the given item
     */
    public void requestDataDeletion(T item){
        if(onRequestItemUpdateListener==null) {
            Log.e("BaseHolder<T>", "requestDataDeletion(<T>)  Request listener is null, there is no purpose for this call");
            return;
        }
        onRequestItemUpdateListener.requestingDataDeletion(item);
    }


    public void setOnRequestItemUpdateListener(OnRequestItemUpdateListener<T> onRequestItemUpdateListener) {
        this.onRequestItemUpdateListener = onRequestItemUpdateListener;
    }


    public void setOnItemClickedListener(RecyclerAdapter.OnItemClickedListener<T> onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * RecyclerAdapter implements this in its inner listener, where a non-null result from
     * requestingDataRefresh replaces the item in the shown list.
     */
    public static interface OnRequestItemUpdateListener<T>
    {

        T requestingDataRefresh(T item);
        void requestingDataDeletion(T item);

    }
}
