/*
 * Holds one page of active-material results that Gson reads from a JSON object with "count" and
 * "items" keys. It can travel between Android components as a Parcelable or through Java
 * serialization. writeToParcel and the Parcel constructor must handle the same two fields in the
 * same order, and CREATOR links them.
 */
package lt.aldeto.libraries.catalogapi.api.models.activematerials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiActiveMaterials implements Parcelable, Serializable
{

    /**
     * Set on its own and never derived from items, so it can differ from the list size; a missing
     * JSON key leaves it 0.
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Starts empty, so a response without "items" still yields a list; setItems can replace it
     * with null.
     */
    @SerializedName("items")
    @Expose
    private List<ModelApiActiveMaterial> items = new ArrayList<ModelApiActiveMaterial>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ModelApiActiveMaterials() {
    }

    /**
     * Reads count and then items, mirroring writeToParcel; each element is rebuilt by the element
     * type's own CREATOR.
     */
    protected ModelApiActiveMaterials(Parcel in) {
        this.count = in.readInt();
        this.items = in.createTypedArrayList(ModelApiActiveMaterial.CREATOR);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ModelApiActiveMaterial> getItems() {
        return items;
    }

    public void setItems(List<ModelApiActiveMaterial> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelApiActiveMaterials> CREATOR = new Creator<ModelApiActiveMaterials>() {
        @Override
        public ModelApiActiveMaterials createFromParcel(Parcel source) {
            return new ModelApiActiveMaterials(source);
        }

        @Override
        public ModelApiActiveMaterials[] newArray(int size) {
            return new ModelApiActiveMaterials[size];
        }
    };
}
