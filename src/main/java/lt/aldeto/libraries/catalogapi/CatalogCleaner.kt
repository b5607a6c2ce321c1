/*
 * Deletes cached image files that the catalog database no longer references, once a stored due
 * time has passed. validateCatalog reads that time from preferences, builds a cleaner and calls
 * validateCatalogImages. That call starts a background thread only when the time is nonzero and in
 * the past. The thread hashes every image and thumbnail URI, deletes cache files whose names match
 * none of them, and then resets the due time to 0 both in the cleaner and in preferences.
 */
package lt.aldeto.libraries.catalogapi

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages

class CatalogCleaner(
        @Expose
        @SerializedName("configuration")
        var configuration: AldetoCatalogConfiguration) {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("dueCleanDate")
    private var dueCleanDate: Long = 0

    fun setCleaningDate(date: Long){
        this.dueCleanDate = date
    }

    fun validateCatalogImages(context: Context) {
        // A value of 0 means no clean is scheduled.
        if (dueCleanDate == 0L) return
        // The due time must be strictly in the past; if it equals the current time, nothing runs.
        if (System.currentTimeMillis() - dueCleanDate > 0) {
            cleanCatalog(context)
        }
    }

    protected fun cleanCatalog(context: Context) {
        // Returns at once; the scan and deletions run on the new thread.
        Thread(CatalogCleanRunnable(context)).start()
    }

    private inner class CatalogCleanRunnable(protected var context: Context) : Runnable {
        override fun run() {
            val localDueImages = TableProblemsImages().getImagesList(context)
            // The keys are hashed cache names and serve as the keep-list; the values hold the
            // original URIs.
            val validCatalogImagesHashMap: java.util.HashMap<String, String> = java.util.HashMap()

            // Cached file names of every image and thumbnail still referenced by the catalog
            for (cursorImage in localDueImages) {
                val cursorImageName = configuration.getSHA256HashedFileName(cursorImage.getImage())
                val thumbName = configuration.getSHA256HashedFileName(cursorImage.getThumb())
                validCatalogImagesHashMap[cursorImageName] = cursorImage.getImage()
                validCatalogImagesHashMap[thumbName] = cursorImage.getThumb()
            }

            // Remove cached files that no catalog image refers to
            val files = configuration.getCacheFile().listFiles()?.iterator()
            if (files != null) {
                for (file: File in files) {
                    // Any file in the directory whose name is not the hash of a current URI is
                    // deleted, whatever created it.
                    if (validCatalogImagesHashMap[file.name] == null) {
                        file.delete()

                    }
                }
            }

            // After the reset, later validateCatalog calls do nothing until a new date is stored.
            dueCleanDate = 0
            CatalogPreferences.CATALOG_CLEANER_DUE_DATE.set(context, dueCleanDate)
        }
    }

    companion object {

        @JvmStatic
        fun validateCatalog(context: Context, configuration: AldetoCatalogConfiguration) {
            val cleanDueDate = CatalogPreferences.CATALOG_CLEANER_DUE_DATE.get(context)
            val catalogCleaner = CatalogCleaner(configuration)
            catalogCleaner.setCleaningDate(cleanDueDate)
            catalogCleaner.validateCatalogImages(context)
        }

        /**
         * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000.
         */
        const val DEFAULT_CLEAN_DELAY: Long = 1000L * 60 * 60 * 24 * 7
    }
}
