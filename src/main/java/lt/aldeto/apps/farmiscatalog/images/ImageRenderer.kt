/*
 * Loads catalog images into ImageViews, or hands them to a listener, by first checking for a file
 * in the configuration's cache directory named by getSHA256HashedFileName(url) and otherwise
 * calling the inherited downloadImage. For ImageView loads, each pending download's Disposable is
 * kept in disposablesMap until its result arrives, and destroy disposes whatever is still pending.
 * Results are observed on the Android main thread, so Glide calls and completion callbacks run
 * there.
 */
package lt.aldeto.apps.farmiscatalog.images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.lang.ref.WeakReference
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.libraries.catalogapi.CatalogImageLoader
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration
import lt.aldeto.libraries.catalogapi.api.ImageDownloadObservable

class ImageRenderer(context: Context, configuration: AldetoCatalogConfiguration) : CatalogImageLoader(context, configuration) {
    /**
     * Keys are the WeakReference instances created per call, so two loads into one view make two
     * entries, and an entry is removed only through that same reference object.
     */
    val disposablesMap: MutableMap<WeakReference<ImageView>, Disposable> = mutableMapOf()

    fun loadImageIntoImageView(imageView: ImageView, urlString: String?, onLoadComplete: ((isSuccessful: Boolean) -> Unit)? = null) {
        // A null URL shows the error drawable and reports failure without touching the cache or
        // the network.
        if(urlString == null) {
            Glide.with(imageView).load(R.drawable.ic_icon_error_photo_black_background).into(imageView)
            onLoadComplete?.invoke(false)
            return
        }

        val hashedFileName = this.configuration.getSHA256HashedFileName(urlString)
        val potentialCacheFile = File(this.configuration.getCacheFile(), hashedFileName)

        // On a cache hit the file is loaded at once and success is reported; nothing is added to
        // disposablesMap.
        if(potentialCacheFile.exists()) {
            Glide.with(imageView).load(potentialCacheFile).into(imageView)
            onLoadComplete?.invoke(true)
            return
        }

        val imageViewWeakReference = WeakReference(imageView)
        // The callback removes its own map entry once a result arrives, whether it holds a file or
        // not; a null file means failure and shows the error drawable.
        val disposable = super.downloadImage(imageUri = urlString, observeOn = AndroidSchedulers.mainThread(), loadImageResult = {
            if(it.file != null) {
                Glide.with(imageView).load(it.file).into(imageView)
                onLoadComplete?.invoke(true)
            } else {
                Glide.with(imageView).load(R.drawable.ic_icon_error_photo_black_background).into(imageView)
                onLoadComplete?.invoke(false)
            }
            disposablesMap.remove(imageViewWeakReference)
        })
        disposablesMap[imageViewWeakReference] = disposable
    }

    fun loadImageFile(imageLink: String, listener: (ImageDownloadObservable.ImageDownloadResult) -> Unit): Disposable? {
        val hashedFileName = this.configuration.getSHA256HashedFileName(imageLink)
        val potentialCacheFile = File(this.configuration.getCacheFile(), hashedFileName)

        // On a cache hit the listener is called synchronously with the cached file and null is
        // returned, so callers must accept a null Disposable.
        if(potentialCacheFile.exists()) {
            listener(ImageDownloadObservable.ImageDownloadResult(imageLink, potentialCacheFile))
            return null
        }

        // This Disposable is not tracked in disposablesMap; the caller owns it and destroy does
        // not dispose it.
        return super.downloadImage(imageUri = imageLink, observeOn = AndroidSchedulers.mainThread(), loadImageResult = listener)
    }

    fun destroy() {
        // Disposes every pending download that is not already disposed, stopping its callback from
        // loading into the view.
        disposablesMap.entries.forEach {
            if(!it.value.isDisposed) {
                it.value.dispose()
            }
        }
    }
}
