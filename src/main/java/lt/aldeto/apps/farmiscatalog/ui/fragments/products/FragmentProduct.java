/*
 * Shows one catalog product in a fragment. onCreateView looks up the product by the id that
 * newInstance stored in the arguments. It then fills in the name, manufacturer, category,
 * registration number, expiry notice, an HTML description that collapses at 500 characters, BBCH
 * and rate rows, and the problems the product treats. The inflated view, its widgets and
 * descriptionText stay on the instance, so they survive view re-creation. Tapping a problem row
 * goes through the premium permissions manager, and its callback pushes a problem fragment onto
 * the activity's fragment adapter. The MSDS and label buttons open their URLs with ACTION_VIEW,
 * and the options menu offers a problem report.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.products;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.PremiumPermissionsManager;
import lt.aldeto.apps.farmiscatalog.data.ReportManager;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.monitors.ProductOpenedListener;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapterUtils;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelBBCHRates;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

public class FragmentProduct extends Fragment {
    private static final String TAG = "FragmentProduct";

    private static int MAX_DESCRIPTION_LINES_COUNT = 10;
    private ModelProduct product;
    private View view;
    private TextView name;
    private TextView manufacturer;
    private TextView category;

    private TextView description;
    private ImageView logo;
    private ImageRenderer mImageLoader;
    private LinearLayout problemsHolder;
    private TextView productExpired;
    private LinearLayout fullDescription;
    private TextView registrationNumber;
    private TextView moreText;
    /**
     * Holds the whole parsed description. The shown text is always a prefix of it, so toggling
     * never parses the HTML again.
     */
    private SpannableStringBuilder descriptionText;

    /**
     * True while the whole description is shown. setProductDescription sets it when the text is
     * first shown, and toggleTextExpand flips it on each tap.
     */
    private boolean textExpanded = false;
    private AppCompatButton catalogMsds;
    private AppCompatButton catalogLabel;
    private PremiumPermissionsManager premiumPermissionsManager;

    /**
     * onCreateView reads the id back with getArguments().getInt("product_id"). Arguments must
     * exist then, so create instances through this factory.
     */
    public static FragmentProduct newInstance(int productId) {
        FragmentProduct fragment = new FragmentProduct();
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key must match the one read in onViewStateRestored, or the restored value comes back
        // null.
        savedInstanceState.putParcelable("dwonloadableUri", downloadableUri);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            downloadableUri = savedInstanceState.getParcelable("dwonloadableUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        premiumPermissionsManager = new PremiumPermissionsManager(container.getContext());
        // The view is cached on the instance, so a second call returns the first inflation with
        // its widgets, listeners and loaded data. Everything after the early return, including the
        // options menu and ad hookup, runs only once per fragment instance. Only the permissions
        // manager is rebuilt each time, and it needs a non-null container. The problem thumbs load
        // again, since onDestroyView cancelled their loads.
        if (view != null) {
            for (int i = 0; i < problemsHolder.getChildCount(); i++) {
                ImageView thumb = problemsHolder.getChildAt(i).findViewById(R.id.image);
                // The tag was set to the row's ModelProblem by loadProblemThumb, which lets the
                // same problem be reloaded here without a database query.
                loadProblemThumb((ModelProblem) thumb.getTag(), thumb);
            }
            return view;
        }

        // Built once per instance, because the early return above skips this line. onDestroyView
        // calls destroy on it.
        mImageLoader = new ImageRenderer(getContext(), Cons.getCatalogApiConfiguration(getContext()));
        view = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_product_info, container, false);
        name = view.findViewById(R.id.product_info_name);
        manufacturer = view.findViewById(R.id.product_info_manufacturer);
        category = view.findViewById(R.id.catalog_product_info_category);
        description = view.findViewById(R.id.catalog_product_info_desc);
        logo = view.findViewById(R.id.logo);
        problemsHolder = view.findViewById(R.id.problems_holder);
        productExpired = view.findViewById(R.id.product_expiration);
        fullDescription = view.findViewById(R.id.full_discription_btn);
        registrationNumber = view.findViewById(R.id.registration_number);
        moreText = view.findViewById(R.id.more_text);
        catalogMsds = view.findViewById(R.id.catalog_msds);
        catalogLabel = view.findViewById(R.id.catalog_label);

        catalogMsds.setOnClickListener(downloadMsdsClicked);
        catalogLabel.setOnClickListener(downloadLabelClicked);
        fullDescription.setOnClickListener(fullDescriptionClicked);

        int productId = getArguments().getInt("product_id");
        product = DatabaseCatalog.getDB(getContext()).getProduct(getContext(), productId);
        // With no matching product, every widget keeps its layout default, but the options menu
        // and ad hookup below still run.
        if (product != null) {
            ProductOpenedListener.productOpened(product);

            name.setText(product.getName());
            // When a manufacturer id is present, getName is called straight on the lookup result.
            // With no id, "-" is shown. Category works the same way on the next line.
            manufacturer.setText((product.getManufacturerId() != null) ? DatabaseCatalog.getDB(getContext()).getManufacturer(getContext(), product.getManufacturerId()).getName() : "-");
            category.setText((product.getCategoryId() != null) ? DatabaseCatalog.getDB(getContext()).getCategory(getContext(), product.getCategoryId()).getName() : "-");
            if (!TextUtils.isEmpty(product.getRegistrationNumber())) {
                registrationNumber.setText(product.getRegistrationNumber());
                registrationNumber.setVisibility(View.VISIBLE);
            } else
                registrationNumber.setVisibility(View.GONE);

            catalogMsds.setVisibility(TextUtils.isEmpty(product.getMsds()) ? View.GONE : View.VISIBLE);
            catalogLabel.setVisibility(TextUtils.isEmpty(product.getLabel()) ? View.GONE : View.VISIBLE);

            // These run only after the product field is assigned, because showProductExpires and
            // setProductDescription read that field. The last two take the id and query the
            // database themselves.
            showProductExpires();
            setProductDescription();
            showBBCHandRates(view, productId);
            showProblemsWhereEffective(productId, view);
        }

        // Without this, onCreateOptionsMenu is never called and the report item never appears.
        setHasOptionsMenu(true);

        AdsManager.onAdWindowAttached(null, POP_UP_AD_ID);

        return view;
    }

    private void showProductExpires() {

        // A missing registration end date shows the "data unavailable" text, not the expired text.
        if (product.getRegistrationUntil() == null) {
            //show that this product is unavailable
            productExpired.setVisibility(View.VISIBLE);
            productExpired.setText(getString(R.string.registration_data_unavailable));
        } else {
            long now = System.currentTimeMillis();
            // A date still in the future hides the notice. A past date shows "expired", except in
            // the year-end case below.
            if (product.getRegistrationUntil() < now) {
                productExpired.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(product.getRegistrationUntil());
                productExpired.setText(getString(R.string.registration_expired));
                // The window is 60*60*24*60 = 5,184,000 in int, times 1000L = 5,184,000,000 ms,
                // which is 60 days. Example: registration until 31 December UTC, with now on 15
                // January. The gap is 15 days, so "data unavailable" replaces "expired". On 15
                // March the gap is past 60 days, so "expired" stays.
                if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 31
                        && product.getRegistrationUntil() < now && now - product.getRegistrationUntil() < 60 * 60 * 24 * 60 * 1000L)//2 months
                    productExpired.setText(getString(R.string.registration_data_unavailable));
            } else
                productExpired.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the bar_product items in the menu.
        menu.clear();
        inflater.inflate(R.menu.bar_product,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A hidden fragment returns false, so the selection is passed on to other handlers.
        if (isHidden())
            return false;
        if (item.getItemId() == R.id.report_problem && getActivity() != null) {
            ReportManager.showDialog((AppCompatActivity) getActivity(), "product", product);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the image loader is released here. The view and its widgets stay cached on the
        // instance for the next onCreateView.
        mImageLoader.destroy();
    }

    private void setProductDescription() {
        if (product.getDescription() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and up use the compact HTML mode, and older versions use the one-argument
                // form. The result is cast to SpannableStringBuilder so the prefixes below can be
                // cast the same way.
                descriptionText = (SpannableStringBuilder) Html.fromHtml(product.getDescription(), Html.FROM_HTML_MODE_COMPACT);
            } else {
                descriptionText = (SpannableStringBuilder) Html.fromHtml(product.getDescription());
            }
            SpannableStringBuilder visibleText;
            // Example: an 800-character text shows its first 500 characters with the "more"
            // button. A 300-character text shows in full with the button gone. Exactly 500
            // characters also counts as short.
            if (descriptionText.length() > 500) {
                fullDescription.setVisibility(View.VISIBLE);
                moreText.setText(getString(R.string.more));
                textExpanded = false;
                visibleText = (SpannableStringBuilder) descriptionText.subSequence(0, 500);
            } else {
                textExpanded = true;
                fullDescription.setVisibility(View.GONE);
                visibleText = (SpannableStringBuilder) descriptionText.subSequence(0, descriptionText.length());
            }
            description.setText(visibleText);

        }
    }

    View.OnClickListener fullDescriptionClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view here is the full-description button itself, which stays visible while the
            // text toggles.
            view.setVisibility(View.VISIBLE);
            toggleTextExpand();
        }
    };

    /**
     * Switches between the 500-character prefix and the whole text, and logs a "less" or "more"
     * analytics event. "" + getName() turns a null name into the string "null".
     */
    private void toggleTextExpand() {
        if (product.getDescription() != null) {
            Bundle params = new Bundle();
            params.putString("product", "" + product.getName());
            SpannableStringBuilder visibleText;

            if (textExpanded) {
                moreText.setText(getString(R.string.more));
                textExpanded = false;
                // A 500-character cut is valid only because the button appears only when the text
                // is longer than 500.
                visibleText = (SpannableStringBuilder) descriptionText.subSequence(0, 500);
                AnalyticsMonitor.getInstance().logEvent("FP_product_less", params);
            } else {
                AnalyticsMonitor.getInstance().logEvent("FP_product_more", params);
                textExpanded = true;
                moreText.setText(getString(R.string.less));
                visibleText = (SpannableStringBuilder) descriptionText.subSequence(0, descriptionText.length());
            }
            description.setText(visibleText);
        }
    }

    View.OnClickListener downloadMsdsClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checks the product and URL again before opening, even though the button is hidden
            // when the URL is empty.
            if (product != null && !TextUtils.isEmpty(product.getMsds())) {
                openDownload(product.getMsds());
                AnalyticsMonitor.getInstance().logEvent("FP_onClick_msds", null);
            }
        }
    };
    View.OnClickListener downloadLabelClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (product != null && !TextUtils.isEmpty(product.getLabel())) {
                openDownload(product.getLabel());
                AnalyticsMonitor.getInstance().logEvent("FP_onClick_label", null);
            }
        }
    };

    private Uri downloadableUri = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 17 reopens the MSDS URL and 18 the label URL. The grant results are not consulted
        // before reopening.
        if (requestCode == 17) {
            openDownload(product.getMsds());
        } else if (requestCode == 18) {
            openDownload(product.getLabel());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Logs the analytics event before trying to open. Any failure to parse or launch, for example
     * no app able to view the URI, is caught and printed, so the tap then does nothing visible.
     */
    public void openDownload(String url) {
        try {
            AnalyticsMonitor.getInstance().logEvent("FP_on_open_link", null);
            Uri pdf = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, pdf);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showBBCHandRates(View view, int productId) {
        List<ModelBBCHRates> bbchrates = DatabaseCatalog.getDB(getContext()).getBBCHandRates(getContext(), productId);
        LinearLayout bbchHolder = view.findViewById(R.id.bbch_rates_holder);
        // Clearing the holder first keeps a second build from appending duplicate rows.
        bbchHolder.removeAllViews();
        for (int i = 0; i < bbchrates.size(); i++) {
            bbchHolder.addView(inflateBBCHratesView(bbchrates.get(i)));
            // A divider is added only between rows. Three rates give row, divider, row, divider,
            // row, which is five children.
            if (i < bbchrates.size()-1)
                bbchHolder.addView(inflateDivider());
        }
    }

    private View inflateDivider(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the root layout params from the XML. The holder
        // assigns its default params when the view is added.
        return layoutInflater.inflate(R.layout.lt_aldeto_catalogui_divider, null);
    }

    private View inflateBBCHratesView(ModelBBCHRates bm) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.lt_aldeto_catalogui_bbch_rates, null);
        TextView cropTypeName = v.findViewById(R.id.culture);
        TextView bbchLevel = v.findViewById(R.id.bbchLevel);
        TextView rates = v.findViewById(R.id.rates);
        TextView preharvest = v.findViewById(R.id.preharvest);

        cropTypeName.setText(bm.getCulture());
        bbchLevel.setText(bm.getBbch());
        rates.setText(bm.getRates());
        preharvest.setText(bm.getPreharvestInterval());
        return v;
    }

    private void showProblemsWhereEffective(int productId, View view) {
        List<ModelProblem> problemsWhereEffective = DatabaseCatalog.getDB(getContext()).getProductProblems(getContext(), productId);
        // An empty list hides the whole "effective against" section and leaves its holder empty.
        if (problemsWhereEffective.size() == 0) {
            view.findViewById(R.id.effective_layout).setVisibility(View.GONE);
        } else
            view.findViewById(R.id.effective_layout).setVisibility(View.VISIBLE);

        // Each child added here has an R.id.image thumb tagged with its problem, which the
        // early-return path of onCreateView depends on.
        problemsHolder.removeAllViews();
        for (int i = 0; i < problemsWhereEffective.size(); i++) {
            problemsHolder.addView(inflateProblemView(problemsWhereEffective.get(i)));
        }
    }

    private View inflateProblemView(final ModelProblem pm) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.lt_aldeto_catalogui_catalog_product_list_item, null);
        ((TextView) v.findViewById(R.id.catalog_product_list_item_problem_name)).setText(pm.getName());
        ((TextView) v.findViewById(R.id.catalog_product_list_item_problem_desc)).setText(pm.getLatinName());
        ImageView problemImageView = v.findViewById(R.id.image);
        problemImageView.setVisibility(View.VISIBLE);
        // This also tags the thumb with pm, so the cached-view path can reload it later.
        loadProblemThumb(pm, problemImageView);
        Integer rating = pm.getRating();
        LinearLayout bar0 = v.findViewById(R.id.product_bar0);
        // All three bars start grey, so a null rating, or any value other than 1, 2 or 3, leaves
        // every bar grey.
        bar0.setBackgroundResource(R.color.background_grey);
        LinearLayout bar1 = v.findViewById(R.id.product_bar1);
        bar1.setBackgroundResource(R.color.background_grey);
        LinearLayout bar2 = v.findViewById(R.id.product_bar2);
        bar2.setBackgroundResource(R.color.background_grey);
        // rating 1..3 fills that many bars
        if (rating != null) {
            if (rating == 1) {
                bar0.setBackgroundResource(R.color.colorAccent);
            } else if (rating == 2) {
                bar0.setBackgroundResource(R.color.colorAccent);
                bar1.setBackgroundResource(R.color.colorAccent);
            } else if (rating == 3) {
                bar0.setBackgroundResource(R.color.colorAccent);
                bar1.setBackgroundResource(R.color.colorAccent);
                bar2.setBackgroundResource(R.color.colorAccent);
            }
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permissions manager decides what happens on tap. The callback given to it
                // forwards the problem to onGrantProblemInfo, and it returns null to satisfy the
                // Kotlin Unit signature.
                premiumPermissionsManager.requestShowProblemInfo((AppCompatActivity) getActivity(), pm, new Function1<ModelProblem, Unit>() {
                    @Override
                    public Unit invoke(ModelProblem problem) {
                        FragmentProduct.this.onGrantProblemInfo(problem);
                        return null;
                    }
                });
            }
        });
        return v;
    }

    public void loadProblemThumb(ModelProblem pm, ImageView iv) {
        try {
            // The tag is set before loading starts, so it is in place even if loading throws.
            iv.setTag(pm);
            // The completion callback ignores the Boolean result, so a failed load just leaves the
            // thumb as it is.
            mImageLoader.loadImageIntoImageView(iv, pm.getThumb(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    return null;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A static helper that detaches the given layout listener from the view's tree observer.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public ModelProduct getProduct() {
        return product;
    }

    /**
     * Passed to AdsManager.onAdWindowAttached during the first onCreateView of each instance.
     */
    private static final String POP_UP_AD_ID = "ad_description_full_screen";

    public void onGrantProblemInfo(ModelProblem problem) {
        Bundle params = new Bundle();
        // "" + getName() turns a null problem name into the string "null" in the analytics params.
        params.putString("problem", "" + problem.getName());
        AnalyticsMonitor.getInstance().logEvent("FP_onSelect_problem", params);
        final FragmentAdapter adapter = FragmentAdapterUtils.getFragmentAdapter(FragmentProduct.this.getActivity());
        // If the activity has no fragment adapter, the event is still logged but no problem
        // fragment is opened. Otherwise the new fragment is built from the problem's type and id.
        if(adapter != null)
            adapter.addFragment(FragmentProblem.newInstance(problem.getType(), problem.getId()));
    }
}
