/*
 * Value object for one problems_images row: the problem it belongs to (type and id), thumb and
 * full-image strings, and a reported flag. TableProblemsImages fills it from cursors and turns it
 * into ContentValues, and it can be passed between components as a Parcel.
 */
package lt.aldeto.libraries.catalogapi.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelProblemImage implements Parcelable {
    /**
     * Fields are protected rather than private, so subclasses can read and set them directly.
     */
    protected int mId;
    protected int mProblemType;
    protected int mProblemId;
    protected String mThumb;
    protected String mImage;
    protected boolean mIsReported;

    public ModelProblemImage() {
    }

    /**
     * Fills every field. The no-argument constructor leaves the ints at 0, the strings null and
     * the flag false.
     */
    public ModelProblemImage(int id, int problemType, int problemId, String thumb, String image, boolean isReported) {
        mId = id;
        mProblemType = problemType;
        mProblemId = problemId;
        mThumb = thumb;
        mImage = image;
        mIsReported = isReported;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public void setProblemType(int problemType) {
        mProblemType = problemType;
    }

    public int getProblemId() {
        return mProblemId;
    }

    public void setProblemId(int problemId) {
        mProblemId = problemId;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public boolean isReported() {
        return mIsReported;
    }

    public void setIsReported(boolean isReported) {
        mIsReported = isReported;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order, field for field.
        dest.writeInt(this.mId);
        dest.writeInt(this.mProblemType);
        dest.writeInt(this.mProblemId);
        dest.writeString(this.mThumb);
        dest.writeString(this.mImage);
        // The boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(this.mIsReported ? (byte) 1 : (byte) 0);
    }

    protected ModelProblemImage(Parcel in) {
        this.mId = in.readInt();
        this.mProblemType = in.readInt();
        this.mProblemId = in.readInt();
        this.mThumb = in.readString();
        this.mImage = in.readString();
        this.mIsReported = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelProblemImage> CREATOR = new Parcelable.Creator<ModelProblemImage>() {
        @Override
        public ModelProblemImage createFromParcel(Parcel source) {
            return new ModelProblemImage(source);
        }

        @Override
        public ModelProblemImage[] newArray(int size) {
            return new ModelProblemImage[size];
        }
    };
}
