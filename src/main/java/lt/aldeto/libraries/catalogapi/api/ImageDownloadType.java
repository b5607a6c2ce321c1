package lt.aldeto.libraries.catalogapi.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageDownloadType {
    /**
     * Source retention only; stored values are plain ints that are never checked at runtime.
     */
    int UNDEFINED = 0;
    int NO_IMAGES = 1;
    int ONE_THUMB = 2;
    int ALL_THUMBS = 3;
    int ALL_IMAGES = 4;
}
