package lt.aldeto.libraries.catalogapi.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.api.CatalogDownload;

/**
 * Base service that runs one catalog download on a CatalogDownloadThread and stops itself when
 * that thread finishes. Subclasses build the CatalogDownload and present its progress.
 */
public abstract class CatalogDownloadService extends Service implements CatalogDownloadThread.CatalogThreadListener {

    protected final CatalogDownloadBinder mBinder = new CatalogDownloadBinder(this);

    protected NotificationManagerCompat mNM;

    protected CatalogDownload catalogdownload = null;
    protected boolean catalogDownloading = false;



    @Override
    public void onCreate() {
        super.onCreate();

        mNM = NotificationManagerCompat.from(this);
    }

    /*
     * Starts the catalog download on a separate thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent != null) {
            // A missing catalog_id gives 0, and missing string extras give null.
            int catalogId = intent.getIntExtra("catalog_id", 0);
            String catalogVersion = intent.getStringExtra("catalog_version");
            boolean update = intent.getBooleanExtra("catalog_update", false);
            String unit = intent.getStringExtra("catalog_area_unit");
            String catalogName = intent.getStringExtra("catalogName");

            // Each start command replaces catalogdownload, so cancelDownload only reaches the most
            // recent download.
            catalogdownload = getCatalogDoownload(catalogId, catalogVersion, unit, catalogName, update, intent, getConfiguration());
            catalogdownload.setOnCatalogDownloadListener(mBinder.mCatalogPrivateListener);
            CatalogDownloadThread catalogDownloadThread = new CatalogDownloadThread(catalogdownload);
            catalogDownloadThread.setCatalogThreadListener(this);
            catalogDownloadThread.start();

            catalogDownloading = true;

            // If we get killed, after returning from here, restart
            return START_STICKY;
        }
        else {
            // With START_STICKY the system may restart the service with a null intent. In that
            // case no download starts and the service stops.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected  abstract CatalogDownload getCatalogDoownload(int catalogId,  String catalogVersion, String unit, String catalogName, boolean update, Intent intent, AldetoCatalogConfiguration configuration);

    protected abstract  AldetoCatalogConfiguration getConfiguration();


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void threadStarted(CatalogDownloadThread catalogDownloadThread) {

    }

    @Override
    public void threadEnedWork(CatalogDownloadThread catalogDownloadThread) {
        catalogDownloading = false;
        // Runs on the download thread. stopSelf() without a start id stops the service even if a
        // newer start command began another download.
        stopSelf();
    }

    public boolean isCatalogDownloading(){
        return catalogDownloading;
    }

    public void  cancelDownload (){
        // Requires a prior start command, because catalogdownload is null until then.
        catalogdownload.cancelCatalogDownload();
    }

    protected abstract void updateProgress(CatalogDownload.CatalogDownloadState downloadState, boolean remove, int max, int current);

}
