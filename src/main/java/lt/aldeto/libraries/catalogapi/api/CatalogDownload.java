/*
 * Downloads a whole catalog from a REST API with Retrofit, rewrites the local SQLite catalog in
 * one transaction, saves the catalog's metadata to preferences and then fetches the images.
 * getCatalog drives everything on the calling thread: it creates fresh calls, executes the twelve
 * requests one after another, and then clears the database and parses each body into it. It stops
 * at the first failed response, exception or cancellation. Every return from getCatalog goes
 * through onEnd, which reports to the listener. cancelCatalogDownload sets a flag that is checked
 * between steps, and image progress comes back through showProgress.
 */
package lt.aldeto.libraries.catalogapi.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import lt.aldeto.libraries.catalogapi.CatalogCleaner;
import lt.aldeto.libraries.catalogapi.DownloadResult;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.api.models.activematerials.ModelApiActiveMaterial;
import lt.aldeto.libraries.catalogapi.api.models.activematerials.ModelApiActiveMaterials;
import lt.aldeto.libraries.catalogapi.api.models.categories.ModelApiCategories;
import lt.aldeto.libraries.catalogapi.api.models.categories.ModelApiCategory;
import lt.aldeto.libraries.catalogapi.api.models.cultures.ModelApiCulture;
import lt.aldeto.libraries.catalogapi.api.models.cultures.ModelApiCultures;
import lt.aldeto.libraries.catalogapi.api.models.manufacturers.ModelApiManufacturer;
import lt.aldeto.libraries.catalogapi.api.models.manufacturers.ModelApiManufacturers;
import lt.aldeto.libraries.catalogapi.api.models.problemproducts.ModelApiProblemProduct;
import lt.aldeto.libraries.catalogapi.api.models.problemproducts.ModelApiProblemProducts;
import lt.aldeto.libraries.catalogapi.api.models.problems.ModelApiImage;
import lt.aldeto.libraries.catalogapi.api.models.problems.ModelApiProblem;
import lt.aldeto.libraries.catalogapi.api.models.problems.ModelApiProblems;
import lt.aldeto.libraries.catalogapi.api.models.productmixing.ModelApiProductMixing;
import lt.aldeto.libraries.catalogapi.api.models.productmixing.ModelApiProductMixings;
import lt.aldeto.libraries.catalogapi.api.models.products.ModelApiProduct;
import lt.aldeto.libraries.catalogapi.api.models.products.ModelApiProductActiveMaterial;
import lt.aldeto.libraries.catalogapi.api.models.products.ModelApiProductCulture;
import lt.aldeto.libraries.catalogapi.api.models.products.ModelApiProducts;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.ProblemType;
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages;
import lt.aldeto.libraries.catalogapi.database.models.ModelActiveMaterial;
import lt.aldeto.libraries.catalogapi.database.models.ModelCategory;
import lt.aldeto.libraries.catalogapi.database.models.ModelCulture;
import lt.aldeto.libraries.catalogapi.database.models.ModelManufacturer;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemProduct;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductActiveMaterial;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductCultures;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductMixing;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs one catalog download per getCatalog call and acts as the progress sink for its own
 * ImageDownload helper.
 */
public class CatalogDownload implements ImageDownload.ImageHelperUi {

    private static final String TAG = "CatalogDownload";

    /**
     * Phase labels sent to the listener. Requests are made in the DOWNLOADING order, responses are
     * stored in the PARSING order, and the image phase follows.
     */
    public enum CatalogDownloadState {
        INITIALIZING,
        DOWNLOADING_CATEGORIES,
        DOWNLOADING_CULTURES,
        DOWNLOADING_MANUFACTURERS,
        DOWNLOADING_WEEDS,
        DOWNLOADING_WEED_PRODUCTS,
        DOWNLOADING_DISEASES,
        DOWNLOADING_DISEASE_PRODUCTS,
        DOWNLOADING_PESTS,
        DOWNLOADING_PEST_PRODUCTS,
        DOWNLOADING_ACTIVE_MATERIALS,
        DOWNLOADING_PRODUCTS,
        DOWNLOADING_PRODUCTS_MIXING,
        PARSING_CATEGORIES,
        PARSING_CULTURES,
        PARSING_MANUFACTURERS,
        PARSING_WEEDS,
        PARSING_WEED_PRODUCTS,
        PARSING_DISEASES,
        PARSING_DISEASE_PRODUCTS,
        PARSING_PESTS,
        PARSING_PEST_PRODUCTS,
        PARSING_ACTIVE_MATERIALS,
        PARSING_PRODUCTS,
        PARSING_PRODUCTS_MIXING,
        DOWNLOADING_IMAGES,
        ENDED;
    }

