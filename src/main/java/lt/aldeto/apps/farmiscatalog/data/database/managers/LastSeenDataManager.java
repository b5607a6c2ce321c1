/*
 * Wraps a LastSeenDao with a display limit for the history list. Most methods pass straight
 * through to the DAO. getDisplayableList reads all rows newest first, returns the first
 * lastSeenLimit of them and deletes the rest, so the stored history is trimmed each time it is
 * displayed.
 */
package lt.aldeto.apps.farmiscatalog.data.database.managers;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.data.database.dao.LastSeenDao;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;

public class LastSeenDataManager {
  public static final int DEFAULT_LAST_SEEN_LIMIT = 20;

  protected LastSeenDao lastSeenDao;
  protected int lastSeenLimit = DEFAULT_LAST_SEEN_LIMIT;

  public LastSeenDataManager(LastSeenDao lastSeenDao) {
    this.lastSeenDao = lastSeenDao;
  }

  public int getLastSeenLimit() {
    return lastSeenLimit;
  }

  public void setLastSeenLimit(int lastSeenLimit) {
    this.lastSeenLimit = lastSeenLimit;
  }

  public List<LastSeenEntity> getAll() {
    return lastSeenDao.getAll();
  }

  public void insertAll(LastSeenEntity... lastSeen) {
    lastSeenDao.insertAll(lastSeen);
  }

  public void delete(LastSeenEntity lastSeen) {
    lastSeenDao.delete(lastSeen);
  }

  public void deleteDuplicates(int id, int type) {
    lastSeenDao.deleteDuplicates(id, type);
  }

  public int getCount() {
    return lastSeenDao.getCount();
  }

  /**
   * Utility method for filtering LastSeen items above the maximum limit.
   * Also removes old items from the database.
   *
   * @return The list of LastSeen items.
   */
  public List<LastSeenEntity> getDisplayableList() {
    List<LastSeenEntity> unfiltered = lastSeenDao.getAll();
    List<LastSeenEntity>  filteredList = new ArrayList<>();

    // Example: with 23 rows and a limit of 20, indices 0 to 19 are returned and the three oldest
    // rows, indices 20 to 22, are deleted. A limit of 0 or below deletes every row.
    for (int i = 0; i < unfiltered.size(); i++) {
      if (i < lastSeenLimit) {
        filteredList.add(unfiltered.get(i));
      } else {
        delete(unfiltered.get(i));
      }
    }
    return filteredList;
  }
}
