/*
 * Holds one catalogue as the server describes it. Gson fills the fields through their
 * @SerializedName keys, and Android rebuilds it from a Parcel through CREATOR.
 */
package lt.aldeto.libraries.catalogapi.api.models.catalogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One catalogue the server offers. version is compared as text with the downloaded one; areaUnit
 * is a code that DecodeAreaUnits turns into "ha" or "ac".
 */
public class ModelApiCatalog implements Parcelable, Serializable {

    /**
     * A boxed Integer, so a missing id stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * A primitive int, so when the JSON has no areaUnit the value stays 0.
     */
    @SerializedName("areaUnit")
    @Expose
    private int areaUnit;

    public ModelApiCatalog() {
    }

    /**
     * The order must match writeToParcel.
     */
    protected ModelApiCatalog(Parcel in) {
        // readValue pairs with writeValue and can carry a null id, which readInt could not.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.displayName = in.readString();
        this.version = in.readString();
        this.areaUnit = in.readInt();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVersion() {
        return version;
    }

    public int getAreaUnit() {
        return areaUnit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, name, displayName, version, areaUnit. Adding a
        // field means adding it at the same place in both.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.version);
        dest.writeInt(this.areaUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to turn a Parcel back into a ModelApiCatalog through
     * the protected constructor.
     */
    public static final Creator<ModelApiCatalog> CREATOR = new Creator<ModelApiCatalog>() {
        @Override
        public ModelApiCatalog createFromParcel(Parcel source) {
            return new ModelApiCatalog(source);
        }

        @Override
        public ModelApiCatalog[] newArray(int size) {
            return new ModelApiCatalog[size];
        }
    };
}