    /**
     * Used for database access and preferences throughout the run, so it must outlive getCatalog.
     */
    protected Context ctx;
    protected AldetoCatalogConfiguration configuration;
    protected Retrofit retrofit;
    protected CatalogApi api;
    protected DatabaseCatalog mDatabaseCatalog;
    protected ImageDownload mCatalogImageHelper;
    protected String catalogAreaUnit;
    protected String catalogName;
    /**
     * When true, the cleaner due date is left alone at the end of getCatalog. When false,
     * orderValidation runs on every image outcome.
     */
    protected boolean mIsUpdate;

    /**
     * Written to both CATALOG_NEWEST_VERSION and CATALOG_VERSION once the database commit has
     * finished.
     */
    protected String mCatalogVersion;
    protected int mCatalogId;
    /**
     * Volatile because cancelCatalogDownload is called from another thread while getCatalog
     * blocks. It is never reset, so a later getCatalog on the same object returns CANCELLED at its
     * first check.
     */
    protected volatile boolean mCancel = false;
    /**
     * When true, sleepThreadDebug pauses 500 ms between steps. It is false unless a subclass or
     * caller in the package changes it.
     */
    protected boolean debugSleep = false;

    /**
     * One Retrofit call per endpoint. initializeCalls replaces them all at the start of each run.
     */
    protected Call<ModelApiCategories> callCategories;
    protected Call<ModelApiCultures> callCultures;
    protected Call<ModelApiManufacturers> callManufacturers;
    protected Call<ModelApiProblems> callWeeds;
    protected Call<ModelApiProblemProducts> callWeedProducts;
    protected Call<ModelApiProblems> callDiseases;
    protected Call<ModelApiProblemProducts> callDiseaseProducts;
    protected Call<ModelApiProblems> callPests;
    protected Call<ModelApiProblemProducts> callPestProducts;
    protected Call<ModelApiActiveMaterials> callActiveMaterials;
    protected Call<ModelApiProducts> callProducts;
    protected Call<ModelApiProductMixings> callProductMixing;

    /**
     * Receives one start event, many progress events, and then a completion or a failure from
     * onEnd. Progress counts are -1/-1 in every phase except DOWNLOADING_IMAGES.
     */
    public interface OnCatalogDownloadListener {
        void onStartCatalogDownload(CatalogDownload catalogDownload, CatalogDownloadState state);
        void onCompleteCatalogDownload(CatalogDownload catalogDownload);
        void onFailCatalogDownload(CatalogDownload catalogDownload, int errorCode);
        void onProgressUpdateCatalogDownload(CatalogDownload catalogDownload, CatalogDownloadState state, int current, int count);
    }

    protected OnCatalogDownloadListener onCatalogDownloadListener;

    /**
     * Builds the Retrofit client from the configured API base link and shares the resulting
     * CatalogApi with the image helper. The helper uses the image download type stored in
     * preferences, and this object registers itself as the helper's UI so image progress reaches
     * showProgress.
     */
    public CatalogDownload(Context context, int catalogId, String catalogVersion, String catalogAreaUnit, String catalogName, boolean isUpdate, AldetoCatalogConfiguration configuration) {
        this.ctx = context;
        this.catalogAreaUnit = catalogAreaUnit;
        this.mIsUpdate = isUpdate;
        mCatalogVersion = catalogVersion;
        this.mCatalogId = catalogId;
        this.catalogName = catalogName;
        this.configuration = configuration;

        retrofit = RetroUtils.getSimpleRetrofit(context, configuration.getCatalogApiLink(), GsonConverterFactory.create());
        api = retrofit.create(CatalogApi.class);

        mCatalogImageHelper = new ImageDownload(context, configuration, CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.get(context), api);
        mCatalogImageHelper.setImageHelperUi(this);
        mDatabaseCatalog = DatabaseCatalog.getDB(context);
    }

