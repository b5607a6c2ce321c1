/*
 * Plugs this app's catalog configuration into the library's download service and chooses which
 * download object serves each request. The base service calls getConfiguration and
 * getCatalogDownload. The intent's "only_image" extra picks an image-only download or a full
 * catalog download. updateProgress only logs the state and step counter.
 */
package lt.aldeto.apps.farmiscatalog.service;

import android.content.Intent;
import android.util.Log;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.api.CatalogDownload;
import lt.aldeto.libraries.catalogapi.api.CatalogImageDownload;
import lt.aldeto.libraries.catalogapi.task.CatalogDownloadService;

/**
 * Custom catalog download service class
 * to transmit resolved context and configuration data
 */
public class CatalogDownService extends CatalogDownloadService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void updateProgress(CatalogDownload.CatalogDownloadState state, boolean is_from_main_thread, int currentStep, int total_step) {
        Log.d("Sdasd", state.name() + " " + currentStep + "/" + total_step);
    }

    @Override
    protected CatalogDownload getCatalogDownload(int catalogId, String catalogVersion, String catalogAreaUnit, String catalogName, boolean setCatalogVersion, Intent intent, AldetoCatalogConfiguration configuration) {
        // A missing extra reads as false, so requests without it get a full catalog download.
        if(intent.getBooleanExtra("only_image", false)){
            // The image-only branch always passes true for setCatalogVersion and ignores the
            // caller's setCatalogVersion argument.
            return new CatalogImageDownload(this, catalogId, catalogVersion, catalogAreaUnit, catalogName, true, configuration);
        }
        else{
            return new CatalogDownload(this, catalogId, catalogVersion, catalogAreaUnit, catalogName, setCatalogVersion, configuration);
        }
    }

    @Override
    protected AldetoCatalogConfiguration getConfiguration() {
        // The configuration is rebuilt from this service's context on each call.
        return Cons.getCatalogApiConfiguration(this);
    }
}
