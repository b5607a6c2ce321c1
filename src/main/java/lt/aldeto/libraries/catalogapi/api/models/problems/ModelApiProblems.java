/*
 * Holds a page of problem records, as Gson decodes them from a JSON object with "items" and
 * "count" keys, and lets the page travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: count first, then the typed
 * list.
 */
package lt.aldeto.libraries.catalogapi.api.models.problems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiProblems implements Parcelable, Serializable {

    /**
     * Starts as an empty list, so an object built through the no-argument constructor (including
     * by Gson when the "items" key is absent) returns an empty list from getItems rather than
     * null.
     */
    @Expose
    @SerializedName("items")
    private List<ModelApiProblem> items = new ArrayList<>();
    @Expose
    @SerializedName("count")
    private int count;

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public List<ModelApiProblem> getItems() {
        return this.items;
    }

    public void setItems(List<ModelApiProblem> value) {
        this.items = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * count goes first as a plain int; writeTypedList then stores the list size followed by each
     * element, or -1 when items is null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.count);
        parcel.writeTypedList(items);
    }

    public static final Parcelable.Creator<ModelApiProblems> CREATOR = new Parcelable.Creator<ModelApiProblems>() {


        public ModelApiProblems createFromParcel(Parcel parcel) {
            return new ModelApiProblems(parcel);
        }


        public ModelApiProblems[] newArray(int size) {
            return new ModelApiProblems[size];
        }

    };

    protected ModelApiProblems(Parcel in) {
        this.count = in.readInt();
        this.items = in.createTypedArrayList(ModelApiProblem.CREATOR);
    }

    public ModelApiProblems() {
    }

}
