/*
 * Describes one catalog product as Gson decodes it from JSON: text fields, nested lists of
 * active-material and culture entries, integer references for category and manufacturer, and a
 * nested logo object. The same object can be flattened into an Android Parcel. writeToParcel and
 * the protected Parcel constructor must visit the twelve fields in exactly the same order, because
 * a Parcel stores no field names. The Integer fields are boxed, so a missing JSON key stays null,
 * and the Parcel code uses writeValue and readValue for them so that null survives the round trip.
 */
package lt.aldeto.libraries.catalogapi.api.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelApiProduct implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("registrationUntil")
    private String registrationUntil;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("msds")
    private String msds;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;


    /**
     * Both lists start empty, so a product created through the no-argument constructor, or by Gson
     * when these keys are absent, exposes empty lists instead of null. The getters hand out these
     * same list instances, so a caller that edits them changes this product.
     */
    @Expose
    @SerializedName("activeMaterials")
    private List<ModelApiProductActiveMaterial> activeMaterials = new ArrayList<>();
    @Expose
    @SerializedName("cultures")
    private List<ModelApiProductCulture> cultures = new ArrayList<>();

    /**
     * category and manufacturer hold plain integer values, not nested objects.
     */
    @Expose
    @SerializedName("category")
    private Integer category;
    @Expose
    @SerializedName("manufacturer")
    private Integer manufacturer;
    @Expose
    @SerializedName("logo")
    private ModelApiProductLogo logo;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRegistrationUntil() {
        return this.registrationUntil;
    }

    public void setRegistrationUntil(String value) {
        this.registrationUntil = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getMsds() {
        return this.msds;
    }

    public void setMsds(String value) {
        this.msds = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getRegistrationNumber() {
        return this.registrationNumber;
    }

    public void setRegistrationNumber(String value) {
        this.registrationNumber = value;
    }

    public List<ModelApiProductActiveMaterial> getActiveMaterials() {
        return this.activeMaterials;
    }

    public void setActiveMaterials(List<ModelApiProductActiveMaterial> value) {
        this.activeMaterials = value;
    }

    public List<ModelApiProductCulture> getCultures() {
        return this.cultures;
    }

    public void setCultures(List<ModelApiProductCulture> value) {
        this.cultures = value;
    }

    public Integer getCategory() {
        return this.category;
    }

    public void setCategory(Integer value) {
        this.category = value;
    }

    public Integer getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(Integer value) {
        this.manufacturer = value;
    }

    public ModelApiProductLogo getLogo() {
        return this.logo;
    }

    public void setLogo(ModelApiProductLogo value) {
        this.logo = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout, and the Parcel constructor mirrors it field for
     * field. writeValue tags each boxed Integer, so a null id, category or manufacturer is written
     * and read back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        // The six strings are written back to back with no tags. Swapping two of them here or in
        // the constructor would not fail; it would move values, for example description into msds.
        parcel.writeString(this.name);
        parcel.writeString(this.registrationUntil);
        parcel.writeString(this.description);
        parcel.writeString(this.msds);
        parcel.writeString(this.label);
        parcel.writeString(this.registrationNumber);
        // writeList stores each element through writeValue, which records the element's class name
        // along with it. The reader therefore needs a class loader that can find those classes,
        // unlike the typed lists used by the page wrappers.
        parcel.writeList(activeMaterials);
        parcel.writeList(cultures);
        parcel.writeValue(this.category);
        parcel.writeValue(this.manufacturer);
        // writeParcelable writes the logo's class name before its contents, or a null marker when
        // logo is null.
        parcel.writeParcelable(this.logo, flags);
    }

    public static final Parcelable.Creator<ModelApiProduct> CREATOR = new Parcelable.Creator<ModelApiProduct>() {


        public ModelApiProduct createFromParcel(Parcel parcel) {
            return new ModelApiProduct(parcel);
        }


        public ModelApiProduct[] newArray(int size) {
            return new ModelApiProduct[size];
        }

    };

    protected ModelApiProduct(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.registrationUntil = in.readString();
        this.description = in.readString();
        this.msds = in.readString();
        this.label = in.readString();
        this.registrationNumber = in.readString();
        // readList appends to the list it is given rather than returning one, so the target list
        // must exist and be empty before the call.
        this.activeMaterials = new ArrayList<ModelApiProductActiveMaterial>();
        in.readList(this.activeMaterials, ModelApiProductActiveMaterial.class.getClassLoader());
        this.cultures = new ArrayList<ModelApiProductCulture>();
        in.readList(this.cultures, ModelApiProductCulture.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.manufacturer = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader of ModelApiProductLogo lets readParcelable resolve the class name that
        // writeParcelable stored. A null marker yields a null logo.
        this.logo = (ModelApiProductLogo) in.readParcelable(ModelApiProductLogo.class.getClassLoader());
    }

    public ModelApiProduct() {
    }

}
