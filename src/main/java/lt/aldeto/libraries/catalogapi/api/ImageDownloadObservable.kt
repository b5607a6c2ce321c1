/*
 * Wraps one cached image download in an Observable: each subscription looks for a cache file named
 * by the configuration's SHA-256 name for the image. If that file exists it is returned; otherwise
 * the image is fetched through CatalogApi on the subscribing thread and written with saveImage.
 * Every outcome, including HTTP errors and exceptions, is emitted as an ImageDownloadResult
 * followed by onComplete. The code emits no onError, so callers must read the result's fields to
 * tell success from failure.
 */
package lt.aldeto.libraries.catalogapi.api

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import java.io.File
import java.io.InterruptedIOException
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration

class ImageDownloadObservable constructor(
    val catalogApi: CatalogApi,
    val image: String,
    val configuration: AldetoCatalogConfiguration
) : Observable<ImageDownloadObservable.ImageDownloadResult>() {

    override fun subscribeActual(observer: Observer<in ImageDownloadResult>) {
        // The empty disposable means disposing does not stop the blocking download below.
        observer.onSubscribe(Disposables.empty())
        try {
            val sha256HashedFileName = configuration.getSHA256HashedFileName(image)
            val imageCacheDirectory = configuration.getCacheFile()
            imageCacheDirectory.mkdirs()
            val imageFile = File(imageCacheDirectory, sha256HashedFileName)
            // An existing file counts as a complete image, because saveImage deletes any file it
            // fails to finish.
            if(imageFile.exists()){
                observer.onNext(ImageDownloadResult(image, imageFile))
                observer.onComplete()
                return
            }
            val call = catalogApi.getImage(image)
            val imageResponse = call.execute()
            if (!imageResponse.isSuccessful) {
                // A non-2xx reply gives no file and no exception, only the HTTP status as the
                // code.
                observer.onNext(ImageDownloadResult(image, null, imageResponse.code()))
                observer.onComplete()
                return
            }
            saveImage(imageResponse.body()!!, imageFile)

            observer.onNext(ImageDownloadResult(image, imageFile))
            observer.onComplete()
        } catch (e: InterruptedIOException) {
            Log.e("ImageDownloadThread", "errorWith $image")
            observer.onNext(ImageDownloadResult(image, e, -1))
            observer.onComplete()
        } catch (e: java.lang.Exception) {
            Log.e("ImageDownloadThread", "errorWith $image")
            e.printStackTrace()
            observer.onNext(ImageDownloadResult(image, e, -1))
            observer.onComplete()
        }
    }

    /**
     * Holds either a file, with the error and code null, or a failure: the HTTP status with a null
     * error, or an exception with code -1.
     */
    class ImageDownloadResult {
        val imageUri: String
        val file: File?
        val e: Throwable?
        val code: Int?

        constructor(imageUri: String, file: File) {
            this.imageUri = imageUri
            this.file = file
            this.e = null
            this.code = null
        }

        constructor(imageUri: String, e: Throwable?, code: Int) {
            this.imageUri = imageUri;
            this.file = null
            this.e = e
            this.code = code;
        }
    }
}
