/*
 * Builds Retrofit instances on a new OkHttp client. Its connect, read and write timeouts come from
 * CatalogPreferences.CATALOG_SERVER_TIMEOUT in milliseconds, five minutes by default.
 * getSimpleRetrofit is the public entry and passes no extra interceptor. The private overloads add
 * the optional interceptor, then an UnzippingInterceptor, then the optional converter factory.
 */
package lt.aldeto.libraries.catalogapi.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.catalogapi.CatalogPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetroUtils {


    private static Retrofit getRetrofit(Context context,
                                        Interceptor interceptor,
                                        Converter.Factory factory,
                                        String domainBaseUrl) {

        // The stored timeout is read on each build, so a changed value applies to every instance
        // built afterwards.
        return getRetrofit(interceptor, factory,
                domainBaseUrl, CatalogPreferences.CATALOG_SERVER_TIMEOUT.get(context));
    }

    private static Retrofit getRetrofit(Interceptor interceptor,
                                        Converter.Factory factory,
                                        String domainBaseUrl,
                                        long timeout) {

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Application interceptors run in list order, so a caller's interceptor sees the request
        // before UnzippingInterceptor does.
        if (interceptor != null) client.interceptors().add(interceptor);

        client.interceptors().add(new UnzippingInterceptor());

        client.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        client.readTimeout(timeout, TimeUnit.MILLISECONDS);
        client.writeTimeout(timeout, TimeUnit.MILLISECONDS);

        // Retrofit rejects a base URL that is invalid, or one with a path that does not end in
        // "/".
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(domainBaseUrl)
                .client(client.build());

        // Without a factory, only ResponseBody and Void results convert, so CatalogApi's model
        // types need one.
        if (factory != null) retrofit.addConverterFactory(factory);

        return retrofit.build();
    }

    public static Retrofit getSimpleRetrofit(Context context, String url, Converter.Factory factory) {
        return getRetrofit(context, null, factory, url);
    }
}
