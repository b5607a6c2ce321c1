/*
 * Adds columns to existing tables during a schema upgrade. Each step issues one ALTER TABLE ADD
 * COLUMN per table and column, so existing rows get NULL in the new VARCHAR columns.
 */
package lt.aldeto.libraries.catalogapi.database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseMigration {
    public void migrateTo11Version(SQLiteDatabase database) {
        insertStringColumn(database, "pests", DB.KEY_NAME_SYNONYMS);
        insertStringColumn(database, "pests", DB.KEY_LATIN_NAME_SYNONYMS);

        insertStringColumn(database, "weeds", DB.KEY_NAME_SYNONYMS);
        insertStringColumn(database, "weeds", DB.KEY_LATIN_NAME_SYNONYMS);

        insertStringColumn(database, "diseases", DB.KEY_NAME_SYNONYMS);
        insertStringColumn(database, "diseases", DB.KEY_LATIN_NAME_SYNONYMS);
    }

    public void migrateTo12Version(SQLiteDatabase database) {
        insertStringColumn(database, "product_cultures", DB.KEY_RATE_UNIT);
    }

    /**
     * SQLite rejects adding a column that already exists, so each step must run once per database.
     * Table and column names are spliced into the SQL text unescaped, so they must be plain
     * identifiers.
     */
    private void insertStringColumn(SQLiteDatabase database, String tableName, String column) {
        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column + " VARCHAR");
    }
}
