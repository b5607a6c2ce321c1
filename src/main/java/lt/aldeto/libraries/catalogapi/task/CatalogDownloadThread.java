/*
 * Runs one CatalogDownload's blocking getCatalog call on its own named thread and notifies a
 * CatalogThreadListener before and after it. CatalogDownloadService registers itself as the
 * listener before calling start() and treats threadEndedWork as the signal to clear its
 * downloading flag and stop itself. A listener set after start() may miss threadStarted.
 */
package lt.aldeto.libraries.catalogapi.task;

import lt.aldeto.libraries.catalogapi.api.CatalogDownload;

public class CatalogDownloadThread extends Thread {

    public interface  CatalogThreadListener{
        void threadStarted(CatalogDownloadThread catalogDownloadThread);
        void threadEndedWork(CatalogDownloadThread catalogDownloadThread);

    }

    protected CatalogDownload mCatalogDownload;

    protected CatalogThreadListener mCatalogThreadListener;

    public CatalogDownloadThread(CatalogDownload catalogDownload) {
        // Uses the name-only Thread constructor, so no Runnable target is given.
        super("Aldeto-catalog-download");
        this.mCatalogDownload = catalogDownload;
    }


    @Override
    public void run() {
        // With no Runnable target, Thread.run does nothing here.
        super.run();
        if(mCatalogThreadListener != null)
            mCatalogThreadListener.threadStarted(this);

        // Blocks until the download returns. If it throws, threadEndedWork is never called.
        mCatalogDownload.getCatalog();

        if(mCatalogThreadListener != null)
            mCatalogThreadListener.threadEndedWork(this);
    }

    public void cancelDownload(){
        // Forwards to the download and can be called from any thread while getCatalog runs.
        mCatalogDownload.cancelCatalogDownload();
    }

    public CatalogThreadListener getCatalogThreadListener() {
        return mCatalogThreadListener;
    }

    public void setCatalogThreadListener(CatalogThreadListener catalogThreadListener) {
        this.mCatalogThreadListener = catalogThreadListener;
    }

    public CatalogDownload getCatalogDownload() {
        return mCatalogDownload;
    }

    /**
     * run reads this field only when it calls getCatalog, so replacing it after that point does
     * not affect the running download.
     */
    public void setCatalogDownload(CatalogDownload mCatalogDownload) {
        this.mCatalogDownload = mCatalogDownload;
    }
}
