package lt.aldeto.libraries.catalogapi;

// this class provides info about status of executed download
public class DownloadResult {
    /**
     * OK is 10, not 0; compare codes only by equality.
     */
    public static final int OK = 10;
    public static final int ERROR_UNKNOWN = 1;
    public static final int CANCELLED = 2;
    public static final int CANCELLED_IMAGES = 3;
    public static final int EXCEPTION_MET = 4;
    public static final int FAILED_IMAGES = 5;

}
