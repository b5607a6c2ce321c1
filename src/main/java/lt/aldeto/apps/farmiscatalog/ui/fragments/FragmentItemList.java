/*
 * The base of the catalogue list screens. onCreateView inflates a ListView the first time and asks
 * the subclass for its empty text and its adapter. A row tap goes to onItemTapped, and subclasses
 * open the next level through openFragment. The search box in the options menu sends each query
 * change to the adapter's filter.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapterUtils;

/**
 * A searchable list of catalogue items from the database; a tap drills into the item through the
 * host's FragmentAdapter, as FragmentProducts does.
 */
public abstract class FragmentItemList<T> extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Keeps the root view for the fragment's whole life, so the adapter and any filter it holds
     * survive the view being recreated.
     */
    private View view;
    protected ExtendedAdapter<T> adapter;

    protected abstract int getEmptyText();

    protected abstract ExtendedAdapter<T> createAdapter(ListView listView);

    protected abstract void onItemTapped(T item);

    /** Opens the next level on the host's current page; nothing happens without such a host. */
    protected void openFragment(Fragment fragment) {
        FragmentAdapter fragmentAdapter = FragmentAdapterUtils.getFragmentAdapter(getActivity());
        if (fragmentAdapter != null) fragmentAdapter.addFragment(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreation, so coming back from a drilled-in item keeps the list.
        if (view != null) return view;

        view = inflater.inflate(R.layout.lt_aldeto_catalogui_list_view, container, false);
        ListView listView = view.findViewById(R.id.listview);
        TextView empty = view.findViewById(R.id.empty_list_item);
        empty.setText(getEmptyText());
        listView.setEmptyView(empty);
        // createAdapter runs only once per fragment instance, because later onCreateView calls
        // return the cached view first.
        adapter = createAdapter(listView);
        listView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.list_controller));
        listView.setAdapter(adapter);
        // position is passed straight to adapter.getItem, so it refers to the rows the adapter
        // currently shows.
        listView.setOnItemClickListener((parent, itemView, position, id) -> onItemTapped(adapter.getItem(position)));
        // Enables onCreateOptionsMenu; the flag stays set on the fragment even when a cached view
        // is returned later.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.bar_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // This fragment is the listener, so every keystroke and every submit reaches
        // adapter.filter.
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        // Returning false leaves the SearchView's own default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }
}
