/*
 * Reads and writes rows of the problems_images table, each an image and thumbnail tied to one
 * problem by type and id. Every query passes through cursorToImagesList, which converts rows with
 * cursorToImage and closes the cursor. Writes build their values with problemImageToContentValues,
 * so both directions use the same column constants. Reported rows are left out of the per-problem
 * lookups but not out of the full-table or thumbnail-join queries.
 */
package lt.aldeto.libraries.catalogapi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;

public class TableProblemsImages {

    /**
     * This table's id column is named id, unlike DB.KEY_ID. Both cursorToImage and
     * removeFromDatabase rely on this constant.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_PROBLEM_TYPE = "problem_type";
    public static final String KEY_PROBLEM_ID = "problem_id";
    public static final String KEY_THUMB = "thumb";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IS_REPORTED = "is_reported";

    /**
     * Returns the thumb of one unreported image for the problem, or null when none matches. With
     * no ORDER BY, which matching row LIMIT 1 picks is up to SQLite.
     */
    public String getThumb(int problemType, int problemId, Context context) {
        // The first argument binds 1, so is_reported!=1 filters out reported images. A NULL
        // is_reported also fails that test in SQL.
        List<ModelProblemImage> images = cursorToImagesList(DatabaseCatalog.getDB(context).getReadableDatabase()
                .rawQuery("SELECT * " +
                        "FROM problems_images " +
                        "WHERE is_reported!=? AND " +
                        "problem_type=? AND " +
                        "problem_id=?  " +
                        "LIMIT 1", new String[]{String.valueOf(1), String.valueOf(problemType), String.valueOf(problemId)})
        );

        return images.size() > 0 ? images.get(0).getThumb() : null;
    }

    public List<ModelProblemImage> getImagesList(int problemType, int problemId, Context context) {
        return cursorToImagesList(DatabaseCatalog.getDB(context).getReadableDatabase()
                .rawQuery("SELECT * " +
                        "FROM problems_images " +
                        "WHERE is_reported!=? AND " +
                        "problem_type=? AND " +
                        "problem_id=?", new String[]{String.valueOf(1), String.valueOf(problemType), String.valueOf(problemId)})
        );
    }

    /**
     * Returns every row, reported ones included.
     */
    public List<ModelProblemImage> getImagesList(Context context) {
        return cursorToImagesList(DatabaseCatalog.getDB(context).getReadableDatabase()
                .rawQuery("SELECT * FROM problems_images", null)
        );
    }

    /**
     * Collects images whose thumb equals the thumb of some weed, disease or pest row, concatenated
     * in that order. An image matching several rows, in one table or across tables, appears once
     * per match.
     */
    public List<ModelProblemImage> getFirstThumbs(Context context) {
        SQLiteDatabase db = DatabaseCatalog.getDB(context).getReadableDatabase();

        List<ModelProblemImage> images = new ArrayList<>();

        images.addAll(
                cursorToImagesList(db.rawQuery(
                        "SELECT im.* FROM problems_images im " +
                                "INNER JOIN weeds wd ON im.thumb = wd.thumb ", null)
                )
        );

        images.addAll(
                cursorToImagesList(db.rawQuery(
                        "SELECT im.* FROM problems_images im " +
                                "INNER JOIN diseases wd ON im.thumb = wd.thumb ", null)
                )
        );

        images.addAll(
                cursorToImagesList(db.rawQuery(
                        "SELECT im.* FROM problems_images im " +
                                "INNER JOIN pests wd ON im.thumb = wd.thumb ", null)
                )
        );

        return images;
    }

    /**
     * The model's explicit id is inserted too. SQLiteDatabase.insert signals a failure such as an
     * id clash by returning -1, not by throwing.
     */
    public void addProblemImage(ModelProblemImage problemImage, Context context) {
        ContentValues cv = problemImageToContentValues(problemImage);
        DatabaseCatalog.getDB(context).getWritableDatabase().insert("problems_images", null, cv);
    }

    /**
     * Does the same insert, but through the caller's database handle instead of one fetched from
     * DatabaseCatalog.
     */
    public void addProblemImage(ModelProblemImage problemImage, SQLiteDatabase db) {
        ContentValues cv = problemImageToContentValues(problemImage);
        db.insert("problems_images", null, cv);
    }

    public void removeFromDatabase(ModelProblemImage problemImage, Context context) {
        DatabaseCatalog.getDB(context).getWritableDatabase().delete("problems_images", KEY_ID + "=?", new String[]{String.valueOf(problemImage.getId())});
    }

    /**
     * A null where clause deletes every row.
     */
    public void clearTable(Context context) {
        DatabaseCatalog.getDB(context).getWritableDatabase().delete("problems_images", null, null);
    }

    public ContentValues problemImageToContentValues(ModelProblemImage problemImage) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID, problemImage.getId());
        cv.put(KEY_PROBLEM_TYPE, problemImage.getProblemType());
        cv.put(KEY_PROBLEM_ID, problemImage.getProblemId());
        cv.put(KEY_THUMB, problemImage.getThumb());
        cv.put(KEY_IMAGE, problemImage.getImage());
        // The boolean is stored as 1 or 0, which matches the == 1 test in cursorToImage.
        cv.put(KEY_IS_REPORTED, problemImage.isReported());

        return cv;
    }

    public List<ModelProblemImage> cursorToImagesList(Cursor cr) {
        List<ModelProblemImage> imagesList = new ArrayList<>();

        try { // Always close the cursor
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop is skipped
            // and an empty list is returned. The finally block closes the cursor even if a row
            // fails to convert.
            cr.moveToFirst();

            while (!cr.isAfterLast()) {
                imagesList.add(cursorToImage(cr));
                cr.moveToNext();
            }
        } finally {
            cr.close();
        }

        return imagesList;
    }

    public ModelProblemImage cursorToImage(Cursor cr) {
        ModelProblemImage image = new ModelProblemImage();

        // getColumnIndex returns -1 for a missing column, so every column read here must be in the
        // query result. The SELECT * and SELECT im.* queries supply all of them.
        image.setId(cr.getInt(cr.getColumnIndex(KEY_ID)));
        image.setProblemType(cr.getInt(cr.getColumnIndex(KEY_PROBLEM_TYPE)));
        image.setProblemId(cr.getInt(cr.getColumnIndex(KEY_PROBLEM_ID)));
        image.setThumb(cr.getString(cr.getColumnIndex(KEY_THUMB)));
        image.setImage(cr.getString(cr.getColumnIndex(KEY_IMAGE)));
        image.setIsReported(cr.getInt(cr.getColumnIndex(KEY_IS_REPORTED)) == 1);

        return image;
    }
}
