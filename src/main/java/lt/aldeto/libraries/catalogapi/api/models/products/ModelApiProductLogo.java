/*
 * Keeps the id of a product's nested logo object from the API's JSON and carries it through a
 * Parcel, written and read as a single nullable value.
 */
package lt.aldeto.libraries.catalogapi.api.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logo object nested in a product. Only its id is kept; nothing stores it yet.
 */
public class ModelApiProductLogo implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    public ModelApiProductLogo() {
    }

    /**
     * Reads the one slot that writeToParcel writes; readValue returns null if the id was null.
     */
    protected ModelApiProductLogo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
    }

    /**
     * Builds instances from that single slot when Android unparcels a product logo.
     */
    public static final Parcelable.Creator<ModelApiProductLogo> CREATOR = new Parcelable.Creator<ModelApiProductLogo>() {
        public ModelApiProductLogo createFromParcel(Parcel parcel) {
            return new ModelApiProductLogo(parcel);
        }

        public ModelApiProductLogo[] newArray(int size) {
            return new ModelApiProductLogo[size];
        }
    };
}