    public Integer getCatalog() {
        // Every listener call is guarded by a null check, so a download runs without any listener
        // attached.
        if (onCatalogDownloadListener != null)
            onCatalogDownloadListener.onStartCatalogDownload(this, CatalogDownloadState.INITIALIZING);

        // progress listener
        if (onCatalogDownloadListener != null)
            onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.INITIALIZING, -1, -1);

        // Must come before any execute: a Retrofit Call can be executed only once, so each run
        // needs new call objects.
        initializeCalls();
        sleepThreadDebug();

        // Any exception in the download or database phase, such as an IOException from execute, is
        // caught below and turned into ERROR_UNKNOWN.
        try
        {
            // <categories>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_CATEGORIES, -1, -1);
            // execute() is synchronous and blocks until the response arrives, so the whole method
            // must run off the Android main thread.
            Response<ModelApiCategories> categoriesApiModel = callCategories.execute();
            // A non-2xx response ends the run with its HTTP status as the result code. For
            // example, a 404 is passed unchanged to onFailCatalogDownload, and its body is never
            // read.
            if (!categoriesApiModel.isSuccessful()) return onEnd(categoriesApiModel.code());

            // <cultures>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_CULTURES, -1, -1);
            Response<ModelApiCultures> culturesApiModel = callCultures.execute();
            if (!culturesApiModel.isSuccessful()) return onEnd(culturesApiModel.code());

            // <manufacturers>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_MANUFACTURERS, -1, -1);
            Response<ModelApiManufacturers> manufacturersApiModel = callManufacturers.execute();
            if (!manufacturersApiModel.isSuccessful()) return onEnd(manufacturersApiModel.code());

            // <weeds>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_WEEDS, -1, -1);
            Response<ModelApiProblems> weedApiModel = callWeeds.execute();
            if (!weedApiModel.isSuccessful()) return onEnd(weedApiModel.code());

            // <weedProducts>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_WEED_PRODUCTS, -1, -1);
            Response<ModelApiProblemProducts> weedProductApiModel = callWeedProducts.execute();
            if (!weedProductApiModel.isSuccessful()) return onEnd(weedProductApiModel.code());

            // <diseases>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_DISEASES, -1, -1);
            Response<ModelApiProblems> diseaseApiModel = callDiseases.execute();
            if (!diseaseApiModel.isSuccessful()) return onEnd(diseaseApiModel.code());

            // <diseaseProducts>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_DISEASE_PRODUCTS, -1, -1);
            Response<ModelApiProblemProducts> diseaseProductApiModel = callDiseaseProducts.execute();
            if (!diseaseProductApiModel.isSuccessful()) return onEnd(diseaseProductApiModel.code());

            // <pests>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_PESTS, -1, -1);
            Response<ModelApiProblems> pestApiModel = callPests.execute();
            if (!pestApiModel.isSuccessful()) return onEnd(pestApiModel.code());

            // <pestProducts>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_PEST_PRODUCTS, -1, -1);
            Response<ModelApiProblemProducts> pestProductApiModel = callPestProducts.execute();
            if (!pestProductApiModel.isSuccessful()) return onEnd(pestProductApiModel.code());

            // <activeMaterials>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_ACTIVE_MATERIALS, -1, -1);
            Response<ModelApiActiveMaterials> activeMaterialsApiModel = callActiveMaterials.execute();
            if (!activeMaterialsApiModel.isSuccessful()) return onEnd(activeMaterialsApiModel.code());

            // <products>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_PRODUCTS, -1, -1);
            Response<ModelApiProducts> productsApiModel = callProducts.execute();
            if (!productsApiModel.isSuccessful()) return onEnd(productsApiModel.code());

            // <products mixing>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_PRODUCTS_MIXING, -1, -1);
            Response<ModelApiProductMixings> productsMixingApiModel = callProductMixing.execute();
            if (!productsMixingApiModel.isSuccessful()) return onEnd(productsMixingApiModel.code());

            // <database>
            if (mCancel) return onEnd(DownloadResult.CANCELLED);
            sleepThreadDebug();
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_PRODUCTS_MIXING, -1, -1);
            // The database is touched only after all twelve responses have succeeded, so a network
            // failure or early cancel leaves the stored catalog as it was. All response bodies are
            // held in memory until this point.
            SQLiteDatabase db = DatabaseCatalog.getDB(ctx).getWritableDatabase();
            // Clearing and refilling happen inside one transaction. If the code returns or throws
            // before setTransactionSuccessful, the finally block's endTransaction rolls everything
            // back.
            db.beginTransaction();
            try
            {
                // Runs after beginTransaction on the same handle, so the clear is undone together
                // with the inserts if the run stops before the commit.
                DatabaseCatalog.getDB(ctx).clearDB(db, false);

                // categories
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_CATEGORIES, -1, -1);
                // body() can be null. The parse methods that check for null then write nothing for
                // that section.
                parseCategories(categoriesApiModel.body(), db);

