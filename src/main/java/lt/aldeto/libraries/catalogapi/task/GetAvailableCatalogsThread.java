/*
 * Fetches the list of available catalogs from the catalog API on its own thread and reports the
 * result to a listener. The constructor builds a Retrofit client from the configured API link with
 * Gson conversion. run creates the CatalogApi proxy and executes getCatalogs synchronously. A 2xx
 * response passes the items, a non-2xx response passes the HTTP status with a null Throwable, and
 * any exception passes code 0 with the exception. Callbacks run on this thread, and the listener
 * must be set before start().
 */
package lt.aldeto.libraries.catalogapi.task;

import android.content.Context;

import java.util.List;

import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.api.CatalogApi;
import lt.aldeto.libraries.catalogapi.api.RetroUtils;
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalog;
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalogs;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAvailableCatalogsThread extends Thread {

    public interface GetAvailableCatalogsThreadListener{
        void onCatalogsGetSuccess(List<ModelApiCatalog> catalogList);
        void onCatalogsFailure(int failCode, Throwable t);

    }

    private Retrofit retrofit;

    private GetAvailableCatalogsThreadListener availableCatalogsListener;

    public GetAvailableCatalogsThread(Context context, AldetoCatalogConfiguration config) {
        retrofit = RetroUtils.getSimpleRetrofit(context , config.getCatalogApiLink(), GsonConverterFactory.create());
    }

    @Override
    public void run() {
        CatalogApi api = retrofit.create(CatalogApi.class);

        try {
            // execute() blocks this thread until the response arrives or the call fails.
            Response<ModelApiCatalogs> response = api.getCatalogs().execute();

            // Retrofit's isSuccessful is true only for HTTP codes 200 to 299.
            if (response.isSuccessful()) {
                availableCatalogsListener.onCatalogsGetSuccess(response.body().getItems());
            } else {
                availableCatalogsListener.onCatalogsFailure(response.code(), null);
            }

        } catch (Exception e) {
            // Code 0 marks a failure with no HTTP status. An exception thrown inside
            // onCatalogsGetSuccess also ends up here.
            availableCatalogsListener.onCatalogsFailure(0, e);
        }
    }

    public GetAvailableCatalogsThreadListener getAvailableCatalogsListener() {
        return availableCatalogsListener;
    }

    public void setAvailableCatalogsListener(GetAvailableCatalogsThreadListener getAvailableCatalogsThreadListener) {
        this.availableCatalogsListener = getAvailableCatalogsThreadListener;
    }
}
