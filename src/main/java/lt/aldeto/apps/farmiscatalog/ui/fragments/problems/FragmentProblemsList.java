/*
 * Lists the problems of the type stored in its arguments, with images drawn by an ImageRenderer.
 * The type is read again when a tap opens FragmentProblem. The tap first passes through
 * PremiumPermissionsManager, and only its callback opens the detail. The renderer is created
 * together with the adapter and destroyed with the fragment.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.problems;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.PremiumPermissionsManager;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProblemsAdapter;
import lt.aldeto.apps.farmiscatalog.ui.fragments.FragmentItemList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

/**
 * The problems of one type (1 disease, 2 weed, 3 pest). A tap goes through the premium view check
 * to FragmentProblem.
 */
public class FragmentProblemsList extends FragmentItemList<ModelProblem> {
    private static final String PROBLEM_TYPE = "problem_type";

    private ImageRenderer imageRenderer;

    public static FragmentProblemsList newInstance(int problemType) {
        FragmentProblemsList fragment = new FragmentProblemsList();
        Bundle args = new Bundle();
        // Stored in the arguments so the type survives the fragment being recreated; both
        // createAdapter and onItemTapped read it from there.
        args.putInt(PROBLEM_TYPE, problemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyText() {
        return R.string.no_problems;
    }

    @Override
    protected ExtendedAdapter<ModelProblem> createAdapter(ListView listView) {
        // Created here so the adapter can use it, and created only once per fragment because
        // FragmentItemList keeps its view.
        imageRenderer = new ImageRenderer(getContext(), Cons.getCatalogApiConfiguration(getContext()));
        int type = getArguments().getInt(PROBLEM_TYPE);
        return new ProblemsAdapter(getActivity(), DatabaseCatalog.getDB(getContext()).getProblems(getActivity(), type), listView, imageRenderer);
    }

    @Override
    protected void onItemTapped(ModelProblem problem) {
        new PremiumPermissionsManager(getContext()).requestShowProblemInfo((AppCompatActivity) getActivity(), problem,
                granted -> {
                    // The id comes from the problem handed to the callback, not the tapped one;
                    // the callback's interface returns a value, so null is returned.
                    openFragment(FragmentProblem.newInstance(getArguments().getInt(PROBLEM_TYPE), granted.getId()));
                    return null;
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView because the list view is kept while the
        // fragment lives; imageRenderer is null when no view was ever created.
        if (imageRenderer != null) imageRenderer.destroy();
    }
}
