/*
 * Value object for a problem, holding names, synonyms, description, a type code, a thumbnail and
 * an optional rating. It sorts by rating, highest first. It travels between Android components as
 * a Parcel, where writeToParcel and the Parcel constructor must keep the same field order.
 */
package lt.aldeto.libraries.catalogapi.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelProblem implements Comparable<ModelProblem>, Parcelable {
    private int mId;
    private String mName;
    private String mNameSynonyms;
    private String mLatinName;
    private String mLatinNameSynonyms;
    private String mDescription;
    private int mType;
    private String mThumb;
    /**
     * Boxed so a problem can have no rating. The main constructor leaves it out, so it is set
     * separately.
     */
    private Integer mRating;

    public ModelProblem() {
    }

    public ModelProblem(int id, String name, String nameSynonyms, String latinName, String latinNameSynonyms, String description, int type, String thumb) {
        mId = id;
        mName = name;
        mNameSynonyms = nameSynonyms;
        mLatinName = latinName;
        mLatinNameSynonyms = latinNameSynonyms;
        mDescription = description;
        mType = type;
        mThumb = thumb;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLatinName() {
        return mLatinName;
    }

    public void setLatinName(String latinName) {
        mLatinName = latinName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public Integer getRating() {
        return mRating;
    }

    public void setRating(Integer rating) {
        mRating = rating;
    }

    @Override
    public String toString() {
        // Joins name and Latin name with a space; a null field prints as null.
        return mName + " " + mLatinName;
    }

    @Override
    public int compareTo(ModelProblem another) {
        // Orders by descending rating: 5 against 3 gives -1, so higher ratings come first. Both
        // ratings must be set, because unboxing a null throws NullPointerException.
        return mRating < another.getRating() ? 1 : mRating > another.getRating() ? -1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getNameSynonyms() {
        return mNameSynonyms;
    }

    public void setNameSynonyms(String nameSynonyms) {
        mNameSynonyms = nameSynonyms;
    }

    public String getLatinNameSynonyms() {
        return mLatinNameSynonyms;
    }

    public void setLatinNameSynonyms(String latinNameSynonyms) {
        mLatinNameSynonyms = latinNameSynonyms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mNameSynonyms);
        dest.writeString(this.mLatinName);
        dest.writeString(this.mLatinNameSynonyms);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mType);
        dest.writeValue(this.mRating);
        dest.writeString(this.mThumb);
    }

    protected ModelProblem(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mNameSynonyms = in.readString();
        this.mLatinName = in.readString();
        this.mLatinNameSynonyms = in.readString();
        this.mDescription = in.readString();
        this.mType = in.readInt();
        // readValue returns null when a null was written, so the cast keeps an unset rating unset.
        this.mRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mThumb = in.readString();
    }

    public static final Parcelable.Creator<ModelProblem> CREATOR = new Parcelable.Creator<ModelProblem>() {
        @Override
        public ModelProblem createFromParcel(Parcel source) {
            return new ModelProblem(source);
        }

        @Override
        public ModelProblem[] newArray(int size) {
            return new ModelProblem[size];
        }
    };
}
