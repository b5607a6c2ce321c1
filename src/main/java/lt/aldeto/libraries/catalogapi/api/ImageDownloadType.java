package lt.aldeto.libraries.catalogapi.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageDownloadType {
    /**
     * Source retention only; stored values are plain ints that are never checked at runtime.
     */
    int UNDEFINED = 0;
    // 1 to 3 are the ids of the image options that the app offers and stores.
    int ONE_THUMB = 1;
    int ALL_THUMBS = 2;
    int ALL_IMAGES = 3;
    int NO_IMAGES = 4;
}
