/*
 * Holds one image entry that Gson reads from the API's JSON, with its three fields bound by the
 * SerializedName keys. It also carries that entry between Android components through a Parcel,
 * whose slots must stay in one order.
 */
package lt.aldeto.libraries.catalogapi.api.models.problems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a problem: the URLs of its thumbnail and of the full image.
 */
public class ModelApiImage implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("image")
    private String image;

    public ModelApiImage() {
    }

    /**
     * Reads id, thumb and image in the order writeToParcel writes them; swapping two would put a
     * URL in the wrong field.
     */
    protected ModelApiImage(Parcel in) {
        // readValue pairs with writeValue, which tags the type, so a null id comes back as null
        // rather than failing.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumb = in.readString();
        this.image = in.readString();
    }

    public Integer getId() {
        return this.id;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getImage() {
        return this.image;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.thumb);
        parcel.writeString(this.image);
    }

    public static final Parcelable.Creator<ModelApiImage> CREATOR = new Parcelable.Creator<ModelApiImage>() {
        public ModelApiImage createFromParcel(Parcel parcel) {
            return new ModelApiImage(parcel);
        }

        public ModelApiImage[] newArray(int size) {
            return new ModelApiImage[size];
        }
    };
}
