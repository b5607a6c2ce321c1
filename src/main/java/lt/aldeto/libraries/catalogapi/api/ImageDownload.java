/*
 * Downloads catalog images through a fixed thread pool, in portions of up to 400 entries, reports
 * progress and returns a DownloadResult code. downloadImages takes the image list from
 * TableProblemsImages according to the chosen type. downloadThumbs or downloadFullImages then
 * split that list with getPortions, submit one ImageDownloadThread per file and block in
 * waitProgress until the portion finishes, stalls or is cancelled. The listener handed to every
 * task updates the shared counters: each result bumps mCount, and each failure also bumps
 * failCount, which a success clears. cancel only sets a flag that waitProgress polls.
 */
package lt.aldeto.libraries.catalogapi.api;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import lt.aldeto.libraries.catalogapi.DownloadResult;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.database.TableProblemsImages;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;

public class ImageDownload {
    private static final String TAG = ImageDownload.class.getSimpleName();

    /**
     * Images per portion. It also sets the pool size and the progress offset c * 400.
     */
    private static final int SEGMENT_MAX_SIZE = 400;
    /**
     * Milliseconds without progress before a portion is given up. Divided by THREAD_PAUSE_TIME it
     * gives 70 polls.
     */
    private static final int SEGMENT_TIMEOUT = 7000;
    private static final int THREAD_PAUSE_TIME = 100;

    private AldetoCatalogConfiguration mConfiguration;
    private Context mContext;
    private int mImageDownloadType = ImageDownloadType.UNDEFINED;
    private ExecutorService executorService;
    /**
     * Count of results in the current portion. Each portion gets a fresh counter, so it never
     * spans portions.
     */
    private volatile AtomicInteger mCount = new AtomicInteger();
    /**
     * Polls in a row with no change in count; paired with mLastCount to detect a stall.
     */
    private int mSame = 0;
    private int mLastCount = 0;
    private boolean mWaitingForCancel = false;
    private ImageHelperUi mImageHelperUi;
    /**
     * Failures since the last success. Any value above zero at the end of a portion makes that
     * portion fail.
     */
    private AtomicInteger failCount;
    private CatalogApi catalogApi;

    /**
     * type must be one of the cases handled in downloadImages, or that call throws.
     */
    public ImageDownload(Context context, AldetoCatalogConfiguration configuration, @ImageDownloadType int type,
                         CatalogApi catalogApi) {
        mContext = context;
        mImageDownloadType = type;
        mWaitingForCancel = false;
        failCount = new AtomicInteger(0);
        // 400 * 3 / 20 = 60 threads; the pool is shut down when downloadImages ends.
        executorService = Executors.newFixedThreadPool(SEGMENT_MAX_SIZE * 3 / 20);
        this.catalogApi = catalogApi;
        mConfiguration = configuration;
    }

    public int downloadImages() {
        // The counter counts finished images, so it starts at 0.
        mCount = new AtomicInteger(0);
        mSame = 0;
        mWaitingForCancel = false;

        // The pool serves one call; its threads end once the tasks given to it are done.
        try {
            switch (mImageDownloadType) {
                case ImageDownloadType.ONE_THUMB:
                    return downloadThumbs(new TableProblemsImages().getFirstThumbs(mContext));

                case ImageDownloadType.ALL_THUMBS:
                    return downloadThumbs(new TableProblemsImages().getImagesList(mContext));

                case ImageDownloadType.ALL_IMAGES:
                    return downloadFullImages(new TableProblemsImages().getImagesList(mContext));

                // NO_IMAGES takes the same list and path as ONE_THUMB.
                case ImageDownloadType.NO_IMAGES:
                    return downloadThumbs(new TableProblemsImages().getFirstThumbs(mContext));

                default:
                    // UNDEFINED also ends up here; the finally block still shuts the pool.
                    throw new IllegalArgumentException("There is no such download type " + mImageDownloadType);
            }
        } finally {
            executorService.shutdown();
        }
    }

    private int downloadThumbs(List<ModelProblemImage> fileList) {
        List<List<ModelProblemImage>> portions = getPortions(fileList, SEGMENT_MAX_SIZE);
        // Creates the cache directory and any missing parents, and does nothing if it already
        // exists.
        mConfiguration.getCacheFile().mkdirs();
        for (int c = 0; c < portions.size(); c++) {
            List<ModelProblemImage> imagePart = portions.get(c);
            // Reset per portion, so waitProgress compares against this portion's size only.
            mCount = new AtomicInteger(0);
            try {
                for (int i = 0; i < imagePart.size(); i++) {
                    ModelProblemImage image = imagePart.get(i);
                    executorService.submit(new ImageDownloadThread(catalogApi, image.getThumb(),
                            mConfiguration, listener));
                }
            } catch (RejectedExecutionException e) {
                // added catch for for cannot execute task: the executor has been shutdown
            }
            // Divisor 1 means one task per image. Example: 950 images give portions of 400, 400
            // and 150, and the third shows progress from offset 800 of 950. An error returns here,
            // and later portions are never submitted.
            if (DownloadResult.ERROR_UNKNOWN == waitProgress(imagePart, 1, c * SEGMENT_MAX_SIZE, fileList.size()))
                return DownloadResult.ERROR_UNKNOWN;
        }

        Log.e("SSSSS", "failed: " + failCount);
        Log.e("SSSSS", "total: " + mCount);
        return DownloadResult.OK;
    }

