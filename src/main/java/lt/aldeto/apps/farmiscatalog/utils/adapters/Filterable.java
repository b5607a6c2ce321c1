package lt.aldeto.apps.farmiscatalog.utils.adapters;

/**
 * Items of a RecyclerAdapter list implement this so that filter keeps the items for which this
 * returns true.
 */
public interface Filterable {
    boolean existsInList(Object filter);
}
