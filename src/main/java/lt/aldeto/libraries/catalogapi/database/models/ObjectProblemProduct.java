/*
 * Mutable holder that groups a product, the problem it addresses, a culture and a rating. All four
 * are set by the constructor and each can be replaced through its setter. The rating is a boxed
 * Integer, so it may be null, while the other three are object references.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ObjectProblemProduct {
    private ModelProduct product;
    private ModelProblem problem;
    private ModelCulture culture;

    private Integer rating;

    public ObjectProblemProduct(ModelProduct product, ModelProblem problem, ModelCulture culture, Integer rating) {
        this.product = product;
        this.problem = problem;
        this.culture = culture;
        this.rating = rating;
    }

    public ModelProduct getProduct() {
        return product;
    }

    public void setProduct(ModelProduct product) {
        this.product = product;
    }

    public ModelProblem getProblem() {
        return problem;
    }

    public void setProblem(ModelProblem problem) {
        this.problem = problem;
    }

    public ModelCulture getCulture() {
        return culture;
    }

    public void setCulture(ModelCulture culture) {
        this.culture = culture;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
