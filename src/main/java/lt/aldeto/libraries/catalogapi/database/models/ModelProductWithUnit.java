/*
 * Pairs a ModelProduct with a unit string and makes the pair Parcelable so it can travel in
 * Intents and Bundles. writeToParcel writes the product first and the unit second, and the Parcel
 * constructor reads them back in that same order. CREATOR is the static field Android uses to
 * rebuild instances and arrays from a Parcel.
 */
package lt.aldeto.libraries.catalogapi.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelProductWithUnit implements Parcelable {

    private ModelProduct product;
    private String unit;

    public ModelProduct getProduct() {
        return product;
    }

    public void setProduct(ModelProduct product) {
        this.product = product;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ModelProductWithUnit(ModelProduct product, String unit) {
        this.product = product;
        this.unit = unit;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable only accepts a Parcelable, so ModelProduct must implement Parcelable for
        // this to compile.
        parcel.writeParcelable(product, i);
        parcel.writeString(unit);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public ModelProductWithUnit() {}

    protected ModelProductWithUnit(Parcel in) {
        // The ModelProduct class loader lets readParcelable find the product class when it
        // rebuilds the object.
        product = in.readParcelable(ModelProduct.class.getClassLoader());
        unit = in.readString();
    }

    public static final Creator<ModelProductWithUnit> CREATOR = new Creator<ModelProductWithUnit>() {
        @Override
        public ModelProductWithUnit createFromParcel(Parcel in) {
            return new ModelProductWithUnit(in);
        }

        @Override
        public ModelProductWithUnit[] newArray(int size) {
            return new ModelProductWithUnit[size];
        }
    };
}
