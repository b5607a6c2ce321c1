package lt.aldeto.apps.farmiscatalog.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import lt.aldeto.apps.farmiscatalog.data.database.dao.LastSeenDao;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;

/**
 * The app's own database: the history of seen problems and products. Queries run on the calling
 * thread, the main one included.
 */
@Database(entities = {LastSeenEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

  private static AppDatabase INSTANCE;

  public abstract LastSeenDao getLastSeenDao();

  public static synchronized AppDatabase getAppDatabase(Context context) {
    if (INSTANCE == null) {
      INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app-database")
          .allowMainThreadQueries()
          .build();
    }
    return INSTANCE;
  }
}
