/*
 * Wraps one page of products, as returned in a JSON object with "items" and "count" keys, and
 * makes the page Parcelable so the whole list can be handed between Android components. Here count
 * is a boxed Integer parcelled with writeValue, so a response without a count stays null after a
 * round trip instead of turning into 0.
 */
package lt.aldeto.libraries.catalogapi.api.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiProducts implements Parcelable, Serializable {

    @Expose
    @SerializedName("items")
    private List<ModelApiProduct> items = new ArrayList<>();
    @Expose
    @SerializedName("count")
    private Integer count;


    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public List<ModelApiProduct> getItems() {
        return this.items;
    }

    public void setItems(List<ModelApiProduct> value) {
        this.items = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores no per-element class names, which is why the constructor must name
     * ModelApiProduct.CREATOR to rebuild the items.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.count);
        parcel.writeTypedList(items);
    }


    public static final Creator<ModelApiProducts> CREATOR = new Creator<ModelApiProducts>() {


        public ModelApiProducts createFromParcel(Parcel parcel) {
            return new ModelApiProducts(parcel);
        }


        public ModelApiProducts[] newArray(int size) {
            return new ModelApiProducts[size];
        }

    };


    /**
     * Reads count, then the list, matching writeToParcel. A list written as null (size -1) comes
     * back as null, not as the empty default.
     */
    protected ModelApiProducts(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(ModelApiProduct.CREATOR);
    }


    public ModelApiProducts() {
    }

}
