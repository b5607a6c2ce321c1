/*
 * Holds one page of catalog results that Gson reads from a JSON object with "count" and "items"
 * keys. It can travel between Android components as a Parcelable or through Java serialization.
 * The Parcel constructor reads back exactly what writeToParcel writes, in the same order.
 */
package lt.aldeto.libraries.catalogapi.api.models.catalogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiCatalogs implements Parcelable, Serializable
{

    /**
     * Boxed, unlike the sibling list models, so it stays null when the JSON has no "count";
     * callers that unbox getCount() must allow for null.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("items")
    @Expose
    private List<ModelApiCatalog> items = new ArrayList<ModelApiCatalog>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiCatalogs() {
    }

    protected ModelApiCatalogs(Parcel in) {
        // readValue returns null when null was written, so a missing count survives the round
        // trip; the cast matches the Integer written.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(ModelApiCatalog.CREATOR);
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ModelApiCatalog> getItems() {
        return items;
    }

    public void setItems(List<ModelApiCatalog> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a type tag before the number, so a null count is encoded as well.
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiCatalogs> CREATOR = new Creator<ModelApiCatalogs>() {
        @Override
        public ModelApiCatalogs createFromParcel(Parcel source) {
            return new ModelApiCatalogs(source);
        }

        @Override
        public ModelApiCatalogs[] newArray(int size) {
            return new ModelApiCatalogs[size];
        }
    };
}
