/*
 * Runs CatalogDownload end to end against a MockWebServer whose dispatcher answers each path from
 * the responses map, gives every /img/ path the shared image response, and gives anything else
 * 404. download() wires a listener that writes the outcome into a one-slot array and records every
 * progress stage, runs the download on its own thread and waits for it. The tests then check the
 * database, CatalogPreferences and the hashed image cache; the last test drives the image loaders
 * directly from queued responses instead of the dispatcher.
 */
package lt.aldeto.libraries.catalogapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.CatalogImageLoader;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.aldeto.libraries.catalogapi.DownloadResult;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductWithUnit;
import lt.aldeto.libraries.catalogapi.task.CatalogDownloadThread;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class CatalogDownloadTest {

    /**
     * Body for catalogue sections the sample leaves empty: zero items, so the request succeeds
     * without adding rows.
     */
    private static final String EMPTY = "{\"count\":0,\"items\":[]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the exact request path the dispatcher sees, so a request whose path does not match
     * a key gets 404.
     */
    private final Map<String, MockResponse> responses = new HashMap<>();
    /**
     * Every stage passed to onProgressUpdate, in arrival order and with repeats; the stage test
     * collapses the repeats itself.
     */
    private final List<CatalogDownload.CatalogDownloadState> stages = new ArrayList<>();
    /**
     * Null until configure() runs; the image test calls configure() directly because it never goes
     * through download().
     */
    private AldetoCatalogConfiguration configuration;
    /** Images come a moment after they are asked for, as over a real network. */
    private MockResponse image = new MockResponse().setBody("jpeg").setHeadersDelay(300, TimeUnit.MILLISECONDS);

    @After
    public void stopServer() throws Exception {
        // JUnit builds a new instance per test, so each test has its own server and it must be
        // shut down here to free its port and threads.
        server.shutdown();
    }

    private void serveSampleCatalog() {
        // Image URLs point back at this server, so the download fetches them through the
        // dispatcher's /img/ branch; this local only shadows the image field inside this method.
        String image = server.url("/img/").toString();
        serve("/api/category", "{\"count\":1,\"items\":[{\"id\":1,\"name\":\"Fungicides\"}]}");
        serve("/api/culture", "{\"count\":1,\"items\":[{\"id\":5,\"name\":\"Winter wheat\"}]}");
        serve("/api/manufacturer", "{\"count\":1,\"items\":[{\"id\":3,\"name\":\"AgroChem\"}]}");
        serve("/api/active-material", "{\"count\":1,\"items\":[{\"id\":8,\"name\":\"Tebuconazole\"}]}");
        serve("/api/catalog/7/disease", "{\"count\":1,\"items\":[{\"id\":11,\"name\":\"Leaf blotch\","
                + "\"latinName\":\"Septoria tritici\",\"images\":["
                + "{\"id\":101,\"thumb\":\"" + image + "101t.jpg\",\"image\":\"" + image + "101.jpg\"},"
                + "{\"id\":102,\"thumb\":\"" + image + "102t.jpg\",\"image\":\"" + image + "102.jpg\"}]}]}");
        // Links product 21 to disease 11, which is how the product later shows up for the disease.
        serve("/api/catalog/7/disease-products", "{\"count\":1,\"items\":[{\"id\":1,\"rating\":4,\"product\":21,\"disease\":11}]}");
        serve("/api/catalog/7/product", "{\"count\":1,\"items\":[{\"id\":21,\"name\":\"Folicur\",\"category\":1,"
                + "\"manufacturer\":3,\"registrationUntil\":\"2030-01-31\","
                + "\"activeMaterials\":[{\"id\":1,\"activeMaterial\":8,\"amount\":250.0,\"amountUnit\":\"g/l\"}],"
                + "\"cultures\":[{\"id\":1,\"culture\":5,\"rateMin\":0.5,\"rateMax\":1.0,\"rateUnit\":\"l/ha\"}]}]}");
        // Every remaining section the download asks for gets an empty list, so none of them falls
        // through to the dispatcher's 404.
        for (String path : new String[]{"weed", "weed-products", "pest", "pest-products", "product-mixing"}) {
            serve("/api/catalog/7/" + path, EMPTY);
        }
    }

    /**
     * Overwrites any earlier response for the path, which is how a test replaces one sample answer
     * after serveSampleCatalog.
     */
    private void serve(String path, String json) {
        responses.put(path, new MockResponse().setBody(json));
    }

    /** Builds the download as CatalogDownService does for a first download, and runs it on its thread. */
    private int download() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // This reads the image field at each request, so a test that reassigns it before
                // download changes every image answer.
                if (request.getPath().startsWith("/img/")) return image;
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        // One thumbnail per problem is what the first test checks on disk: the first thumbnail
        // cached, the second not.
        CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(context, ImageDownloadType.ONE_THUMB);
        configure();
        // Catalogue id 7 must match the /api/catalog/7/ paths served above, and "3" is the version
        // the first test expects in CATALOG_VERSION.
        CatalogDownload download = new CatalogDownload(context, 7, "3", "ha", "Sample", false, configuration);
        // The listener runs on the download thread, so the outcome is passed back through this
        // array; 10 marks completion, any other non-zero value is the failure code, and 0 means
        // neither callback fired.
        final int[] result = new int[1];
        download.setOnCatalogDownloadListener(new CatalogDownload.OnCatalogDownloadListener() {
            public void onStartCatalogDownload(CatalogDownload d, CatalogDownload.CatalogDownloadState s) {}
            public void onCompleteCatalogDownload(CatalogDownload d) { result[0] = 10; }
            public void onFailCatalogDownload(CatalogDownload d, int errorCode) { result[0] = errorCode; }
            public void onProgressUpdateCatalogDownload(CatalogDownload d, CatalogDownload.CatalogDownloadState s, int c, int n) { stages.add(s); }
        });
        CatalogDownloadThread thread = new CatalogDownloadThread(download);
        thread.start();
        // join returns after 60 seconds even if the download is still running, leaving result 0
        // and so failing the assertions rather than hanging the test.
        thread.join(60000);
        return result[0];
    }

    /**
     * Points the API base at this server's /api/ path, so each request path the dispatcher sees
     * begins with /api/.
     */
    private void configure() {
        configuration = new AldetoCatalogConfiguration(context.getFilesDir(),
                "catalog_problems", "secure_images_cache", server.url("/api/").toString());
    }

    @Test
    public void downloadsTheCatalogueIntoTheDatabase() throws Exception {
        serveSampleCatalog();

        // 10 is the value onCompleteCatalogDownload writes, so this asserts the download completed
        // rather than failed.
        assertEquals(10, download());

        DatabaseCatalog database = DatabaseCatalog.getDB(context);
        List<ModelProblem> diseases = database.getProblems(context, 1);
        assertEquals(1, diseases.size());
        assertEquals("Septoria tritici", diseases.get(0).getLatinName());
        // 11 is the disease id served above; both of its images must have been stored.
        List<ModelProblemImage> images = new TableProblemsImages().getImagesList(1, 11, context);
        assertEquals(2, images.size());
        // The problem's thumb is the thumbnail URL of its first image, 101t.jpg, not 102t.jpg.
        assertEquals(server.url("/img/101t.jpg").toString(), diseases.get(0).getThumb());
        List<ModelProduct> wheatProducts = database.getProductsByCulture(context, 5);
        assertEquals(1, wheatProducts.size());
        assertEquals("Folicur", wheatProducts.get(0).getName());
        assertEquals(21, wheatProducts.get(0).getId());
        ModelProductWithUnit wheatProduct = database.getProductsByCultureWithUnit(context, 5).get(0);
        assertEquals(21, wheatProduct.getProduct().getId());
        assertEquals("l/ha", wheatProduct.getUnit());
        assertTrue(CatalogPreferences.CATALOG_DOWNLOADED.get(context));
        assertEquals("3", CatalogPreferences.CATALOG_VERSION.get(context));
        // The free option keeps each problem's first thumbnail.
        assertTrue(new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(server.url("/img/101t.jpg").toString())).exists());
        // The second thumbnail's hashed file must be absent because ONE_THUMB caches only the
        // first.
        assertFalse(new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(server.url("/img/102t.jpg").toString())).exists());
    }

    @Test
    public void theProgressWalksThroughTheRequestStagesInOrder() throws Exception {
        serveSampleCatalog();
        download();

        List<CatalogDownload.CatalogDownloadState> requests = new ArrayList<>();
        for (CatalogDownload.CatalogDownloadState stage : stages) {
            // A stage equal to the last one kept is a repeat report, such as progress within one
            // request, and is skipped.
            boolean repeat = !requests.isEmpty() && requests.get(requests.size() - 1) == stage;
            // Image stages are left out so only the request stages are compared; for example,
            // reports A, A, B, DOWNLOADING_IMAGES, C keep A, B, C.
            if (stage.name().startsWith("DOWNLOADING_") && stage != CatalogDownload.CatalogDownloadState.DOWNLOADING_IMAGES && !repeat) requests.add(stage);
        }
        List<CatalogDownload.CatalogDownloadState> sorted = new ArrayList<>(requests);
        // Sorting enum constants uses their declaration order, so the list equals its sorted copy
        // only if the stages came in the enum's order and none came back later.
        Collections.sort(sorted);
        assertEquals(sorted, requests);
        // Twelve distinct request stages must be reported, so a skipped request stage fails this
        // test even if the order holds.
        assertEquals(12, requests.size());
    }

    @Test
    public void anHttpErrorStatusIsTheResultAndNothingIsMarkedDownloaded() throws Exception {
        serveSampleCatalog();
        // Only the product section fails; every section before it still answers normally.
        responses.put("/api/catalog/7/product", new MockResponse().setResponseCode(503));

        // The HTTP status itself is the failure code passed to onFailCatalogDownload.
        assertEquals(503, download());

        assertFalse(CatalogPreferences.CATALOG_DOWNLOADED.get(context));
    }

    @Test
    public void aFailedImageEndsTheDownloadAsAnImageFailure() throws Exception {
        serveSampleCatalog();
        // Every image request now gets 404, while all JSON sections still succeed.
        image = new MockResponse().setResponseCode(404);

        assertEquals(DownloadResult.FAILED_IMAGES, download());

        // The catalogue is still marked downloaded, so an image failure does not undo the data
        // already stored.
        assertTrue(CatalogPreferences.CATALOG_DOWNLOADED.get(context));
    }

    @Test
    public void anImageCutOffMidBodyIsAFailureAndLeavesNoFile() throws Exception {
        // No dispatcher is set here, so the server answers from its queue in order.
        configure();
        CatalogApi api = new CatalogImageLoader(context, configuration).getCatalogApi();
        String url = server.url("/img/cut.jpg").toString();
        File cached = new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(url));
        // The connection drops after the headers while the body is being sent, so the client sees
        // a broken body rather than an error status.
        MockResponse cut = new MockResponse().setBody("jpeg-body").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
        server.enqueue(cut);
        // Two copies because two loaders each consume one queued response: the observable first,
        // then the thread.
        server.enqueue(cut);

        // The assertions run as soon as test() returns, so they hold only if the observable has
        // finished by then.
        TestObserver<ImageDownloadObservable.ImageDownloadResult> observer = new ImageDownloadObservable(api, url, configuration).test();
        observer.assertSubscribed().assertNoErrors().assertComplete();
        // The cut body is reported as a completed result without a file rather than as an error,
        // and no partial file stays in the cache.
        assertNull(observer.values().get(0).getFile());
        assertFalse(cached.exists());

        final Exception[] failure = new Exception[1];
        // run() is called directly, so the download happens on the test thread and the failure is
        // set before the next assertion.
        new ImageDownloadThread(api, url, configuration, new ImageDownloadThread.OnImageDownloadResult() {
            public void onFailure(String imageUri, Exception e, int code) { failure[0] = e; }
            public void onSuccess(String imageUri, File file) {}
        }).run();
        assertNotNull(failure[0]);
        assertFalse(cached.exists());
    }
}
