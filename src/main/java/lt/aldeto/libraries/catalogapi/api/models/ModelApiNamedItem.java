package lt.aldeto.libraries.catalogapi.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An id and a name, the whole of a category, culture, manufacturer or active material as the API
 * sends it. Each subclass adds its own CREATOR.
 */
public abstract class ModelApiNamedItem implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    public ModelApiNamedItem() {
    }

    /**
     * Must read in writeToParcel's order: id, then name.
     */
    protected ModelApiNamedItem(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
