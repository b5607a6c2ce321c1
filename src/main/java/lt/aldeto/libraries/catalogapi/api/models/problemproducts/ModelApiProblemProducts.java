/*
 * Holds one page of problem-product records that Gson reads from a JSON object with "count" and
 * "items" keys. It can travel between Android components as a Parcelable or through Java
 * serialization. writeToParcel writes count and then a typed list, and the Parcel constructor
 * reads them back in that order, rebuilding each entry with ModelApiProblemProduct.CREATOR.
 */
package lt.aldeto.libraries.catalogapi.api.models.problemproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiProblemProducts implements Parcelable, Serializable
{

    /**
     * Stored as sent and never checked against the list size; 0 when absent.
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Starts empty, so a response without "items" still gives an iterable list.
     */
    @SerializedName("items")
    @Expose
    private List<ModelApiProblemProduct> items = new ArrayList<ModelApiProblemProduct>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiProblemProducts() {
    }

    protected ModelApiProblemProducts(Parcel in) {
        this.count = in.readInt();
        // Each element's nullable fields are restored by ModelApiProblemProduct's own constructor.
        this.items = in.createTypedArrayList(ModelApiProblemProduct.CREATOR);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ModelApiProblemProduct> getItems() {
        return items;
    }

    public void setItems(List<ModelApiProblemProduct> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list is written as length -1 and read back as null.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiProblemProducts> CREATOR = new Creator<ModelApiProblemProducts>() {
        @Override
        public ModelApiProblemProducts createFromParcel(Parcel source) {
            return new ModelApiProblemProducts(source);
        }

        @Override
        public ModelApiProblemProducts[] newArray(int size) {
            return new ModelApiProblemProducts[size];
        }
    };
}
