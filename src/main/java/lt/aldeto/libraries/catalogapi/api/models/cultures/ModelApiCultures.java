/*
 * Holds one page of culture results that Gson reads from a JSON object with "count" and "items"
 * keys. It can travel between Android components as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor share a fixed field order: count first, then the typed
 * list.
 */
package lt.aldeto.libraries.catalogapi.api.models.cultures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiCultures implements Parcelable, Serializable
{

    /**
     * Independent of items and never recomputed; 0 when the JSON has no key.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("items")
    @Expose
    private List<ModelApiCulture> items = new ArrayList<ModelApiCulture>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiCultures() {
    }

    protected ModelApiCultures(Parcel in) {
        this.count = in.readInt();
        // Uses the element class's CREATOR; a list written as null comes back null.
        this.items = in.createTypedArrayList(ModelApiCulture.CREATOR);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ModelApiCulture> getItems() {
        return items;
    }

    public void setItems(List<ModelApiCulture> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A typed list stores no per-element class name, so the reader must know the element type.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiCultures> CREATOR = new Creator<ModelApiCultures>() {
        @Override
        public ModelApiCultures createFromParcel(Parcel source) {
            return new ModelApiCultures(source);
        }

        @Override
        public ModelApiCultures[] newArray(int size) {
            return new ModelApiCultures[size];
        }
    };
}
