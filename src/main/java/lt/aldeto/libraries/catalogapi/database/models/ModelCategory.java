/*
 * A stored category, adding nothing to the id and name of ModelNamedItem.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelCategory extends ModelNamedItem {
    public ModelCategory() {
    }

    public ModelCategory(int id, String name) {
        super(id, name);
    }
}
