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

    protected CatalogDownload catalogDownload = null;
    protected volatile boolean catalogDownloading = false;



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

        // A start that comes while a download runs leaves that download to finish alone.
        if (intent != null && catalogDownloading) {
            return START_STICKY;
        }
        if(intent != null) {
            // A missing catalog_id gives 0, and missing string extras give null.
            int catalogId = intent.getIntExtra("catalog_id", 0);
            String catalogVersion = intent.getStringExtra("catalog_version");
            boolean update = intent.getBooleanExtra("catalog_update", false);
            String unit = intent.getStringExtra("catalog_area_unit");
            String catalogName = intent.getStringExtra("catalogName");

            // Each start command replaces catalogDownload, so cancelDownload reaches the download
            // that runs now.
            catalogDownload = getCatalogDownload(catalogId, catalogVersion, unit, catalogName, update, intent, getConfiguration());
            catalogDownload.setOnCatalogDownloadListener(mBinder.mCatalogPrivateListener);
            CatalogDownloadThread catalogDownloadThread = new CatalogDownloadThread(catalogDownload);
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

    protected  abstract CatalogDownload getCatalogDownload(int catalogId,  String catalogVersion, String unit, String catalogName, boolean update, Intent intent, AldetoCatalogConfiguration configuration);

    protected abstract  AldetoCatalogConfiguration getConfiguration();


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void threadStarted(CatalogDownloadThread catalogDownloadThread) {

    }

    @Override
    public void threadEndedWork(CatalogDownloadThread catalogDownloadThread) {
        catalogDownloading = false;
        // Runs on the download thread. A start command that came meanwhile began nothing, so
        // stopSelf() ends the service with its one download.
        stopSelf();
    }

    public boolean isCatalogDownloading(){
        return catalogDownloading;
    }

    public void  cancelDownload (){
        // Before any start command there is no download to cancel.
        if (catalogDownload != null) catalogDownload.cancelCatalogDownload();
    }

    protected abstract void updateProgress(CatalogDownload.CatalogDownloadState downloadState, boolean remove, int max, int current);

}
