/*
 * A culture from the catalogue API, adding no fields to ModelApiNamedItem; the parcel constructor
 * hands all reading to the superclass.
 */
package lt.aldeto.libraries.catalogapi.api.models.cultures;

import android.os.Parcel;

import lt.aldeto.libraries.catalogapi.api.models.ModelApiNamedItem;

public class ModelApiCulture extends ModelApiNamedItem {

    public ModelApiCulture() {
    }

    protected ModelApiCulture(Parcel in) {
        super(in);
    }

    /**
     * Unparcelling finds this field by name; returning this subclass keeps the type across the
     * parcel.
     */
    public static final Creator<ModelApiCulture> CREATOR = new Creator<ModelApiCulture>() {
        @Override
        public ModelApiCulture createFromParcel(Parcel source) {
            return new ModelApiCulture(source);
        }

        @Override
        public ModelApiCulture[] newArray(int size) {
            return new ModelApiCulture[size];
        }
    };
}
