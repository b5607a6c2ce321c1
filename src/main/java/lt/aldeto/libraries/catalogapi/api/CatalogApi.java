/*
 * Retrofit interface for the catalog server: one form POST that reports a problem, one streaming
 * GET for an image at any URL, and JSON GETs for catalog-wide lists (catalogs, categories,
 * manufacturers, active materials, cultures) and for per-catalog lists (pests, diseases, weeds,
 * their product links, products, product mixing) keyed by the catalog id in the path. Each method
 * only returns a Call, and nothing is sent until the caller executes or enqueues it. The JSON
 * calls set Accept-Encoding: gzip themselves, and the client built in RetroUtils adds an
 * UnzippingInterceptor to its chain.
 */
package lt.aldeto.libraries.catalogapi.api;

import lt.aldeto.libraries.catalogapi.api.models.activematerials.ModelApiActiveMaterials;
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalogs;
import lt.aldeto.libraries.catalogapi.api.models.categories.ModelApiCategories;
import lt.aldeto.libraries.catalogapi.api.models.cultures.ModelApiCultures;
import lt.aldeto.libraries.catalogapi.api.models.manufacturers.ModelApiManufacturers;
import lt.aldeto.libraries.catalogapi.api.models.problemproducts.ModelApiProblemProducts;
import lt.aldeto.libraries.catalogapi.api.models.problems.ModelApiProblems;
import lt.aldeto.libraries.catalogapi.api.models.productmixing.ModelApiProductMixings;
import lt.aldeto.libraries.catalogapi.api.models.products.ModelApiProducts;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

// many methods to download data to the catalog, or to submit to the catalog database
public interface CatalogApi {

    /**
     * Sends the report as the form fields item, email, description and type. The raw body is
     * returned, so the caller decides how to read it. The item id is an int here, while the path
     * endpoints below take the catalog id as a String.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("/api/report")
    @FormUrlEncoded
    Call<ResponseBody> postProblem(@Field("item") int catalogId,
                                   @Field("email") String email,
                                   @Field("description") String text,
                                   @Field("type") String type);

    /**
     * The leading slash makes each path here resolve from the host root of the base URL, so any
     * path part of the base URL is dropped.
     */
    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog")
    Call<ModelApiCatalogs> getCatalogs();

    @Streaming
    @GET
    Call<ResponseBody> getImage(@Url String pictureUrl);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/category")
    Call<ModelApiCategories> getCategories();

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/manufacturer")
    Call<ModelApiManufacturers> getManufacturers();

    /**
     * Pests, diseases and weeds all map to ModelApiProblems. The id goes into the path as given,
     * e.g. "12" gives /api/catalog/12/pest.
     */
    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/pest")
    Call<ModelApiProblems> getPests(@Path("id") String id);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/active-material")
    Call<ModelApiActiveMaterials> getActiveMaterials();

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/disease")
    Call<ModelApiProblems> getDiseases(@Path("id") String id);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/culture")
    Call<ModelApiCultures> getCultures();

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/weed")
    Call<ModelApiProblems> getWeeds(@Path("id") String id);

    /**
     * The three product-link lists, one per problem kind, share the ModelApiProblemProducts model.
     */
    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/pest-products")
    Call<ModelApiProblemProducts> getPestsProducts(@Path("id") String id);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/disease-products")
    Call<ModelApiProblemProducts> getDiseasesProducts(@Path("id") String id);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/weed-products")
    Call<ModelApiProblemProducts> getWeedProducts(@Path("id") String id);

    /**
     * Products and product mixings are fetched per catalog in the same way as the problem lists.
     */
    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/product")
    Call<ModelApiProducts> getProducts(@Path("id") String id);

    @Headers({
            "Accept: application/json",
            "Accept-Encoding: gzip"
    })
    @GET("/api/catalog/{id}/product-mixing")
    Call<ModelApiProductMixings> getProductsMixing(@Path("id") String id);
}
