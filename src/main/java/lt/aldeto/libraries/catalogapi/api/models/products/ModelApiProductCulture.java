/*
 * Describes how a product applies to one culture: rateMin and rateMax with a rateUnit, bbchMin and
 * bbchMax, a preharvestInterval and an integer reference to the culture. Gson fills it from JSON,
 * and it is parcelled as an element of ModelApiProduct's cultures list. All numeric fields are
 * boxed, so absent keys stay null through both Gson and the Parcel round trip. The class does no
 * checking: nothing here keeps rateMin at or below rateMax, or bbchMin at or below bbchMax.
 */
package lt.aldeto.libraries.catalogapi.api.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelApiProductCulture implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * rateMin and rateMax are Double while the bbch fields and preharvestInterval are Integer. The
     * Parcel constructor must cast each position to the matching type.
     */
    @Expose
    @SerializedName("rateMin")
    private Double rateMin;
    @Expose
    @SerializedName("rateMax")
    private Double rateMax;
    @Expose
    @SerializedName("rateUnit")
    private String rateUnit;
    @Expose
    @SerializedName("bbchMin")
    private Integer bbchMin;
    @Expose
    @SerializedName("bbchMax")
    private Integer bbchMax;
    @Expose
    @SerializedName("preharvestInterval")
    private Integer preharvestInterval;

    @Expose
    @SerializedName("culture")
    private Integer culture;


    public Integer getId() {
        return this.id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Double getRateMin() {
        return this.rateMin;
    }

    public void setRateMin(Double value) {
        this.rateMin = value;
    }

    public Double getRateMax() {
        return this.rateMax;
    }

    public void setRateMax(Double value) {
        this.rateMax = value;
    }

    public String getRateUnit() {
        return this.rateUnit;
    }

    public void setRateUnit(String value) {
        this.rateUnit = value;
    }

    public Integer getBbchMin() {
        return this.bbchMin;
    }

    public void setBbchMin(Integer value) {
        this.bbchMin = value;
    }


    public Integer getBbchMax() {
        return this.bbchMax;
    }

    public void setBbchMax(Integer value) {
        this.bbchMax = value;
    }

    public Integer getPreharvestInterval() {
        return this.preharvestInterval;
    }

    public void setPreharvestInterval(Integer value) {
        this.preharvestInterval = value;
    }

    public Integer getCulture() {
        return this.culture;
    }

    public void setCulture(Integer value) {
        this.culture = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The layout is eight entries in this order: id, rateMin, rateMax, rateUnit, bbchMin, bbchMax,
     * preharvestInterval, culture. writeValue writes each boxed value with a type tag. For rateMin
     * 1.5 and rateMax null, the parcel holds a tagged Double 1.5 followed by a null marker, and
     * reading restores exactly 1.5 and null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeValue(this.rateMin);
        parcel.writeValue(this.rateMax);
        parcel.writeString(this.rateUnit);
        parcel.writeValue(this.bbchMin);
        parcel.writeValue(this.bbchMax);
        parcel.writeValue(this.preharvestInterval);
        parcel.writeValue(this.culture);
    }

    public static final Parcelable.Creator<ModelApiProductCulture> CREATOR = new Parcelable.Creator<ModelApiProductCulture>() {


        public ModelApiProductCulture createFromParcel(Parcel parcel) {
            return new ModelApiProductCulture(parcel);
        }


        public ModelApiProductCulture[] newArray(int size) {
            return new ModelApiProductCulture[size];
        }

    };

    public ModelApiProductCulture() {
    }

    /**
     * Reads must follow writeToParcel's order. readValue returns whatever type its tag names, so
     * reading bbchMin where rateMax was written would return a Double and the Integer cast would
     * throw. Swapping bbchMin and bbchMax, both Integers, would pass silently with the values
     * exchanged.
     */
    protected ModelApiProductCulture(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rateMin = (Double) in.readValue(Double.class.getClassLoader());
        this.rateMax = (Double) in.readValue(Double.class.getClassLoader());
        this.rateUnit = in.readString();
        this.bbchMin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bbchMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.preharvestInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.culture = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