    private int downloadFullImages(List<ModelProblemImage> fileList) {
        mConfiguration.getCacheFile().mkdirs();
        List<List<ModelProblemImage>> portions = getPortions(fileList, SEGMENT_MAX_SIZE);
        for (int c = 0; c < portions.size(); c++) {
            List<ModelProblemImage> imagePart = portions.get(c);
            mCount = new AtomicInteger(0);

            try {
                for (int i = 0; i < imagePart.size(); i++) {
                    ModelProblemImage image = imagePart.get(i);
                    // Two tasks per image, the thumbnail then the full image, hence divisor 2
                    // below: a 400-image portion waits for 800 results.
                    executorService.submit(new ImageDownloadThread(catalogApi, image.getThumb(),
                            mConfiguration, listener));
                    executorService.submit(new ImageDownloadThread(catalogApi, image.getImage(),
                            mConfiguration, listener));
                }
            } catch (RejectedExecutionException e) {
                // added catch for for cannot execute task: the executor has been shutdown
            }

            if (DownloadResult.ERROR_UNKNOWN == waitProgress(imagePart, 2, c * SEGMENT_MAX_SIZE, fileList.size()))
                return DownloadResult.ERROR_UNKNOWN;

        }

        return DownloadResult.OK;
    }

    /**
     * Splits the list into consecutive lists of segmentSize in the original order, with the
     * remainder in the last one. Empty input gives no portions, so the callers return OK without
     * waiting.
     */
    private List<List<ModelProblemImage>> getPortions(List<ModelProblemImage> fileList, int segmentSize) {
        List<List<ModelProblemImage>> result = new ArrayList<>();
        List<ModelProblemImage> buffer = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            buffer.add(fileList.get(i));
            if (buffer.size() >= segmentSize) {
                result.add(buffer);
                buffer = new ArrayList<>();
            }
        }

        if (buffer.size() > 0) result.add(buffer);

        return result;
    }

    /**
     * Polls every 100 ms until count / divisor reaches the portion size, or for 70 polls
     * (7000 / 100) without change. A stall, or failures since the last success, return
     * ERROR_UNKNOWN; a cancel returns OK and is left to the caller's cancel check.
     */
    private int waitProgress(List<ModelProblemImage> imagePart, int divisor, int offset, int imageListSize) {
        mSame = 0;
        // Integer division: with divisor 2, 799 results still count as 399 images, so the loop
        // waits for both tasks of the last image.
        while (mCount.get() / divisor < imagePart.size()
                && mSame < (SEGMENT_TIMEOUT / THREAD_PAUSE_TIME)) { // 7s no progress will quit waiting
            // shutdownNow drops queued tasks and interrupts running ones. Later submits in this
            // call then throw RejectedExecutionException, which the callers catch.
            if (mWaitingForCancel) {
                executorService.shutdownNow();
                break;
            }

            if (mImageHelperUi != null) {
                // Progress is given in images, shifted by the offset of earlier portions.
                mImageHelperUi.showProgress(offset + mCount.get() / divisor, imageListSize);
            }


            // Any change in the count since the previous poll resets the stall counter.
            if (mLastCount == mCount.get()) {
                mSame++;
            } else {
                mSame = 0;
            }

            if (mSame >= (SEGMENT_TIMEOUT / THREAD_PAUSE_TIME))
                Log.d(TAG, "waitProgress() Canceled due to mSame " + mSame);
            mLastCount = mCount.get();

            try {
                // An interrupt is only printed, and polling goes on.
                Thread.sleep(THREAD_PAUSE_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Example: all 400 images finish but the last one failed, so the count is 400 and
        // failCount is 1, which gives ERROR_UNKNOWN.
        if (!mWaitingForCancel && (mCount.get() / divisor < imagePart.size() || failCount.get() > 0))
            return DownloadResult.ERROR_UNKNOWN;
        return DownloadResult.OK;
    }

    /**
     * Read-then-set happens under this object's lock, so two callers cannot lose an increment.
     */
    private synchronized void incrementCount() {
        mCount.set(mCount.get() + 1);
    }

    /**
     * Uses the same lock as incrementCount and resetFailCount.
     */
    protected synchronized void incrementFailCount() {
        failCount.set(failCount.get() + 1);
    }

    protected synchronized void resetFailCount() {
        failCount.set(0);
    }

    /**
     * A failure still counts as a finished result, so the wait loop reaches the portion size
     * instead of stalling, and failCount then decides the outcome.
     */
    ImageDownloadThread.OnImageDownloadResult listener = new ImageDownloadThread.OnImageDownloadResult() {

        @Override
        public void onSuccess(String url, File file) {
            incrementCount();
            // Example: fail, fail, success leaves failCount at 0.
            resetFailCount();
            Log.e(TAG, "Success  " + url);
        }

        @Override
        public void onFailure(String url, Exception e, int error) {
            incrementFailCount();
            incrementCount();
            Log.e(TAG, "Fail  " + url);

        }
    };

    public ImageHelperUi getImageHelperUi() {
        return mImageHelperUi;
    }

    public void setImageHelperUi(ImageHelperUi imageHelperUi) {
        mImageHelperUi = imageHelperUi;
    }

    /**
     * Only sets a flag. A running waitProgress sees it within one 100 ms poll and stops the pool.
     */
    public void cancel() {
        mWaitingForCancel = true;
    }

    /**
     * Called on the thread running downloadImages, with counts in images rather than tasks.
     */
    public interface ImageHelperUi {
        void showProgress(int count, int total);
    }
}