                // cultures
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_CULTURES, -1, -1);
                parseCultures(culturesApiModel.body(), db);

                // manufacturers
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_MANUFACTURERS, -1, -1);
                parseManufacturers(manufacturersApiModel.body(), db);

                // weeds
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_WEEDS, -1, -1);
                // Weeds, diseases and pests share parseProblems. Only the ProblemType value tells
                // the rows apart.
                parseProblems(weedApiModel.body(), ProblemType.WEED, db);

                // weedProducts
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_WEED_PRODUCTS, -1, -1);
                parseProblemProducts(weedProductApiModel.body(), ProblemType.WEED, db);

                // diseases
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_DISEASES, -1, -1);
                parseProblems(diseaseApiModel.body(), ProblemType.DISEASE, db);

                // pests
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_PESTS, -1, -1);
                parseProblems(pestApiModel.body(), ProblemType.PEST, db);

                // pestProducts
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_PEST_PRODUCTS, -1, -1);
                parseProblemProducts(pestProductApiModel.body(), ProblemType.PEST, db);

                // diseaseProducts
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_DISEASE_PRODUCTS, -1, -1);
                parseProblemProducts(diseaseProductApiModel.body(), ProblemType.DISEASE, db);

                // activeMaterials
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_ACTIVE_MATERIALS, -1, -1);
                parseActiveMaterials(activeMaterialsApiModel.body(), db);

                // products
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_PRODUCTS, -1, -1);
                parseProducts(productsApiModel.body(), db);

                // products mixing
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();
                if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.PARSING_PRODUCTS_MIXING, -1, -1);
                parseProductMixing(productsMixingApiModel.body(), db);

                // The last cancel check inside the transaction: after this point a cancel no
                // longer undoes the database write.
                if (mCancel) return onEnd(DownloadResult.CANCELLED);
                sleepThreadDebug();

                db.setTransactionSuccessful();      // commit
            }
            finally
            {
                // Commits only if setTransactionSuccessful was reached. Otherwise, on a cancel
                // return or an exception, the transaction is rolled back.
                db.endTransaction();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            // The stack trace is printed and the listener gets ERROR_UNKNOWN. The HTTP code is
            // lost here because only non-successful responses keep their status.
            return onEnd(DownloadResult.ERROR_UNKNOWN);
        }

        // <downloading FINISHED>:

        // <save catalog id, name, version and area unit to preferences>
        CatalogPreferences.CATALOG_DOWNLOADED.set(ctx, true);
        // Preferences are written only after a committed database update and before the images. An
        // image failure or cancel below therefore still leaves the catalog recorded as downloaded,
        // with this id, name, version and unit.
        CatalogPreferences.CATALOG_ID.set(ctx, mCatalogId);
        CatalogPreferences.CATALOG_NAME.set(ctx, catalogName);
        CatalogPreferences.CATALOG_NEWEST_VERSION.set(ctx, mCatalogVersion);
        CatalogPreferences.CATALOG_VERSION.set(ctx, mCatalogVersion);
        CatalogPreferences.CATALOG_AREA_UNIT.set(ctx, catalogAreaUnit);

        // <image downloads>

        sleepThreadDebug();

        // Blocks until the images finish. Progress is reported through showProgress while it runs.
        int imagesResult = mCatalogImageHelper.downloadImages();
        // Only ERROR_UNKNOWN counts as an image failure. Any other result continues to the cancel
        // check and then to OK.
        if (imagesResult == DownloadResult.ERROR_UNKNOWN)
        {
            if (!mIsUpdate) orderValidation();
            return onEnd(DownloadResult.FAILED_IMAGES);
        }

        // Checked after downloadImages returns, so a cancel made during the image phase is
        // reported as CANCELLED_IMAGES rather than CANCELLED.
        if (mCancel)
        {
            if (!mIsUpdate) orderValidation();
            return onEnd(DownloadResult.CANCELLED_IMAGES);
        }

        // On a first download the cleaner due date is set on every path out of the image phase:
        // failure, cancel or success.
        if (!mIsUpdate) orderValidation();
        return onEnd(DownloadResult.OK);
    }

    /**
     * Builds new, unexecuted calls in the order getCatalog runs them.
     */
    protected void initializeCalls() {
        callCategories = api.getCategories();
        callCultures = api.getCultures();
        callManufacturers = api.getManufacturers();
        // The catalog id is sent as a decimal string. Categories, cultures, manufacturers and
        // active materials are fetched without it.
        callWeeds = api.getWeeds(String.valueOf(mCatalogId));
        callWeedProducts = api.getWeedProducts(String.valueOf(mCatalogId));
        callDiseases = api.getDiseases(String.valueOf(mCatalogId));
        callDiseaseProducts = api.getDiseasesProducts(String.valueOf(mCatalogId));
        callPests = api.getPests(String.valueOf(mCatalogId));
        callPestProducts = api.getPestsProducts(String.valueOf(mCatalogId));
        callActiveMaterials = api.getActiveMaterials();
        callProducts = api.getProducts(String.valueOf(mCatalogId));
        callProductMixing = api.getProductsMixing(String.valueOf(mCatalogId));
    }

    /**
     * Stores each named category with its server id. The name is lowercased with the default
     * locale before storing.
     */
    protected void parseCategories(ModelApiCategories categoriesApiModel, SQLiteDatabase db) {
        if (categoriesApiModel != null) {
            for (ModelApiCategory category : categoriesApiModel.getItems()) {
                String categoryName = category.getName();
                // categories without a name are skipped
                if (categoryName != null) {
                    categoryName = categoryName.toLowerCase();
                    mDatabaseCatalog.addCategory(db, new ModelCategory(category.getId(), categoryName));
                }
            }
        }
    }

    /**
     * Copies id and name for each culture. Nulls inside an item are passed through unchanged.
     */
    protected void parseCultures(ModelApiCultures culturesApiModel, SQLiteDatabase db) {
        if (culturesApiModel != null) {
            for (ModelApiCulture culture : culturesApiModel.getItems()) {
                mDatabaseCatalog.addCulture(db, new ModelCulture(culture.getId(), culture.getName()));
            }
        }
    }

    /**
     * Copies id and name for each manufacturer. This insert is given the Context rather than the
     * transaction's database handle.
     */
    protected void parseManufacturers(ModelApiManufacturers manufacturersApiModel, SQLiteDatabase db) {
        if (manufacturersApiModel != null) {
            for (ModelApiManufacturer manufacturer : manufacturersApiModel.getItems()) {
                mDatabaseCatalog.addManufacturer(ctx, new ModelManufacturer(manufacturer.getId(), manufacturer.getName()));
            }
        }
    }

    /**
     * Copies id and name for each active material.
     */
    protected void parseActiveMaterials(ModelApiActiveMaterials activeMaterialsApiModel, SQLiteDatabase db) {
        if (activeMaterialsApiModel != null) {
            for (ModelApiActiveMaterial activeMaterial : activeMaterialsApiModel.getItems()) {
                mDatabaseCatalog.addActiveMaterial(db, new ModelActiveMaterial(activeMaterial.getId(), activeMaterial.getName()));
            }
        }
    }

    /**
     * Stores each mixing entry as a pair of product ids, exactly as received. No ordering or
     * duplicate check is applied.
     */
    protected void parseProductMixing(ModelApiProductMixings productMixingApiModel, SQLiteDatabase db) {
        if (productMixingApiModel != null) {
            for (ModelApiProductMixing productMixing : productMixingApiModel.getItems()) {
                mDatabaseCatalog.addProductMixing(db, new ModelProductMixing(productMixing.getProduct1(), productMixing.getProduct2()));
            }
        }
    }

    /**
     * Writes each problem's images and then the problem itself, tagged with the given ProblemType.
     * One TableProblemsImages instance is used for all rows in this call.
     */
    protected void parseProblems(ModelApiProblems problemsApiModel, int catalogProblemType, SQLiteDatabase db) {
        TableProblemsImages tableProblemsImages = new TableProblemsImages();
        if (problemsApiModel != null) {
            for (ModelApiProblem problem : problemsApiModel.getItems()) {
                String thumb = null;
                if (problem.getImages() != null) {
                    for (ModelApiImage image : problem.getImages()) {
                        // Each image row links the image id to this problem and type, with both
                        // the thumb and the full image paths. The final flag is always written as
                        // false here.
                        ModelProblemImage problemImage = new ModelProblemImage(image.getId(), catalogProblemType, problem.getId(), image.getThumb(), image.getImage(), false);
                        // The problem's thumbnail is the first image's thumb. For example, images
                        // with thumbs a.png and b.png give the problem a.png. A problem with no
                        // images gets a null thumb.
                        if (thumb == null) thumb = image.getThumb();
                        tableProblemsImages.addProblemImage(problemImage, db);
                    } // for (ModelApiImage
                } // (problem.getImages() != null)

                // <add the problem>
                mDatabaseCatalog.addProblem(new ModelProblem(problem.getId(),
                        problem.getName(), problem.getNameSynonyms(),
                        problem.getLatinName(),problem.getLatinNameSynonyms(), problem.getDescription(), catalogProblemType,
                        thumb), db);
            } // for
        } // if (problemsApiModel != null)
    }

    /**
     * Links products to problems with a rating. Which problem id field is read depends on the
     * type, because the API returns weed, disease or pest ids in separate fields.
     */
    protected void parseProblemProducts(ModelApiProblemProducts problemProductsApiModel, int catalogProblemType, SQLiteDatabase db) {
        if (problemProductsApiModel != null) {
            for (ModelApiProblemProduct problemProduct : problemProductsApiModel.getItems()) {
                Integer problemId;
                Integer productRating = problemProduct.getRating();
                int productId = problemProduct.getProduct();
                // For example, with ProblemType.DISEASE each item's getDisease() becomes the
                // problem id, and its weed and pest fields are ignored.
                switch (catalogProblemType) {
                    case ProblemType.WEED:
                        problemId = problemProduct.getWeed();
                        break;
                    case ProblemType.DISEASE:
                        problemId = problemProduct.getDisease();
                        break;
                    case ProblemType.PEST:
                        problemId = problemProduct.getPest();
                        break;
                    default:
                        // An unknown type returns from the whole method, so none of the items are
                        // stored, not just the current one.
                        return;
                }

                // Items whose id field for this type is null are skipped. The rest of the list is
                // still processed.
                if (problemId != null)
                    mDatabaseCatalog.addProblemProduct(db, new ModelProblemProduct(catalogProblemType, problemId, productId, productRating));	// "problemId" must not be null
            }
        } // end of [if (problemProductsApiModel != null)]
    }

    /**
     * For each product, writes its active-material amounts and its culture rows first, then the
     * product row itself.
     */
    protected void parseProducts(ModelApiProducts apiProducts, SQLiteDatabase db) {
        List<ModelApiProduct> products = apiProducts.getItems();
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                ModelApiProduct apiProduct = products.get(i);
                // Each active material becomes one row keyed by product id and material id, with
                // its amount.
                for (ModelApiProductActiveMaterial activeMaterial : apiProduct.getActiveMaterials()) {
                    mDatabaseCatalog.addProductActiveMaterial(db, new ModelProductActiveMaterial(apiProduct.getId(), activeMaterial.getActiveMaterial(), activeMaterial.getAmount()));
                }

                for (ModelApiProductCulture culture : apiProduct.getCultures()) {
                    // Carries the min/max rate, the BBCH stage range, the pre-harvest interval and
                    // the rate unit for one product-culture pair.
                    ModelProductCultures productCulture = new ModelProductCultures(apiProduct.getId(), culture.getCulture(), culture.getRateMin(), culture.getRateMax(), culture.getBbchMin(), culture.getBbchMax(), culture.getPreharvestInterval(), culture.getRateUnit());
                    mDatabaseCatalog.addProductCulture(db, productCulture);
                }

                // database
                // registrationUntil is read as year-month-day in UTC. A missing or unparseable
                // value is stored as null through parseDate.
                mDatabaseCatalog.addProduct(db, new ModelProduct(apiProduct.getId(), apiProduct.getCategory(), apiProduct.getManufacturer(), apiProduct.getName(), apiProduct.getDescription(), 0, parseDate(apiProduct.getRegistrationUntil(), "yyyy-MM-dd"), apiProduct.getMsds(), apiProduct.getLabel(), apiProduct.getRegistrationNumber()));
            }
        }
    }

    /**
     * Called back by ImageDownload. It forwards the helper's current and total counts under the
     * DOWNLOADING_IMAGES state.
     */
    @Override
    public void showProgress(int calculatedCurrent, int calculatedTotal) {
        if (onCatalogDownloadListener != null) onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.DOWNLOADING_IMAGES, calculatedCurrent, calculatedTotal);
    }

    public OnCatalogDownloadListener getOnCatalogDownloadListener() {
        return onCatalogDownloadListener;
    }

    public void setOnCatalogDownloadListener(OnCatalogDownloadListener onCatalogDownloadListener) {
        this.onCatalogDownloadListener = onCatalogDownloadListener;
    }

    /**
     * Sends OK to onCompleteCatalogDownload and every other code, whether a DownloadResult
     * constant or an HTTP status, to onFailCatalogDownload. The code is returned unchanged so
     * callers can write return onEnd(code).
     */
    public int onEnd(int resultCode) {
        if (resultCode == DownloadResult.OK) {
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onCompleteCatalogDownload(this);
        } else {
            if (onCatalogDownloadListener != null) onCatalogDownloadListener.onFailCatalogDownload(this, resultCode);
        }
        return resultCode;
    }

    /**
     * Sets the flag and cancels the image helper. A request or parse step already running finishes
     * first, and the stop happens at the next check in getCatalog.
     */
    public void cancelCatalogDownload() {
        mCancel = true;
        mCatalogImageHelper.cancel();
    }

    /**
     * Turns a date string into epoch milliseconds, or returns null if parsing fails. A null input
     * makes SimpleDateFormat.parse throw, which is caught and gives null. A string like
     * year-month-day with trailing text is accepted, because DateFormat.parse(String) reads only a
     * leading match.
     */
    public static Long parseDate(String dateS, String format) {
        try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between threads.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // With UTC set, a year-month-day string maps to midnight UTC whatever the device time
            // zone, so the stored millis are the same on every device.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(dateS).getTime();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Does nothing unless debugSleep is set. If an interrupt arrives, its trace is printed and the
     * run continues without sleeping.
     */
    protected void sleepThreadDebug() {
        if (debugSleep) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules the catalog cleaner by storing now plus CatalogCleaner.DEFAULT_CLEAN_DELAY. For
     * example, at time T the stored due date is T + DEFAULT_CLEAN_DELAY. Each call pushes the date
     * forward from the current time.
     */
    protected void orderValidation() {
        long time = System.currentTimeMillis();
        time += CatalogCleaner.DEFAULT_CLEAN_DELAY;      // 1 week
        CatalogPreferences.CATALOG_CLEANER_DUE_DATE.set(ctx, time);
    }

}
