package lt.aldeto.libraries.catalogapi.api;

import android.content.Context;

import lt.aldeto.libraries.catalogapi.DownloadResult;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;

/**
 * Downloads only the images of a catalog whose data is already stored, reporting progress through
 * the inherited listener.
 */
public class CatalogImageDownload extends CatalogDownload {

    /**
     * @param context       of the app
     * @param catalogId     id of the catalog which will be downloaded
     * @param catalogVersion  catalog version
     * @param catalogAreaUnit area unit of the catalog's rates
     * @param catalogName     catalog name, it's only to show
     * @param isUpdate      if it isn't update, started CatalogImageDownload, sets schedule to download catalogs
     * @param configuration catalog configuration
     */
    public CatalogImageDownload(Context context, int catalogId, String catalogVersion, String catalogAreaUnit,
                                String catalogName, boolean isUpdate, AldetoCatalogConfiguration configuration) {
        super(context, catalogId, catalogVersion, catalogAreaUnit, catalogName, isUpdate, configuration);
    }

    @Override
    public Integer getCatalog() {
        // The listener is optional, so every call is null checked.
        if (onCatalogDownloadListener != null)
            onCatalogDownloadListener.onStartCatalogDownload(this, CatalogDownloadState.INITIALIZING);

        if (onCatalogDownloadListener != null)
            onCatalogDownloadListener.onProgressUpdateCatalogDownload(this, CatalogDownloadState.INITIALIZING, -1, -1);

        // Only ERROR_UNKNOWN counts as failure here and is reported as FAILED_IMAGES.
        if (mCatalogImageHelper.downloadImages() == DownloadResult.ERROR_UNKNOWN) {
            // Every exit runs orderValidation for a first download, never for an update.
            if (!mIsUpdate) orderValidation();
            return onEnd(DownloadResult.FAILED_IMAGES);
        }

        // Cancellation is only checked after downloadImages returns.
        if (mCancel) {
            if (!mIsUpdate) orderValidation();
            return onEnd(DownloadResult.CANCELLED_IMAGES);
        }

        if (!mIsUpdate) orderValidation();
        return onEnd(DownloadResult.OK);

    }

}
