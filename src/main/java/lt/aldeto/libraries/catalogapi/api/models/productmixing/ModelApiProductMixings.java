/*
 * Wraps a list of product-mixing records plus a count, as sent in a JSON object with "items" and
 * "count" keys, and makes the whole page Parcelable. The count is a separate field: nothing here
 * keeps it equal to items.size().
 */
package lt.aldeto.libraries.catalogapi.api.models.productmixing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiProductMixings implements Parcelable, Serializable {

    /**
     * Initialised empty so that an object built through the no-argument constructor never starts
     * with a null list. This includes Gson when the key is absent.
     */
    @Expose
    @SerializedName("items")
    private List<ModelApiProductMixing> items = new ArrayList<>();
    @Expose
    @SerializedName("count")
    private int count;

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public List<ModelApiProductMixing> getItems() {
        return this.items;
    }

    public void setItems(List<ModelApiProductMixing> value) {
        this.items = value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.count);
        parcel.writeTypedList(items);
    }

    public static final Parcelable.Creator<ModelApiProductMixings> CREATOR = new Parcelable.Creator<ModelApiProductMixings>() {


        public ModelApiProductMixings createFromParcel(Parcel parcel) {
            return new ModelApiProductMixings(parcel);
        }


        public ModelApiProductMixings[] newArray(int size) {
            return new ModelApiProductMixings[size];
        }

    };

    /**
     * Reads count before the list, mirroring writeToParcel. Each element is rebuilt with
     * ModelApiProductMixing.CREATOR, and a null list written as -1 comes back as null.
     */
    protected ModelApiProductMixings(Parcel in) {
        this.count = in.readInt();
        this.items = in.createTypedArrayList(ModelApiProductMixing.CREATOR);
    }

    public ModelApiProductMixings() {
    }

}
