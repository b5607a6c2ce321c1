/*
 * Binder returned by CatalogDownloadService.onBind, through which bound clients register a
 * listener, check whether a download runs and cancel it. The service attaches
 * mCatalogPrivateListener to each CatalogDownload it starts. Each callback first forwards the
 * event to the client listener, if one is set, and then calls the service's updateProgress. Start
 * and progress events pass their own state with remove=false. Completion and failure both pass
 * ENDED with remove=true. In every call the two count arguments are -1.
 */
package lt.aldeto.libraries.catalogapi.task;

import android.os.Binder;

import lt.aldeto.libraries.catalogapi.api.CatalogDownload;

public class CatalogDownloadBinder extends Binder {

    protected CatalogDownloadService mCatalogDownloadService = null;
    /**
     * Client listener. It is null until setCatalogDownloadListener is called, and a later call
     * replaces it.
     */
    protected CatalogDownload.OnCatalogDownloadListener mCatalogDownloadListener = null;


    public CatalogDownloadBinder(CatalogDownloadService catalogDownloadService) {
        this.mCatalogDownloadService = catalogDownloadService;
    }

    CatalogDownloadService getService(){
        return mCatalogDownloadService;
    }

    public void setCatalogDownloadListener(CatalogDownload.OnCatalogDownloadListener catalogDownloadListener){
        this.mCatalogDownloadListener = catalogDownloadListener;
    }

    /**
     * Callbacks run on whatever thread the CatalogDownload reports from, so both the client
     * listener and updateProgress run there too.
     */
    CatalogDownload.OnCatalogDownloadListener mCatalogPrivateListener = new CatalogDownload.OnCatalogDownloadListener() {
        @Override
        public void onStartCatalogDownload(CatalogDownload catalogDownload, CatalogDownload.CatalogDownloadState downloadState) {
            if (mCatalogDownloadListener != null)
                mCatalogDownloadListener.onStartCatalogDownload(catalogDownload, downloadState);
            mCatalogDownloadService.updateProgress(downloadState, false, -1, -1);
        }

        @Override
        public void onProgressUpdateCatalogDownload(CatalogDownload catalogDownload, CatalogDownload.CatalogDownloadState downloadState, int progress, int max) {
            if (mCatalogDownloadListener != null)
                mCatalogDownloadListener.onProgressUpdateCatalogDownload(catalogDownload, downloadState, progress, max);
            // The client receives progress and max, but updateProgress is still given -1 for both
            // counts.
            mCatalogDownloadService.updateProgress(downloadState, false, -1, -1);
        }

        @Override
        public void onCompleteCatalogDownload(CatalogDownload catalogDownload) {
            if (mCatalogDownloadListener != null)
                mCatalogDownloadListener.onCompleteCatalogDownload(catalogDownload);
            mCatalogDownloadService.updateProgress(CatalogDownload.CatalogDownloadState.ENDED, true, -1, -1);
        }

        @Override
        public void onFailCatalogDownload(CatalogDownload catalogDownload, int failCode) {
            if (mCatalogDownloadListener != null)
                mCatalogDownloadListener.onFailCatalogDownload(catalogDownload, failCode);

            // A failure ends progress reporting in the same way as completion: ENDED with
            // remove=true.
            mCatalogDownloadService.updateProgress(CatalogDownload.CatalogDownloadState.ENDED, true, -1, -1);
        }
    };

    public boolean isCatalogDownloading(){
        // Reads the service's volatile flag, which is set after a download thread starts and
        // cleared in threadEndedWork.
        return mCatalogDownloadService.isCatalogDownloading();
    }

    public void cancelDownload(){
        // If the service has not started any download yet, this call does nothing.
        mCatalogDownloadService.cancelDownload();
    }
}
