/*
 * Implements LastSeenDao over a RoomDatabase with bound SQLite statements. The constructor
 * prepares an insertion adapter, a uid-keyed deletion adapter and a shared statement for
 * deleteDuplicates. Each write runs in its own transaction. The two reads acquire a pooled query,
 * map the cursor, then release both in finally. The uid column ties these together: inserts with
 * uid 0 get a generated key, getAll orders by it, and delete finds rows by it.
 */
package lt.aldeto.apps.farmiscatalog.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;

@SuppressWarnings("unchecked")
public final class LastSeenDao_Impl implements LastSeenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLastSeenEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLastSeenEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicates;

  public LastSeenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastSeenEntity = new EntityInsertionAdapter<LastSeenEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so SQLite assigns a new key for the integer primary
        // key. Any other uid is inserted as given, and OR ABORT makes a clashing uid fail the
        // insert.
        return "INSERT OR ABORT INTO `last_seen`(`uid`,`type`,`id`,`name`,`image_uri`,`latin_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSeenEntity value) {
        // Bind indexes follow the column order in the INSERT text; null strings are bound
        // explicitly as SQL NULL.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.id);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.imgUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imgUri);
        }
        if (value.latinName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.latinName);
        }
      }
    };
    this.__deletionAdapterOfLastSeenEntity = new EntityDeletionOrUpdateAdapter<LastSeenEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound, so the entity passed to delete must carry the uid it was read with;
        // its other fields are ignored.
        return "DELETE FROM `last_seen` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSeenEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement for reuse across calls, so it must
    // be released after each use.
    this.__preparedStmtOfDeleteDuplicates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_seen WHERE id = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(LastSeenEntity... lastSeen) {
    // Marking the transaction successful before endTransaction commits it. If insert throws, the
    // flag is never set and the whole batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastSeenEntity.insert(lastSeen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LastSeenEntity lastSeen) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLastSeenEntity.handle(lastSeen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDuplicates(int id, int type) {
    // The statement is released in finally after the transaction ends, so it returns for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicates.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDuplicates.release(_stmt);
    }
  }

  @Override
  public List<LastSeenEntity> getAll() {
    final String _sql = "SELECT * FROM last_seen ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop, so the column order of SELECT *
      // does not matter.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImgUri = _cursor.getColumnIndexOrThrow("image_uri");
      final int _cursorIndexOfLatinName = _cursor.getColumnIndexOrThrow("latin_name");
      final List<LastSeenEntity> _result = new ArrayList<LastSeenEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastSeenEntity _item;
        _item = new LastSeenEntity();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.imgUri = _cursor.getString(_cursorIndexOfImgUri);
        _item.latinName = _cursor.getString(_cursorIndexOfLatinName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM last_seen";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row; the zero fallback only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
