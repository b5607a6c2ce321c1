/*
 * Records each opened product or problem as a row in the last_seen history table. Each handler
 * builds a LastSeenEntity from the opened model. It deletes earlier rows with the same id and
 * type, then inserts the new row. As a result, an item appears at most once and reopening it moves
 * it to the newest position.
 */
package lt.aldeto.apps.farmiscatalog.data;

import lt.aldeto.apps.farmiscatalog.I;
import android.content.Context;

import lt.aldeto.apps.farmiscatalog.data.database.AppDatabase;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;
import lt.aldeto.apps.farmiscatalog.monitors.ProductOpenedListener;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

public class HistoryListener implements ProductOpenedListener.OnDescriptionOpenedListener {
  private Context context;

  public HistoryListener(Context context) {
    this.context = context;
  }

  @Override
  public void onProductOpened(ModelProduct product) {
    LastSeenEntity lastSeenEntity = new LastSeenEntity();
    lastSeenEntity.id = product.getId();
    lastSeenEntity.imgUri = null;
    lastSeenEntity.name = product.getName();
    // Products are always stored under TYPE_PRODUCTS, and deleteDuplicates below must get the same
    // type, or older copies will not be found.
    lastSeenEntity.type = I.TYPE_PRODUCTS;
    // A uid of 0 is bound through nullif, so the database generates a fresh key and this row sorts
    // first in getAll.
    lastSeenEntity.uid = 0;
    lastSeenEntity.latinName = "";
    // Deleting before inserting matters: in the other order, deleteDuplicates would also remove
    // the row just inserted, since its id and type match.
    AppDatabase.getAppDatabase(context).getLastSeenDao().deleteDuplicates(product.getId(), I.TYPE_PRODUCTS);
    AppDatabase.getAppDatabase(context).getLastSeenDao().insertAll(lastSeenEntity);
  }

  @Override
  public void onProblemOpened(ModelProblem problem) {
    LastSeenEntity lastSeenEntity = new LastSeenEntity();
    lastSeenEntity.id = problem.getId();
    lastSeenEntity.imgUri = problem.getThumb();
    lastSeenEntity.name = problem.getName();
    lastSeenEntity.type = problem.getType();
    lastSeenEntity.uid = 0;
    lastSeenEntity.latinName = problem.getLatinName();
    AppDatabase.getAppDatabase(context).getLastSeenDao().deleteDuplicates(problem.getId(), problem.getType());
    AppDatabase.getAppDatabase(context).getLastSeenDao().insertAll(lastSeenEntity);
  }
}
