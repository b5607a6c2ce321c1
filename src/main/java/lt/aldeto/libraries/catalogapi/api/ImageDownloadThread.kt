/*
 * Runs the same cache-or-download step as ImageDownloadObservable on a dedicated thread and
 * reports through OnImageDownloadResult callbacks. Those callbacks run on this worker thread, not
 * on the thread that started it, so listeners that touch UI have to switch threads themselves.
 */
package lt.aldeto.libraries.catalogapi.api

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration
import okhttp3.ResponseBody

class ImageDownloadThread constructor(
    val catalogApi: CatalogApi,
    val image: String,
    val configuration: AldetoCatalogConfiguration,
    val resultListener: OnImageDownloadResult
) : Thread() {
    /**
     * onFailure gets either the HTTP status with a null exception, or the caught exception with
     * code -1.
     */
    interface OnImageDownloadResult {
        fun onFailure(imageUri: String, e: Exception?, code: Int)
        fun onSuccess(imageUri: String, file: File)
    }

    override fun run() {
        super.run()
        try {
            val sha256HashedFileName = configuration.getSHA256HashedFileName(image)
            val imageFile = File(configuration.getCacheFile(), sha256HashedFileName)
            if(imageFile.exists()){
                resultListener.onSuccess(image, imageFile)
                return
            }
            // execute() blocks this thread; timeouts such as SocketTimeoutException are
            // InterruptedIOException subclasses and land in the first catch.
            val imageResponse = catalogApi.getImage(image).execute()
            if (!imageResponse.isSuccessful) {
                resultListener.onFailure(image, null, imageResponse.code())
                return
            }
            saveImage(imageResponse.body()!!, imageFile)

            resultListener.onSuccess(image, imageFile)
        } catch (e: InterruptedIOException) {
            resultListener.onFailure(image, e, -1)
            Log.e("ImageDownloadThread", "errorWith $image")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("ImageDownloadThread", "errorWith $image")
            resultListener.onFailure(image, e, -1)
        }
    }
}

/**
 * Writes an image body to its cache file. A half-written file is deleted before the failure goes
 * on, since it would later pass for the whole image.
 */
internal fun saveImage(body: ResponseBody, imageFile: File) {
    // use closes both streams before the catch runs, so the partial file is no longer open when it
    // is deleted and the original exception is rethrown to the caller's catch.
    try {
        FileOutputStream(imageFile).use { output ->
            body.byteStream().use { input ->
                input.copyTo(output)
            }
        }
    } catch (e: Exception) {
        imageFile.delete()
        throw e
    }
}
