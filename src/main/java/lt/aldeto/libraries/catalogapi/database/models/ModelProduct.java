/*
 * Value object for a catalog product: identity, category and manufacturer references, name,
 * description, logo and registration data. Optional references and the registration-until value
 * are boxed so they can stay null. writeToParcel and the Parcel constructor must keep the same
 * field order for the object to round-trip across Android components.
 */
package lt.aldeto.libraries.catalogapi.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelProduct implements Parcelable {
    private int id;
    /**
     * Boxed so a product may lack a category or manufacturer; logoId is a plain int and defaults
     * to 0.
     */
    private Integer categoryId;
    private Integer manufacturerId;
    private String name;
    private String description;
    private int logoId;

    /**
     * Kept as a boxed Long so an absent value stays null instead of becoming 0.
     */
    private Long registrationUntil;
    private String msds;
    private String label;
    private String registrationNumber;

    public ModelProduct() {
    }

    public ModelProduct(int id, Integer categoryId, Integer manufacturerId, String name, String description, int logoId,
                        Long registrationUntil, String msds, String label, String registrationNumber) {
        this.id = id;
        this.categoryId = categoryId;
        this.manufacturerId = manufacturerId;
        this.name = name;
        this.description = description;
        this.logoId = logoId;
        this.registrationUntil = registrationUntil;
        this.msds = msds;
        this.label = label;
        this.registrationNumber = registrationNumber;
    }

    public int getId() {
        return id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public Long getRegistrationUntil() {
        return registrationUntil;
    }

    public void setRegistrationUntil(Long registrationUntil) {
        this.registrationUntil = registrationUntil;
    }

    public String getMsds() {
        return msds;
    }

    public void setMsds(String msds) {
        this.msds = msds;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    @Override
    public String toString() {
        // Returns only the name, which is null if none was set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: id, category, manufacturer, name, description,
        // logo, msds, label, registration number, and registrationUntil last. This differs from
        // the order in which the fields are declared.
        dest.writeInt(this.id);
        // writeSerializable carries the nullable Integer, and readSerializable returns null for a
        // written null, so missing references survive the round trip.
        dest.writeSerializable(this.categoryId);
        dest.writeSerializable(this.manufacturerId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.logoId);
        dest.writeString(this.msds);
        dest.writeString(this.label);
        dest.writeString(this.registrationNumber);
        dest.writeSerializable(this.registrationUntil);
    }

    protected ModelProduct(Parcel in) {
        this.id = in.readInt();
        this.categoryId = (Integer) in.readSerializable();
        this.manufacturerId = (Integer) in.readSerializable();
        this.name = in.readString();
        this.description = in.readString();
        this.logoId = in.readInt();
        this.msds = in.readString();
        this.label = in.readString();
        this.registrationNumber = in.readString();
        // The cast must match the written type. Reading this field in a different position would
        // assign values to the wrong fields or fail the cast.
        this.registrationUntil = (Long) in.readSerializable();
    }

    public static final Parcelable.Creator<ModelProduct> CREATOR = new Parcelable.Creator<ModelProduct>() {
        @Override
        public ModelProduct createFromParcel(Parcel source) {
            return new ModelProduct(source);
        }

        @Override
        public ModelProduct[] newArray(int size) {
            return new ModelProduct[size];
        }
    };
}
