/*
 * Holds one problem entry that Gson parses from the API's JSON, with a list of ModelApiImage
 * objects nested under "images", and passes it between Android components as a Parcel.
 * writeToParcel and the parcel constructor share a fixed order of seven slots: the id, five
 * strings, then the image list. Each image in that list is written and read through
 * ModelApiImage's own parcel code. The getters hand back the stored values without copying them.
 */
package lt.aldeto.libraries.catalogapi.api.models.problems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A disease, weed or pest with its names, description and images. Which of the three it is comes
 * from the endpoint it was read from, not from the JSON.
 */
public class ModelApiProblem implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nameSynonyms")
    private String nameSynonyms;
    @Expose
    @SerializedName("latinName")
    private String latinName;
    @Expose
    @SerializedName("latinNameSynonyms")
    private String latinNameSynonyms;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Starts empty, so JSON that lacks the images key gives an empty list, not null, when Gson
     * builds the object through the no-argument constructor.
     */
    @Expose
    @SerializedName("images")
    private List<ModelApiImage> images = new ArrayList<>();

    public ModelApiProblem() {
    }

    /**
     * Mirrors writeToParcel slot for slot.
     */
    protected ModelApiProblem(Parcel in) {
        // The id is written with writeValue, so a null id survives the round trip.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.nameSynonyms = in.readString();
        this.latinName = in.readString();
        this.latinNameSynonyms = in.readString();
        this.description = in.readString();
        // createTypedArrayList reads the count that writeTypedList wrote and builds each image
        // with ModelApiImage.CREATOR; a list written as null comes back as null.
        this.images = in.createTypedArrayList(ModelApiImage.CREATOR);
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNameSynonyms() {
        return this.nameSynonyms;
    }

    public String getLatinName() {
        return this.latinName;
    }

    public String getLatinNameSynonyms() {
        return this.latinNameSynonyms;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * The caller gets the model's own list, so changes to it change this problem.
     */
    public List<ModelApiImage> getImages() {
        return this.images;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.nameSynonyms);
        parcel.writeString(this.latinName);
        parcel.writeString(this.latinNameSynonyms);
        parcel.writeString(this.description);
        parcel.writeTypedList(this.images);
    }

    public static final Parcelable.Creator<ModelApiProblem> CREATOR = new Parcelable.Creator<ModelApiProblem>() {
        public ModelApiProblem createFromParcel(Parcel parcel) {
            return new ModelApiProblem(parcel);
        }

        public ModelApiProblem[] newArray(int size) {
            return new ModelApiProblem[size];
        }
    };
}
