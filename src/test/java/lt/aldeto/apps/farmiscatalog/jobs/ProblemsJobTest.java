/*
 * Drives the problems section end to end under Robolectric. It covers opening a problem type's
 * list, searching it, opening a problem and its product, back navigation, the image gallery,
 * reloading images, the free-view limit dialog, and posting a report. Every test starts from
 * AppHost's hosted services and downloaded sample catalogue, so each count and name asserted comes
 * from that data. The static helpers openList, listOf and openFirstProblem are reused by
 * ProblemsRulesTest.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.AppHost.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImagesAdapter;
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.LimitedAccessDialog;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.ActivityProblemGallery;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemList;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblemsList;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentProduct;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ProblemsJobTest {

    /**
     * The application context used for preferences, catalogue configuration and intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so that every test sees the same sample catalogue.
     */
    @Before
    public void downloadTheSampleCatalogue() throws Exception {
        AppHost.hostServices();
        AppHost.downloadCatalogue(1);
    }

    /** Opens a problem type's list as the dashboard's tile does. */
    static CatalogActivityProblemList openList(int type) {
        // The intent carries the problem type id and a display name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogActivityProblemList.class)
                .putExtra(CatalogActivityProblemList.EXTRA_PROBLEM_TYPE, type)
                .putExtra(CatalogActivityProblemList.EXTRA_PROBLEM_TYPE_NAME, "Diseases");
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when it is returned.
        return Robolectric.buildActivity(CatalogActivityProblemList.class, intent).setup().get();
    }

    static ListView listOf(CatalogActivityProblemList activity) {
        // Looks up the list inside FragmentProblemsList's view; the call fails if that fragment is
        // not attached.
        return fragment(activity, FragmentProblemsList.class).getView().findViewById(R.id.listview);
    }

    static FragmentProblem openFirstProblem(CatalogActivityProblemList activity) {
        // Clicks the first row with no view. The lookup returns FragmentProblem, or null when the
        // click opened none, which the limited-access test relies on.
        listOf(activity).performItemClick(null, 0, 0);
        return fragment(activity, FragmentProblem.class);
    }

    @Test
    public void aTileListsItsProblemsAndTheSearchMatchesNamesLatinNamesAndSynonyms() {
        CatalogActivityProblemList activity = openList(1);
        ListView list = listOf(activity);
        // Type 1 has two problems in the sample catalogue.
        assertEquals(2, list.getAdapter().getCount());

        LinearLayout banner = activity.findViewById(R.id.adViewHolder);
        // The ad holder's first child must be an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        FragmentProblemsList fragment = fragment(activity, FragmentProblemsList.class);
        // Each query must narrow the list to exactly one row, the same "Powdery mildew" row,
        // whichever field the query matches.
        for (String query : new String[]{"powdery", "blumeria", "mildew", "erysiphe"}) {
            fragment.onQueryTextChange(query);
            // Filter results arrive through the main looper, so it is drained before the rows are
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(query, 1, list.getAdapter().getCount());
            assertEquals("Powdery mildew", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        }
    }

    @Test
    public void aProblemShowsItsDetailsAndProductsAndBackReturnsAlongTheStack() {
        CatalogActivityProblemList activity = openList(1);
        FragmentProblem problem = openFirstProblem(activity);
        View view = problem.getView();
        assertEquals("Powdery mildew", ((TextView) view.findViewById(R.id.problem_name)).getText().toString());
        assertEquals("Mildew", ((TextView) view.findViewById(R.id.problem_name_synonym)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.problem_description)).getText().toString().startsWith("White powdery"));
        // The problem has two images and one product.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.images_recycler)).getAdapter().getItemCount());
        LinearLayout products = view.findViewById(R.id.products_holder);
        assertEquals(1, products.getChildCount());

        products.getChildAt(0).performClick();
        FragmentProduct product = fragment(activity, FragmentProduct.class);
        assertNotNull(product);

        // The first back pops the product and the second pops the problem. The activity survives
        // both and is finishing only after the third back.
        activity.onBackPressed();
        assertNull(fragment(activity, FragmentProduct.class));
        assertNotNull(fragment(activity, FragmentProblem.class));
        activity.onBackPressed();
        assertNull(fragment(activity, FragmentProblem.class));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the RecyclerView a fixed 1000×300 size and lays it out, so view holders exist for
     * findViewHolderForAdapterPosition to return.
     */
    private static void layout(RecyclerView images) {
        images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1000, 300);
    }

    @Test
    public void backFromAProductTheProblemsImagesLoadAgain() throws Exception {
        // Deletes the cached thumbnail file of every problem image, so the thumbnails must be
        // fetched again and the progress indicator shows.
        AldetoCatalogConfiguration configuration = Cons.getCatalogApiConfiguration(context);
        for (ModelProblemImage image : new TableProblemsImages().getImagesList(context)) {
            new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(image.getThumb())).delete();
        }
        CatalogActivityProblemList activity = openList(1);
        listOf(activity).performItemClick(null, 0, 0);
        // Runs pending transactions so that the FragmentProblem is in the manager before
        // getFragments is scanned.
        activity.getSupportFragmentManager().executePendingTransactions();
        FragmentProblem problem = null;
        // Keeps the last FragmentProblem found among all added fragments.
        for (Fragment added : activity.getSupportFragmentManager().getFragments()) {
            if (added instanceof FragmentProblem) problem = (FragmentProblem) added;
        }
        RecyclerView images = problem.getView().findViewById(R.id.images_recycler);
        layout(images);
        // Position 1's thumbnail was just deleted from the cache, so its progress indicator must
        // still be visible.
        View progress = images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());

        ((LinearLayout) problem.getView().findViewById(R.id.products_holder)).getChildAt(0).performClick();
        // Back from the product returns to the same problem. The RecyclerView reference held above
        // is then laid out again.
        activity.onBackPressed();
        assertNotNull(fragment(activity, FragmentProblem.class));
        layout(images);
        // Passes only once position 1's progress is hidden, meaning its image finished loading
        // after the return.
        AppHost.idleUntil(() -> images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progress).getVisibility() == View.GONE, 10000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageOpensTheGalleryAtThatImage() throws Exception {
        CatalogActivityProblemList activity = openList(1);
        RecyclerView images = openFirstProblem(activity).getView().findViewById(R.id.images_recycler);
        layout(images);
        images.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The click only records the started intent, so the test builds the gallery itself from
        // that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProblemGallery.class.getName(), intent.getComponent().getClassName());
        ActivityProblemGallery gallery = Robolectric.buildActivity(ActivityProblemGallery.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        // The gallery opens on the tapped image, index 1 of 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // Waits until the shown page has decoded its image before swiping to page 0.
        AppHost.idleUntil(() -> ((SubsamplingScaleImageView) pager.findViewById(R.id.painting_image)).hasImage(), 10000);
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
        LinearLayout banner = gallery.findViewById(R.id.adViewHolder);
        // The main looper is drained before the banner holder is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageLeftBeforeItsImageCameLoadsItWhenShownAgain() throws Exception {
        // Reads the image bytes relative to the working directory, so the test must run from the
        // project root.
        byte[] png = Files.readAllBytes(Paths.get("stubs/catalog-server/data/images/disease.png"));
        AtomicInteger requests = new AtomicInteger();
        MockWebServer slowServer = new MockWebServer();
        slowServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse image = new MockResponse().setBody(new Buffer().write(png));
                // The two first loads are still on their way when the user swipes.
                return requests.incrementAndGet() <= 2 ? image.setHeadersDelay(3, TimeUnit.SECONDS) : image;
            }
        });
        // Both URLs point at the slow server, and the gallery opens at index 1.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(slowServer.url("/images/disease/1-1.png").toString(), slowServer.url("/images/disease/1-2.png").toString()));
        Intent intent = new Intent(context, ActivityProblemGallery.class)
                .putStringArrayListExtra(ActivityProblemGallery.EXTRA_IMAGES_URLS, urls).putExtra(ActivityProblemGallery.EXTRA_FIRST_IMAGE, 1);
        ViewPager pager = Robolectric.buildActivity(ActivityProblemGallery.class, intent).setup().get().findViewById(R.id.pager);
        ImagesAdapter adapter = (ImagesAdapter) pager.getAdapter();
        // Page 1's progress shows while its delayed response is still pending.
        assertEquals(View.VISIBLE, adapter.getViewHolder(1).progress.getVisibility());

        // Leaving page 1 and returning to it must start a load that finishes. Otherwise idleUntil
        // never sees an image.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        AppHost.idleUntil(() -> adapter.getViewHolder(1).image.hasImage(), 10000);
        // Shuts down this test's own server.
        slowServer.shutdown();
    }

    @Test
    public void withTheFreeViewsSpentTheDialogOffersPurchaseAndSkipsAfterItsCountdown() {
        // A zero balance and a refill triggered just now leave no free views, so opening a problem
        // is refused.
        SubscriptionsPreferences.INSTANCE.getSHOW_INFO_BALANCE().set(context, 0);
        SubscriptionsPreferences.INSTANCE.getBALANCE_REFILL_TRIGGERED_AT().set(context, System.currentTimeMillis());
        CatalogActivityProblemList activity = openList(1);

        // No problem opens; instead the limited-access dialog is shown under the tag
        // "subscribeDial".
        assertNull(openFirstProblem(activity));
        LimitedAccessDialog dialog = (LimitedAccessDialog) activity.getSupportFragmentManager().findFragmentByTag("subscribeDial");
        TextView skip = dialog.requireView().findViewById(R.id.showRewordedAdButton);
        // The skip button stays disabled while the countdown runs.
        assertTrue(!skip.isEnabled());
        dialog.requireView().findViewById(R.id.purchaseButton).performClick();
        Intent subscriptions = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), subscriptions.getComponent().getClassName());
        // The purchase intent tells the subscriptions screen which feature was denied.
        assertEquals("unlimited", subscriptions.getStringExtra("denied_feature"));

        assertNull(openFirstProblem(activity));
        dialog = (LimitedAccessDialog) activity.getSupportFragmentManager().findFragmentByTag("subscribeDial");
        // Moves the refill trigger 81000 ms into the past, beyond the 80000 ms that
        // ProblemsRulesTest shows is enough. Idling one second lets the dialog react and enable
        // the skip button.
        SubscriptionsPreferences.INSTANCE.getBALANCE_REFILL_TRIGGERED_AT().set(context, System.currentTimeMillis() - 81000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        skip = dialog.requireView().findViewById(R.id.showRewordedAdButton);
        assertTrue(skip.isEnabled());
        skip.performClick();
        // After skipping, the problem opens.
        assertNotNull(fragment(activity, FragmentProblem.class));
    }

    @Test
    public void theReportItemPostsAValidReportToTheServer() throws Exception {
        CatalogActivityProblemList activity = openList(1);
        FragmentProblem problem = openFirstProblem(activity);
        // Selecting the report menu item opens a dialog once the main looper is drained.
        problem.onOptionsItemSelected(new RoboMenuItem(R.id.report_problem));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.emailInput)).setText("farmer@example.com");
        ((EditText) report.findViewById(R.id.problemInput)).setText("The rate is wrong");
        // Records the current length of AppHost.POSTS, so that only what this send appends is read
        // later.
        long posted = AppHost.POSTS.length();
        report.findViewById(R.id.send).performClick();

        AppHost.idleUntil(() -> report.findViewById(R.id.problem_success).getVisibility() == View.VISIBLE, 10000);
        // Reads from the recorded offset. The post must start with "/api/report ", carry the email
        // URL-encoded (@ as %40), and carry type=disease.
        String post = new String(java.nio.file.Files.readAllBytes(AppHost.POSTS.toPath())).substring((int) posted);
        assertTrue(post, post.startsWith("/api/report ") && post.contains("email=farmer%40example.com") && post.contains("type=disease"));
    }
}
