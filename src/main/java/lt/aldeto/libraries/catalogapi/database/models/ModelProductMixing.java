/*
 * Immutable pair of two product ids, kept in the order passed to the constructor and read through
 * getters.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelProductMixing {
    public ModelProductMixing(int product1, int product2) {
        this.product1 = product1;
        this.product2 = product2;
    }

    public int getProduct1() {
        return product1;
    }

    public int getProduct2() {
        return product2;
    }

    private int product1;
    private int product2;
}
