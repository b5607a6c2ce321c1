/*
 * Holds one active-material entry of a product: its own id, an amount with a unit string, and an
 * integer reference to the active material, as Gson decodes them from JSON. ModelApiProduct keeps
 * lists of these and writes them with writeList, which in turn relies on this class's
 * writeToParcel and CREATOR. Every numeric field is boxed, so an absent JSON key stays null rather
 * than becoming 0.
 */
package lt.aldeto.libraries.catalogapi.api.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelApiProductActiveMaterial implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("amount")
    private Double amount;

    @Expose
    @SerializedName("amountUnit")
    private String amountUnit;

    @Expose
    @SerializedName("activeMaterial")
    private Integer activeMaterial;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Double getAmount() {
        return this.amount;
    }

    public void setAmount(Double value) {
        this.amount = value;
    }

    public String getAmountUnit() {
        return this.amountUnit;
    }

    public void setAmountUnit(String value) {
        this.amountUnit = value;
    }

    public Integer getActiveMaterial() {
        return this.activeMaterial;
    }

    public void setActiveMaterial(Integer value) {
        this.activeMaterial = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as id, amount, amountUnit, activeMaterial, and the Parcel constructor reads
     * them in that order. writeValue tags each Integer and Double with its type, so a null amount
     * is written as a null marker and read back as null, not 0.0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeValue(this.amount);
        parcel.writeString(this.amountUnit);
        parcel.writeValue(this.activeMaterial);
    }

    public static final Parcelable.Creator<ModelApiProductActiveMaterial> CREATOR = new Parcelable.Creator<ModelApiProductActiveMaterial>() {


        public ModelApiProductActiveMaterial createFromParcel(Parcel parcel) {
            return new ModelApiProductActiveMaterial(parcel);
        }


        public ModelApiProductActiveMaterial[] newArray(int size) {
            return new ModelApiProductActiveMaterial[size];
        }

    };

    public ModelApiProductActiveMaterial() {
    }

    /**
     * Each cast matches the type written at that position. Reading amount where an Integer was
     * written would return an Integer, and the cast to Double would throw ClassCastException.
     */
    protected ModelApiProductActiveMaterial(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.amountUnit = in.readString();
        this.activeMaterial = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
