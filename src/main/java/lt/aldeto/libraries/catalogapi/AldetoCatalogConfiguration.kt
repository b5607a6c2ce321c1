/*
 * Holds the app files directory, cache directory, cache file name and catalog API link for the
 * catalog library. It builds the cache path from them and turns image URIs into cache file names
 * by hashing them. It can be passed through a Parcel, so writeToParcel and Creator must read and
 * write the fields in the same order.
 */
package lt.aldeto.libraries.catalogapi

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.security.MessageDigest

open class AldetoCatalogConfiguration(
        val appFilesDir: File,
        val catalogCacheName: String,
        val catalogCacheDirectory: String,
        val catalogApiLink: String) : Parcelable {

    /**
     * The path is appFilesDir/catalogCacheDirectory/catalogCacheName.
     */
    open fun getFullPathToCache(): String {
        return appFilesDir.toString() + File.separator + catalogCacheDirectory + File.separator + catalogCacheName
    }

    /**
     * CatalogCleaner lists the children of this File, so it is used as a directory.
     */
    open fun getCacheFile(): File {
        return File(appFilesDir.toString() + File.separator + catalogCacheDirectory + File.separator + catalogCacheName)
    }

    fun bytesToHex(hash: ByteArray):String {
        val hexString = StringBuilder(2 * hash.size)
        for (aHash in hash) {
            // Masking with 0xff maps negative bytes to 0..255, so byte -1 gives "ff" rather than
            // "ffffffff".
            val hex = Integer.toHexString(0xff and aHash.toInt())
            // Single-digit values get padded, so 0x0a becomes "0a". Each byte then yields two
            // characters, and a 32-byte SHA-256 digest yields 64.
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

    fun getSHA256HashedFileName(imageUri: String) : String {
        val sha256 = MessageDigest.getInstance("SHA-256")
        val hashedImageName = sha256.digest(imageUri.toByteArray())
        // CatalogCleaner keeps only cache files whose names match this output. If the hashing or
        // the ".0" suffix changes, files that are already cached stop matching and are deleted on
        // the next clean.
        return this.bytesToHex(hashedImageName) + ".0"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator reads the fields back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(appFilesDir)
        out.writeString(catalogCacheName)
        out.writeString(catalogCacheDirectory)
        out.writeString(catalogApiLink)
    }

    class Creator : Parcelable.Creator<AldetoCatalogConfiguration> {
        override fun createFromParcel(parcel: Parcel): AldetoCatalogConfiguration {
            return AldetoCatalogConfiguration(
                    parcel.readSerializable() as File,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AldetoCatalogConfiguration?> {
            return arrayOfNulls(size)
        }


    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AldetoCatalogConfiguration> = Creator()
    }
}
