package lt.aldeto.libraries.catalogapi.database.models;

/**
 * Cultures sort by their shown name, ignoring case; a culture without a name sorts first.
 */
public class ModelCulture extends ModelNamedItem implements Comparable<ModelCulture> {
    public ModelCulture() {
    }

    public ModelCulture(int id, String name) {
        super(id, name);
    }

    @Override
    public int compareTo(ModelCulture other) {
        String mine = getName() == null ? "" : getName();
        String theirs = other.getName() == null ? "" : other.getName();
        return mine.compareToIgnoreCase(theirs);
    }
}
