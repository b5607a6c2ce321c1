/*
 * A manufacturer from the catalogue API with no fields beyond ModelApiNamedItem, whose constructor
 * reads the parcel for it.
 */
package lt.aldeto.libraries.catalogapi.api.models.manufacturers;

import android.os.Parcel;

import lt.aldeto.libraries.catalogapi.api.models.ModelApiNamedItem;

public class ModelApiManufacturer extends ModelApiNamedItem {

    public ModelApiManufacturer() {
    }

    protected ModelApiManufacturer(Parcel in) {
        super(in);
    }

    /**
     * Unparcelling finds this field by name; it builds this subclass so a manufacturer comes back
     * as one, not as the base type.
     */
    public static final Creator<ModelApiManufacturer> CREATOR = new Creator<ModelApiManufacturer>() {
        @Override
        public ModelApiManufacturer createFromParcel(Parcel source) {
            return new ModelApiManufacturer(source);
        }

        @Override
        public ModelApiManufacturer[] newArray(int size) {
            return new ModelApiManufacturer[size];
        }
    };
}
