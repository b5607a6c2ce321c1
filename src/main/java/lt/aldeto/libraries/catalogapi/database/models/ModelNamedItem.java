package lt.aldeto.libraries.catalogapi.database.models;

/**
 * A stored row of id and name: a category, culture, active material or manufacturer. toString is
 * the name, which list adapters show and ListFilter searches.
 */
public class ModelNamedItem {
    private int id;
    private String name;

    public ModelNamedItem() {
    }

    public ModelNamedItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
