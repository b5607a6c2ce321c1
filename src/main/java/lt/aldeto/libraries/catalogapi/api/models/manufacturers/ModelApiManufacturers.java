/*
 * Holds one page of manufacturer results that Gson reads from a JSON object with "count" and
 * "items" keys. It can travel between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor must read fields in the order writeToParcel writes them,
 * first count and then items.
 */
package lt.aldeto.libraries.catalogapi.api.models.manufacturers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiManufacturers implements Parcelable, Serializable
{

    /**
     * Not kept in step with items by any setter; Gson leaves it 0 when the key is missing.
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Starts empty, so an absent "items" key still gives a list rather than null.
     */
    @SerializedName("items")
    @Expose
    private List<ModelApiManufacturer> items = new ArrayList<ModelApiManufacturer>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiManufacturers() {
    }

    protected ModelApiManufacturers(Parcel in) {
        this.count = in.readInt();
        // Each entry is rebuilt through ModelApiManufacturer.CREATOR.
        this.items = in.createTypedArrayList(ModelApiManufacturer.CREATOR);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ModelApiManufacturer> getItems() {
        return items;
    }

    public void setItems(List<ModelApiManufacturer> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Writes the list length and then each element; null is written as length -1.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiManufacturers> CREATOR = new Creator<ModelApiManufacturers>() {
        @Override
        public ModelApiManufacturers createFromParcel(Parcel source) {
            return new ModelApiManufacturers(source);
        }

        @Override
        public ModelApiManufacturers[] newArray(int size) {
            return new ModelApiManufacturers[size];
        }
    };
}
