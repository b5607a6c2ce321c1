/*
 * Holds one record read by Gson with three int fields and three nullable Integer fields, and
 * carries it between Android components as a Parcelable or through Java serialization.
 * ModelApiProblemProducts rebuilds each list entry through this class's CREATOR, so the field
 * order shared by writeToParcel and the Parcel constructor is the parcel layout for every entry.
 */
package lt.aldeto.libraries.catalogapi.api.models.problemproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelApiProblemProduct implements Parcelable, Serializable
{

    /**
     * id, rating and product are primitives, so a missing JSON key leaves them 0 and 0 cannot be
     * told apart from absence.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("product")
    @Expose
    private int product;
    /**
     * pest, weed and disease are boxed so absence stays visible: each remains null when its key is
     * missing or JSON null.
     */
    @SerializedName("pest")
    @Expose
    private Integer pest;
    @SerializedName("weed")
    @Expose
    private Integer weed;
    @SerializedName("disease")
    @Expose
    private Integer disease;

    /**
     * 
     * @return
     *     The id
     */
    public int getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public int getRating() {
        return rating;
    }

    /**
     * 
     * @param rating
     *     The rating
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The product
     */
    public int getProduct() {
        return product;
    }

    /**
     * 
     * @param product
     *     The product
     */
    public void setProduct(int product) {
        this.product = product;
    }

    /**
     * 
     * @return
     *     The pest
     */
    public Integer getPest() {
        return pest;
    }

    /**
     * 
     * @param pest
     *     The pest
     */
    public void setPest(Integer pest) {
        this.pest = pest;
    }

    /**
     * 
     * @return
     *     The weed
     */
    public Integer getWeed() {
        return weed;
    }

    /**
     * 
     * @param weed
     *     The weed
     */
    public void setWeed(Integer weed) {
        this.weed = weed;
    }

    /**
     * 
     * @return
     *     The disease
     */
    public Integer getDisease() {
        return disease;
    }

    /**
     * 
     * @param disease
     *     The disease
     */
    public void setDisease(Integer disease) {
        this.disease = disease;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, with three ints and then three
        // tagged values; swapping either side puts values in the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.rating);
        dest.writeInt(this.product);
        // writeValue stores a type tag before each number, so null is kept; for example, pest null
        // and weed 5 are read back as null and 5.
        dest.writeValue(this.pest);
        dest.writeValue(this.weed);
        dest.writeValue(this.disease);
    }

    /**
     * Used by Gson and by code that builds a record by hand; fields start at 0 or null.
     */
    public ModelApiProblemProduct() {
    }

    protected ModelApiProblemProduct(Parcel in) {
        this.id = in.readInt();
        this.rating = in.readInt();
        this.product = in.readInt();
        // The cast holds because only an Integer or null was written to these slots.
        this.pest = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.disease = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unmarshal the class, including inside
     * ModelApiProblemProducts' typed list.
     */
    public static final Parcelable.Creator<ModelApiProblemProduct> CREATOR = new Parcelable.Creator<ModelApiProblemProduct>() {
        @Override
        public ModelApiProblemProduct createFromParcel(Parcel source) {
            return new ModelApiProblemProduct(source);
        }

        @Override
        public ModelApiProblemProduct[] newArray(int size) {
            return new ModelApiProblemProduct[size];
        }
    };
}
