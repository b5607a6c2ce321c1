/*
 * Read-only record tying a product id to an active-material id with an amount. The amount is a
 * boxed Double, so it may be null.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelProductActiveMaterial {
    private int id;
    private int productId;
    private int activeMaterialId;
    private Double amount;

    public ModelProductActiveMaterial(int productId, int activeMaterialId, Double amount) {
        this.productId = productId;
        this.activeMaterialId = activeMaterialId;
        this.amount = amount;
    }

    public int getProductId() {
        return productId;
    }

    public int getActiveMaterialId() {
        return activeMaterialId;
    }

    public Double getAmount() {
        return amount;
    }
}
