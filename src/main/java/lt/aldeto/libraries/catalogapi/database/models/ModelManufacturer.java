/*
 * A stored manufacturer, which can only be built with both an id and a name.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelManufacturer extends ModelNamedItem {
    public ModelManufacturer(int id, String name) {
        super(id, name);
    }
}
