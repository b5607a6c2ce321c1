/*
 * A stored active material: an id and a name, with no behaviour of its own.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelActiveMaterial extends ModelNamedItem {
    public ModelActiveMaterial() {
    }

    public ModelActiveMaterial(int id, String name) {
        super(id, name);
    }
}
