/*
 * Carries one record that links two product ids under its own id. Gson reads it from JSON, and it
 * moves between Android components as a Parcelable. Its Parcel form is three ints with no header:
 * writeToParcel writes id, product1 and product2, and the Parcel constructor reads them back in
 * that order.
 */
package lt.aldeto.libraries.catalogapi.api.models.productmixing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelApiProductMixing implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("product1")
    private int product1;
    @Expose
    @SerializedName("product2")
    private int product2;

    public int getId() {
        return this.id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int getProduct1() {
        return this.product1;
    }

    public void setProduct1(int value) {
        this.product1 = value;
    }

    public int getProduct2() {
        return this.product2;
    }

    public void setProduct2(int value) {
        this.product2 = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * For id 7, product1 3 and product2 5 the parcel holds 7, 3, 5. All three are ints, so a
     * changed order on either side would swap values silently instead of failing.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.product1);
        parcel.writeInt(this.product2);
    }

    public static final Parcelable.Creator<ModelApiProductMixing> CREATOR = new Parcelable.Creator<ModelApiProductMixing>() {


        public ModelApiProductMixing createFromParcel(Parcel parcel) {
            return new ModelApiProductMixing(parcel);
        }


        public ModelApiProductMixing[] newArray(int size) {
            return new ModelApiProductMixing[size];
        }

    };

    public ModelApiProductMixing() {
    }

    /**
     * Reads the three ints in the order writeToParcel wrote them. Each field is a primitive, so a
     * value missing from the JSON arrives here as 0.
     */
    protected ModelApiProductMixing(Parcel inParcel) {
        this.id = inParcel.readInt();
        this.product1 = inParcel.readInt();
        this.product2 = inParcel.readInt();
    }

}
