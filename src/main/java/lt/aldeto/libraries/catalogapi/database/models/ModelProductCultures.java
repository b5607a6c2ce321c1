/*
 * Holds one product-to-culture application record: the product and culture ids, an application
 * rate range with its unit, a BBCH growth-stage range and a preharvest interval. All values are
 * set once by the constructor and read through getters, since the class has no setters. The two
 * ids are primitive ints, so they always hold a value, while the boxed limits and the unit may be
 * null.
 */
package lt.aldeto.libraries.catalogapi.database.models;

public class ModelProductCultures {
    private  int id;

    /**
     * Arguments follow field order: two ids, rate min and max, BBCH min and max, preharvest
     * interval, then the unit that the rate values are expressed in.
     */
    public ModelProductCultures(int productId, int cultureId, Double rateMin, Double rateMax, Integer bbchMin, Integer bbchMax, Integer preharvestInterval, String rateUnit) {
        this.productId = productId;
        this.cultureId = cultureId;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.bbchMin = bbchMin;
        this.bbchMax = bbchMax;
        this.preharvestInterval = preharvestInterval;
        this.rateUnit = rateUnit;
    }

    private int productId;

    public int getProductId() {
        return productId;
    }

    public int getCultureId() {
        return cultureId;
    }

    public Double getRateMin() {
        return rateMin;
    }

    public Double getRateMax() {
        return rateMax;
    }

    public Integer getBbchMin() {
        return bbchMin;
    }

    public Integer getBbchMax() {
        return bbchMax;
    }

    public Integer getPreharvestInterval() {
        return preharvestInterval;
    }

    public String getRateUnit() {
        return rateUnit;
    }

    private int cultureId;
    /**
     * Boxed Double, so a missing bound stays null rather than becoming 0.0.
     */
    private Double rateMin;
    private Double rateMax;
    private Integer bbchMin;
    private Integer bbchMax;
    private Integer preharvestInterval;

    private String rateUnit;
}
