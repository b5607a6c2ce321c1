/*
 * Holds one page of category results that Gson reads from a JSON object with "count" and "items"
 * keys. It can travel between Android components as a Parcelable or through Java serialization.
 * Unlike the other list models, items go through the untyped writeList/readList pair, so each
 * element is tagged with its own class in the parcel.
 */
package lt.aldeto.libraries.catalogapi.api.models.categories;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiCategories implements Parcelable, Serializable
{

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("items")
    @Expose
    private List<ModelApiCategory> items = new ArrayList<ModelApiCategory>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiCategories() {
    }

    protected ModelApiCategories(Parcel in) {
        this.count = in.readInt();
        // readList fills an existing list, so a fresh one must be created first; the class loader
        // lets the parcel find the element class while unmarshalling.
        this.items = new ArrayList<ModelApiCategory>();
        in.readList(this.items, ModelApiCategory.class.getClassLoader());
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ModelApiCategory> getItems() {
        return items;
    }

    public void setItems(List<ModelApiCategory> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Each element is written as a generic value with its class tag, so reading must use
        // readList rather than createTypedArrayList.
        dest.writeList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiCategories> CREATOR = new Creator<ModelApiCategories>() {
        @Override
        public ModelApiCategories createFromParcel(Parcel source) {
            return new ModelApiCategories(source);
        }

        @Override
        public ModelApiCategories[] newArray(int size) {
            return new ModelApiCategories[size];
        }
    };
}
