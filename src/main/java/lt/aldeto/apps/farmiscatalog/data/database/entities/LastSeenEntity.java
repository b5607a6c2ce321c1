/*
 * Maps one last_seen row: uid is the generated key, while type and id identify the opened item and
 * may repeat across rows.
 */
package lt.aldeto.apps.farmiscatalog.data.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "last_seen")
public class LastSeenEntity {
  @PrimaryKey(autoGenerate = true)
  public int uid;
  @ColumnInfo(name = "type")
  public int type;
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "name")
  public String name;
  @ColumnInfo(name = "image_uri")
  public String imgUri;
  @ColumnInfo(name = "latin_name")
  public String latinName;
}
