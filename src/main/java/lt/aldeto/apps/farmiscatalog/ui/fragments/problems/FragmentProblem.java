/*
 * Shows one pest, weed or disease record, looked up in the catalog database by the type and id
 * stored in the fragment arguments. onCreateView fills names, synonyms, an HTML description, a
 * horizontal image gallery and a product list filtered by a culture spinner, then caches the root
 * view for later calls. Taps on gallery images and product rows go through
 * PremiumPermissionsManager. Its grant callbacks either open ActivityProblemGallery for a result
 * or push a FragmentProduct onto the activity's FragmentAdapter. Returning from the gallery shows
 * the remove-ads banner to unsubscribed users, and the report menu item opens the report dialog
 * matching the problem's type.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.problems;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.PremiumPermissionsManager;
import lt.aldeto.apps.farmiscatalog.data.ReportManager;
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.monitors.ProductOpenedListener;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.ActivityProblemGallery;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.ReportProblemDialogFragment;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentProduct;
import lt.aldeto.apps.farmiscatalog.ui.views.RemoveAdsPushView;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapterUtils;
import lt.aldeto.apps.farmiscatalog.utils.adapters.RecyclerAdapter;
import lt.aldeto.apps.farmiscatalog.utils.view_holders.HolderBuilder;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages;
import lt.aldeto.libraries.catalogapi.database.models.ModelCulture;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;
import lt.aldeto.libraries.catalogapi.database.models.ObjectProblemProduct;

public class FragmentProblem extends Fragment {

    /**
     * The same code is used by startActivityForResult in onGrantProblemFullScreenImage and checked
     * in onActivityResult, so the two must stay equal.
     */
    public static final int REQUEST_FULL_SCREEN_IMAGE = 4554;
    private static final String PROBLEM_TYPE = "problem_type", PROBLEM_ID = "problem_id";
    private static final String POP_UP_AD_ID = "ad_description_full_screen";

    /**
     * Cached root view; once set, onCreateView returns it instead of inflating and querying again.
     */
    private View view;
    private TextView name;
    private TextView latinName;
    private TextView description;
    private ProgressBar galleryProgressBar;
    /**
     * Holds the gallery images; onGrantProblemFullScreenImage reads its items to build the gallery
     * intent, so it must be set before any image tap.
     */
    private RecyclerAdapter<ModelProblemImage> adapter;
    private RecyclerView recyclerView;
    private Spinner culturesSpinner;
    private LinearLayout productsHolder;
    /**
     * Null when the database lookup finds no record; onOptionsItemSelected checks for that before
     * reporting.
     */
    private ModelProblem problem;
    private TextView nameSynonym, latinNameSynonym, nameSynonymTitle, latinNameSynonymTitle;
    private RemoveAdsPushView removeAdsPushTop;
    private ImageRenderer imageRenderer;
    private PremiumPermissionsManager premiumPermissionsManager;
    private static final String TAG = "FragmentProblem";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * travels through the arguments set in newInstance.
     */
    public FragmentProblem() {
    }

    /**
     * Type and id go into the arguments bundle so they survive recreation; onCreateView reads them
     * back under the same keys.
     */
    public static FragmentProblem newInstance(int type, int problemID) {
        FragmentProblem fragment = new FragmentProblem();
        Bundle args = new Bundle();
        args.putInt(PROBLEM_TYPE, type);
        args.putInt(PROBLEM_ID, problemID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The permissions manager is rebuilt on every call, including the cached-view path, from
        // the container's context, so container must be non-null.
        premiumPermissionsManager = new PremiumPermissionsManager(container.getContext());

        // The view is kept across view recreation, so inflation and the database queries run once
        // per fragment instance. Its gallery is bound again, since onDestroyView cancelled the loads.
        if (view != null) {
            if (adapter != null) adapter.notifyDataSetChanged();
            return view;
        }

        view = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_problem_info_new, container, false);
        imageRenderer = new ImageRenderer(getContext(), Cons.getCatalogApiConfiguration(getContext()));

        name = view.findViewById(R.id.problem_name);
        latinName = view.findViewById(R.id.problem_latin_name);
        description = view.findViewById(R.id.problem_description);
        galleryProgressBar = view.findViewById(R.id.progress_bar);
        culturesSpinner = view.findViewById(R.id.catalog_category_spinner);
        productsHolder = view.findViewById(R.id.products_holder);
        recyclerView = view.findViewById(R.id.images_recycler);
        nameSynonymTitle = view.findViewById(R.id.problem_name_synonym_title);
        latinNameSynonymTitle = view.findViewById(R.id.problem_latin_name_synonym_title);
        nameSynonym = view.findViewById(R.id.problem_name_synonym);
        latinNameSynonym = view.findViewById(R.id.problem_latin_name_synonym);

        removeAdsPushTop = view.findViewById(R.id.removeAdsPushTop);

        // The banner starts hidden; onActivityResult is the only place that shows it.
        removeAdsPushTop.shown(false);
        removeAdsPushTop.setOnRemoveClickedListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The listener can fire after the fragment has detached; with no context it does
                // nothing.
                if (getContext() == null)
                    return null;

                Intent intent = new Intent(getContext(), SubscriptionsActivity.class);
                intent.putExtra("denied_feature", "no_ads");
                startActivity(intent);

                return null;
            }
        });

        // getArguments is non-null only when the fragment was built through newInstance.
        int type = getArguments().getInt(PROBLEM_TYPE);
        int problemId = getArguments().getInt(PROBLEM_ID);

        // The lookup runs on the calling thread; a null result skips all content setup, so the
        // views keep their layout defaults.
        problem = DatabaseCatalog.getDB(getActivity()).getProblem(getActivity(), type, problemId);

        if (problem != null) {

            //logaj atidary liga
            ProductOpenedListener.problemOpened(problem);

            name.setText(problem.getName());
            latinName.setText(problem.getLatinName());

            // Each title and its value are hidden together with the same test, so a title never
            // shows without text, for example when the synonyms are "-".
            nameSynonymTitle.setVisibility(isEmpty(problem.getNameSynonyms()) ? View.GONE : View.VISIBLE);
            latinNameSynonymTitle.setVisibility(isEmpty(problem.getLatinNameSynonyms()) ? View.GONE : View.VISIBLE);
            nameSynonym.setVisibility(isEmpty(problem.getNameSynonyms()) ? View.GONE : View.VISIBLE);
            latinNameSynonym.setVisibility(isEmpty(problem.getLatinNameSynonyms()) ? View.GONE : View.VISIBLE);

            nameSynonym.setText(problem.getNameSynonyms());
            latinNameSynonym.setText(problem.getLatinNameSynonyms());

            // A null description leaves the layout text; otherwise the stored HTML is rendered as
            // styled text.
            if (problem.getDescription() != null) {
                description.setText(Html.fromHtml(problem.getDescription()));
            }

            // The spinner is set up first; it loads the product list through its selection
            // listener.
            initCulturesSpinner(problemId, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // The gallery images are loaded at once from TableProblemsImages, for the same type
            // and id as the problem.
            adapter = new RecyclerAdapter<>
                    (
                            new TableProblemsImages().getImagesList(type, problemId, getActivity()),
                            R.layout.lt_aldeto_catalogui_image_item,
                            HolderBuilder.TYPE_HOLDER_IMAGES_CATALOG,
                            getActivity(),
                            imageRenderer

                    );
            // A tap only asks the permissions manager for access with the tapped position; the
            // full-screen gallery opens in the grant callback with the index the manager passes
            // back.
            adapter.setItemClickedListener(new RecyclerAdapter.OnItemClickedListener<ModelProblemImage>() {
                @Override
                public void onClicked(View v, ModelProblemImage object, final int position) {

                    // A NullPointerException raised while requesting access, for example after the
                    // fragment has detached, is printed and the tap is ignored.
                    try {
                        AppCompatActivity activity = (AppCompatActivity)getActivity();
                        new PremiumPermissionsManager(activity)
                                .requestShowFullScreenImage(activity, position, new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer index) {
                                        onGrantProblemFullScreenImage(index);
                                        return null;
                                    }
                                });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // The gallery is revealed only when there is at least one image; otherwise it keeps
            // its layout visibility.
            if (adapter.getItemCount() > 0)
                recyclerView.setVisibility(View.VISIBLE);

        }

        // The options menu is enabled even when no problem was found; onOptionsItemSelected guards
        // against a null problem.
        setHasOptionsMenu(true);

        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Context context = getContext();
        // Only a return from the full-screen gallery is handled, whatever its result code; the
        // banner appears only when the subscription flag is false.
        if (requestCode == REQUEST_FULL_SCREEN_IMAGE) {
            if (!SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().get(context))
                removeAdsPushTop.shown(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops menu items already added by other fragments, so only bar_product's
        // items remain.
        menu.clear();
        inflater.inflate(R.menu.bar_product, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageRenderer.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // A hidden fragment returns false so the item is left for other handlers, such as a
        // visible fragment in the same activity.
        if (isHidden()) {
            return false;
        }

        if (item.getItemId() == R.id.report_problem && getActivity() != null && problem != null) {

            // The numeric problem type is mapped to the report type strings; any other value shows
            // no dialog, yet the item still counts as handled.
            switch (problem.getType()) {
                case Cons.PEST:
                    ReportManager.showDialog((AppCompatActivity) getActivity(),
                            ReportProblemDialogFragment.TYPE_PEST,
                            problem);
                    break;
                case Cons.WEED:
                    ReportManager.showDialog((AppCompatActivity) getActivity(),
                            ReportProblemDialogFragment.TYPE_WEED,
                            problem);
                    break;
                case Cons.DISEASE:
                    ReportManager.showDialog((AppCompatActivity) getActivity(),
                            ReportProblemDialogFragment.TYPE_DISEASE,
                            problem);
            }

            return true;
        }

        return false;
    }

    private void initCulturesSpinner(final int problemId, final int problemType) {

        // The returned list must be mutable, since a synthetic first entry is inserted into it.
        List<ModelCulture> cultures = DatabaseCatalog.getDB(getContext()).getProblemCultures(getActivity(), problemId, problemType);

        // Id -1 at position 0 stands for "all cultures" and is passed straight to the product
        // query when selected.
        cultures.add(0, new ModelCulture(-1, getString(R.string.all_cultures)));

        final ArrayAdapter<ModelCulture> culturesAdapter = new ArrayAdapter<ModelCulture>
                (
                        getActivity(),
                        R.layout.lt_aldeto_catalogui_catalog_spinner_item,
                        cultures
                );

        culturesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The culture id of the chosen row filters the products, for example -1 for the
                // first row. The outer field is named explicitly because the listener's view
                // parameter shadows it.
                showProducts(problemId, problemType, culturesAdapter.getItem(i).getId(), FragmentProblem.this.view);

                AnalyticsMonitor.getInstance().logEvent("FPB_cultureFilter", null);

                // A second event carries the culture name in its key, so a culture named X is
                // logged as "FPB_cultureFilter_X".
                AnalyticsMonitor.getInstance().logEvent("FPB_cultureFilter_" + culturesAdapter.getItem(i).getName(), null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner's initial selection of position 0 reports through the listener above, which
        // fills the product list for all cultures without a user action.
        culturesSpinner.setAdapter(culturesAdapter);

    }

    private void showProducts(final int problemId, final int problemType, final int cultureId, View v) {

        // The query runs on each spinner selection; the effective_layout section is hidden when
        // the chosen culture has no products.
        List<ObjectProblemProduct> problemProducts = DatabaseCatalog.getDB(getContext()).getProblemProducts(getActivity(), problemId, problemType, cultureId);

        if (problemProducts.size() == 0) {
            v.findViewById(R.id.effective_layout).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.effective_layout).setVisibility(View.VISIBLE);
        }

        // Old rows are removed before the new ones are added, so switching cultures replaces the
        // list instead of appending to it.
        productsHolder.removeAllViews();

        for (ObjectProblemProduct objectProblemProduct : problemProducts) {
            productsHolder.addView(inflateProductView(objectProblemProduct));
        }
    }

    /**
     * Builds one product row without a parent, hides its image and shows the rating as three bars.
     * All bars are reset to grey first, then the first rating bars are coloured. Rating 2 colours
     * bar0 and bar1 and leaves bar2 grey, and null or any value outside 1 to 3 leaves all three
     * grey.
     */
    private View inflateProductView(final ObjectProblemProduct product) {
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.lt_aldeto_catalogui_catalog_product_list_item, null);

        ((TextView) view.findViewById(R.id.catalog_product_list_item_problem_name)).setText(product.getProduct().getName());
        view.findViewById(R.id.image).setVisibility(View.GONE);
        Integer rating = product.getRating();
        LinearLayout star1 = view.findViewById(R.id.product_bar0);
        star1.setBackgroundResource(R.color.background_grey);
        LinearLayout star2 = view.findViewById(R.id.product_bar1);
        star2.setBackgroundResource(R.color.background_grey);
        LinearLayout star3 = view.findViewById(R.id.product_bar2);
        star3.setBackgroundResource(R.color.background_grey);

        if (rating != null) {
            if (rating == 1) {
                star1.setBackgroundResource(R.color.colorAccent);
            } else if (rating == 2) {
                star1.setBackgroundResource(R.color.colorAccent);
                star2.setBackgroundResource(R.color.colorAccent);
            } else if (rating == 3) {
                star1.setBackgroundResource(R.color.colorAccent);
                star2.setBackgroundResource(R.color.colorAccent);
                star3.setBackgroundResource(R.color.colorAccent);
            }
        }

        // The tap asks the permissions manager for access to the product; onGrantProductInfo runs
        // only when access is granted.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    premiumPermissionsManager.requestShowProductInfo((AppCompatActivity) getActivity(),
                            product.getProduct(), new Function1<ModelProduct, Unit>() {
                                @Override
                                public Unit invoke(ModelProduct modelProduct) {
                                    onGrantProductInfo(modelProduct);
                                    return null;
                                }
                            });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Treats null, spaces only or hyphens only as empty. Each replace is tested separately: "  "
     * and "--" are empty, but "- -" is not, because removing spaces leaves "--" and removing
     * hyphens leaves " ".
     */
    public boolean isEmpty(String synonyms) {
        if (synonyms == null)
            return true;

        if (synonyms.replace(" ", "").length() == 0)
            return true;

        if (synonyms.replace("-", "").length() == 0)
            return true;

        return false;
    }

    /**
     * Opens the product in the activity's fragment adapter; it does nothing when the activity has
     * no adapter or the granted product is null.
     */
    public void onGrantProductInfo(ModelProduct product) {
        FragmentAdapter adapter = FragmentAdapterUtils.getFragmentAdapter(getActivity());

        if (adapter != null && product != null) {
            Bundle params = new Bundle();
            params.putString("product", product.getName());
            AnalyticsMonitor.getInstance().logEvent("FPB_onSelect", params);
            adapter.addFragment(FragmentProduct.newInstance(product.getId()));
        }
    }

    /**
     * Runs only after the image tap was granted, with index being the position handed back by the
     * permissions manager.
     */
    public void onGrantProblemFullScreenImage(int index) {

        // The grant can arrive after the fragment has detached, so it stops early instead of
        // starting the activity.
        if (getActivity() == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("image", index + "_" + problem.getName());
        AnalyticsMonitor.getInstance().logEvent("FPB_imageSelect", params);

        // URLs and image objects are taken from the same adapter items in the same order, so
        // first_image points at the same image in both lists.
        ArrayList<String> urlsList = new ArrayList<>();

        for (ModelProblemImage problemImage : adapter.getItems())
            urlsList.add(problemImage.getImage());

        ArrayList<ModelProblemImage> images = new ArrayList<>();
        images.addAll(adapter.getItems());

        Intent intent = new Intent(getActivity(), ActivityProblemGallery.class);
        intent.putParcelableArrayListExtra("images_objects", images);
        intent.putExtra("images_urls", new ArrayList<>(urlsList));
        intent.putExtra("first_image", index);

        // Started for a result so that onActivityResult can show the remove-ads banner when the
        // gallery closes.
        startActivityForResult(intent, REQUEST_FULL_SCREEN_IMAGE);
    }

}
