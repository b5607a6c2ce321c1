/*
 * Reports that a numbered step completed, or failed with a status.
 */
package lt.aldeto.apps.farmiscatalog.data;

public interface CatalogListener {
  int USER_SETUP = 1;
  int CATALOG_DOWNLOAD = 2;

  void completed(int step);

  void failed(int step, int status);
}
