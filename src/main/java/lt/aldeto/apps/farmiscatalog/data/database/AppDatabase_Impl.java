/*
 * Supplies the concrete Room database behind AppDatabase. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The open helper's delegate creates or
 * drops the single last_seen table. getLastSeenDao hands out one lazily created DAO bound to this
 * instance, and clearAllTables empties the table inside a transaction.
 */
package lt.aldeto.apps.farmiscatalog.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import lt.aldeto.apps.farmiscatalog.data.database.dao.LastSeenDao;
import lt.aldeto.apps.farmiscatalog.data.database.dao.LastSeenDao_Impl;

/**
 * The implementation that Room.databaseBuilder looks up for AppDatabase, written as room-compiler
 * would generate it (the build runs no annotation processor, and LastSeenDao_Impl is committed).
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Passed as both the identity hash and the legacy hash; RoomOpenHelper stores it in a new
   * database and compares it on each open, so changing it under the same version makes an existing
   * file fail that check.
   */
  private static final String IDENTITY_HASH = "last_seen_v1";

  private volatile LastSeenDao _lastSeenDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 has to match the version in AppDatabase's @Database annotation.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // uid autoincrements, so each inserted row gets a new key; name, image_uri and latin_name
        // are the only columns that may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_seen` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `image_uri` TEXT, `latin_name` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `last_seen`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(openHelper)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps register no shadow tables and no views, so last_seen is the only table whose
    // changes are tracked.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "last_seen");
  }

  @Override
  public void clearAllTables() {
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened on the same writable database as db, so the DELETE runs inside
      // it; endTransaction in finally rolls back if execSQL throws before
      // setTransactionSuccessful.
      beginTransaction();
      db.execSQL("DELETE FROM `last_seen`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public LastSeenDao getLastSeenDao() {
    // Double-checked locking on the volatile field, so every caller gets the same DAO even when
    // two threads ask first at once.
    if (_lastSeenDao == null) {
      synchronized (this) {
        if (_lastSeenDao == null) {
          _lastSeenDao = new LastSeenDao_Impl(this);
        }
      }
    }
    return _lastSeenDao;
  }
}
