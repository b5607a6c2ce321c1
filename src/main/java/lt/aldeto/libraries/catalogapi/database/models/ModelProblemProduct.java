/*
 * Read-only link between a problem, identified by type and id, and a product, with an optional
 * rating. The boxed Integer lets the rating be null.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelProblemProduct {
    private int id;
    private int problemType;
    private int problemId;
    private int productId;
    private Integer rating;

    public ModelProblemProduct(int problemType, int problemId, int productId, Integer rating) {
        this.problemType = problemType;
        this.problemId = problemId;
        this.productId = productId;
        this.rating = rating;
    }

    public int getProblemType() {
        return problemType;
    }

    public int getProblemId() {
        return problemId;
    }

    public int getProductId() {
        return productId;
    }

    public Integer getRating() {
        return rating;
    }
}
