package lt.aldeto.apps.farmiscatalog.images;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Pager adapter that keeps the views of destroyed pages and binds them again to new pages, the
 * way a RecyclerView adapter does.
 */
public abstract class RecyclePagerAdapter<VH extends RecyclePagerAdapter.ViewHolder> extends PagerAdapter {

    private final SparseArray<VH> activeHolders = new SparseArray<>();
    private final Deque<VH> recycledHolders = new ArrayDeque<>();

    public RecyclePagerAdapter(FragmentManager manager) {
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    /** The holder of a page that is alive now, or null. */
    public VH getViewHolder(int position) {
        return activeHolders.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = recycledHolders.isEmpty() ? onCreateViewHolder(container) : recycledHolders.pop();
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        activeHolders.put(position, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        if (activeHolders.get(position) == holder) activeHolders.remove(position);
        recycledHolders.push(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    /** Pages are bound again after notifyDataSetChanged, since the list may have changed. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
