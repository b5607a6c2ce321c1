/*
 * Downloads catalog images by wrapping a Retrofit CatalogApi call in an ImageDownloadObservable.
 * The work runs on a pool of 20 threads, and results come back on the caller's scheduler. Errors
 * are turned into result objects, so the callback receives both successes and failures.
 */
package lt.aldeto.libraries.catalogapi

import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import lt.aldeto.libraries.catalogapi.api.CatalogApi
import lt.aldeto.libraries.catalogapi.api.ImageDownloadObservable
import lt.aldeto.libraries.catalogapi.api.RetroUtils
import retrofit2.converter.gson.GsonConverterFactory

open class CatalogImageLoader(context: Context, val configuration: AldetoCatalogConfiguration) {

    /**
     * Each loader instance creates its own fixed pool of 20 threads.
     */
    val scheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(20))
    val catalogApi: CatalogApi = RetroUtils.getSimpleRetrofit(context, configuration.catalogApiLink,
            GsonConverterFactory.create()).create(CatalogApi::class.java)

    open fun downloadImage(imageUri: String, observeOn: Scheduler,
            loadImageResult: (ImageDownloadObservable.ImageDownloadResult) -> Unit) : Disposable {
        val imageDownloadObservable =
                ImageDownloadObservable(catalogApi, imageUri, configuration)
                .subscribeOn(scheduler)
                .observeOn(observeOn)

        // Disposing the returned Disposable stops delivery of the result to the callback.
        return imageDownloadObservable.subscribe(
                { result -> loadImageResult(result!!)}
                ) { throwable ->
                    loadImageResult(ImageDownloadObservable.ImageDownloadResult(imageUri, throwable, -1))
                    throwable.printStackTrace()
                }
    }
}
