package lt.aldeto.apps.farmiscatalog;

import android.content.Context;

import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;

public class Cons {

    public static final boolean ALDETO_DEV_SERVER = false;

    public static final String CATALOG= "https://catalog.example/api/";

    public static final int DEMO_USER = 1;

    /**
     * IMAGE_CACHE_SIZE and CATALOG_IMAGES_CACHE_SIZE use different units. 2000000000 bytes is
     * about 2 GB, just under the int maximum of 2147483647.
     */
    public static final int IMAGE_CACHE_SIZE = 2; //megabaitais

    public static final int CATALOG_IMAGES_CACHE_SIZE = 2000000000; //bytais

    // HTTP Connection OK.
    public static final int OK = 200;

    // HTTP request timeout responses.
    public static final int REQUEST_TIMEOUT = 408;

    // HTTP gateway timeout responses.
    public static final int GATEWAY_TIMEOUT = 504;

    // HTTP bad request responses.
    public static final int BAD_REQUEST = 400;

    // HTTP user forbidden responses.
    public static final int FORBIDDEN = 403;

    /**  CANCELLED Connection is canceled.

     */

    public static final int CANCELLED = -1;

    /**  CANCELLED IMAGES Image download is canceled.

     */
    public static final int CANCELLED_IMAGES = -2;

    /**  FAILED_IMAGES Images have failed to download.

     */
    public static final int FAILED_IMAGES = -3;

    /**  ERROR Connection has encountered an unexpected error.

     */
    public static final int ERROR = 1000;

    public static final int DISEASE = 1;
    public static final int WEED = 2;
    public static final int PEST = 3;

    /**
     * Returns null for any type other than 1, 2 or 3, so callers must handle null.
     */
    public static String getProblemTypeName(int type) {
        switch (type) {
            case  Cons.DISEASE: return "disease";
            case  Cons.WEED: return "weed";
            case  Cons.PEST: return "pest";
        }

        return null;

    }
    /**
     * A server URL as this run uses it: with the system property "catalog.server" set (such as
     * http://127.0.0.1:8089), its scheme and host replace the given URL's, so the catalogue, report,
     * rate-me and feedback calls reach that server; otherwise the given URL.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("catalog.server");
        if (server == null || server.isEmpty()) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    private static AldetoCatalogConfiguration catalogApiConfiguration;
    /**
     * Built on the first call only. The files directory of that first context is kept, and later
     * contexts are ignored.
     */
    public static AldetoCatalogConfiguration getCatalogApiConfiguration(Context cntxt) {
        if (catalogApiConfiguration == null) {
            catalogApiConfiguration = new AldetoCatalogConfiguration(cntxt.getFilesDir(), "catalog_problems", "secure_images_cache", serverUrl(CATALOG));
        }
        return catalogApiConfiguration;
    }

}
