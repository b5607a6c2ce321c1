/*
 * Checks in the background whether the server has a newer version of the catalog saved on the
 * device, then stops itself. Each start command queues a GetAvailableCatalogsThread on a
 * single-thread executor made in onCreate, and the thread reports back through the two listener
 * methods. On success the saved catalog id and version are compared with the server list, a
 * differing version is stored as the newest one, and the check time is recorded. Both callbacks
 * call stopSelf, whether the check succeeded or failed.
 */
package lt.aldeto.apps.farmiscatalog.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalog;
import lt.aldeto.libraries.catalogapi.task.GetAvailableCatalogsThread;

/**
 * Perform a checking current catalog version,
 * against latest available catalog version from server.
 */
public class CatalogVersionCheckService extends Service implements GetAvailableCatalogsThread.GetAvailableCatalogsThreadListener {

    /**
     * Created in onCreate, which Android runs before any onStartCommand. With one worker thread,
     * repeated starts run their checks one after another, never at the same time.
     */
    ExecutorService threadPoolExecutor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GetAvailableCatalogsThread t = new GetAvailableCatalogsThread(this, Cons.getCatalogApiConfiguration(this));
        t.setAvailableCatalogsListener(this);
        threadPoolExecutor.execute(t);
        Log.d("CATALOG_LAST_CHECKED", "started");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        threadPoolExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A check already queued still runs; the worker thread ends after it.
        threadPoolExecutor.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }



    /* Methods of CatalogGet listener */
    @Override
    public void onCatalogsGetSuccess(List<ModelApiCatalog> availableCatalogs) {
        // find out current catalog is updated or not
        int currentId = CatalogPreferences.CATALOG_ID.get(this);
        // Example: saved id 5 with version "1.2" and a server entry with id 5 and version "1.3"
        // stores "1.3" as the newest version.
        String currentVersion = CatalogPreferences.CATALOG_VERSION.get(this);
        // Only the first entry whose id matches the saved id is looked at, because of the break.
        // With no match nothing is stored, but the check time is still written.
        for(ModelApiCatalog catalog: availableCatalogs){
            if(catalog.getId() == currentId){
                // When the versions are equal nothing is written, so any newest version stored
                // earlier is left as it was.
                if(!catalog.getVersion().contentEquals(currentVersion)){
                    CatalogPreferences.CATALOG_NEWEST_VERSION.set(this, catalog.getVersion());
                }
                break;
            }
        }
        Log.d("CATALOG_LAST_CHECKED", "now");
        // The time is written only on success, so a failed check leaves the last-checked time
        // unchanged.
        CatalogPreferences.CATALOG_LAST_CHECKED.set(this, System.currentTimeMillis());
        stopSelf();
    }

    @Override
    public void onCatalogsFailure(int statusCode, Throwable t) {
        Log.d("CATALOG_LAST_CHECKED", "failed");
        // The failure path changes no preferences.
        stopSelf();
    }
}
