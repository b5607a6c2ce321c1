/*
 * Declares the Room queries on the last_seen history table, implemented by LastSeenDao_Impl.
 */
package lt.aldeto.apps.farmiscatalog.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;

@Dao
public interface LastSeenDao {
  /**
   * Rows with larger uids come first, which puts the newest inserts first when uids are generated.
   */
  @Query("SELECT * FROM last_seen ORDER BY uid DESC")
  List<LastSeenEntity> getAll();

  @Insert
  void insertAll(LastSeenEntity... lastSeen);

  @Delete
  void delete(LastSeenEntity lastSeen);

  /**
   * Removes every row for one item, whatever its uid.
   */
  @Query("DELETE FROM last_seen WHERE id = :id AND type = :type")
  void deleteDuplicates(int id, int type);

  @Query("SELECT COUNT(*) FROM last_seen")
  int getCount();
}
