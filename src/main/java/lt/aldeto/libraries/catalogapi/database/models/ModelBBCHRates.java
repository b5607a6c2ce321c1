/*
 * Holds one rate row for a culture and formats its ranges for display. getBbch, getRates and
 * getPreharvestInterval turn null or non-positive bounds into dashes or one-sided text. Equality
 * covers only the five numeric fields, so rows that differ only in culture or unit compare equal.
 * append joins cultures into one text.
 */
package lt.aldeto.libraries.catalogapi.database.models;

import java.util.Objects;

import lt.aldeto.libraries.catalogapi.DoubleUtil;
import lt.aldeto.libraries.catalogapi.IntegerUtil;

public class ModelBBCHRates {
    private String culture;
    private String unit;

    private Integer bbchMin;
    private Integer bbchMax;
    private Double rateMin;
    private Double rateMax;
    private Integer preharvestInterval;

    public ModelBBCHRates() {
    }

    public ModelBBCHRates(String culture, Integer bbchMin, Integer bbchMax, Double rateMin, Double rateMax, Integer preharvestInterval, String unit) {
        this.culture = culture;
        this.bbchMin = bbchMin;
        this.bbchMax = bbchMax;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.preharvestInterval = preharvestInterval;
        this.unit = unit;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    /**
     * A bound counts only when it is non-null and above 0. Examples: 10 and 30 give "10 - 30"; 10
     * and 0 give "≥ 10"; 0 and 30 give "0 - 30"; neither bound gives "-".
     */
    public String getBbch() {
        if (bbchMin != null && bbchMax != null && (bbchMin > 0 && bbchMax > 0)) {
            return bbchMin + " - " + bbchMax;
        } else if (bbchMin != null && bbchMin > 0) {
            return "" + '\u2265' + " " + bbchMin;
        } else if (bbchMax != null && bbchMax > 0) {
            return "0 - " + bbchMax;
        } else {
            return "-";
        }
    }

    /**
     * Follows the same rules as getBbch, except that a single bound prints alone. Values use
     * Double text, so 1.5 and 2 give "1.5 - 2.0".
     */
    public String getRates() {
        if (rateMin != null && rateMax != null && (rateMin > 0 && rateMax > 0)) {
            return rateMin + " - " + rateMax;
        } else if (rateMin != null && rateMin > 0) {
            return String.valueOf(rateMin);
        } else if (rateMax != null && rateMax > 0) {
            return String.valueOf(rateMax);
        } else {
            return "-";
        }
    }

    public Integer getBbchMin() {
        return bbchMin;
    }

    public Integer getBbchMax() {
        return bbchMax;
    }

    public Double getRateMin() {
        return rateMin;
    }

    public Double getRateMax() {
        return rateMax;
    }

    public String getPreharvestInterval() {
        // A null interval gives "-"; otherwise the number's text is returned, so 14 gives "14".
        return String.valueOf(preharvestInterval == null ? "-" : preharvestInterval);
    }

    /**
     * Joins cultures with a newline: "A" followed by append("B") gives "A\nB". If culture is still
     * null, the result begins with the text null.
     */
    public void append(String culture) {
        this.culture = this.culture + '\n' + culture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModelBBCHRates rates = (ModelBBCHRates) o;

        if (!IntegerUtil.equals(bbchMin, rates.bbchMin))
            return false;
        if (!IntegerUtil.equals(bbchMax, rates.bbchMax))
            return false;
        if (!IntegerUtil.equals(preharvestInterval, rates.preharvestInterval))
            return false;
        if (!DoubleUtil.equals(rates.rateMin, rateMin))
            return false;
        return DoubleUtil.equals(rates.rateMax, rateMax);
    }

    /**
     * Hashes the same five fields that equals compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(bbchMin, bbchMax, preharvestInterval, rateMin, rateMax);
    }

    public String getUnit() {
        return unit;
    }
}
