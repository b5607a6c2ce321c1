/*
 * A category from the catalogue API, adding no fields to ModelApiNamedItem and passing its parcel
 * straight to the superclass.
 */
package lt.aldeto.libraries.catalogapi.api.models.categories;

import android.os.Parcel;

import lt.aldeto.libraries.catalogapi.api.models.ModelApiNamedItem;

public class ModelApiCategory extends ModelApiNamedItem {

    public ModelApiCategory() {
    }

    protected ModelApiCategory(Parcel in) {
        super(in);
    }

    /**
     * Unparcelling looks this field up by name, so it must build this subclass to keep the
     * category type.
     */
    public static final Creator<ModelApiCategory> CREATOR = new Creator<ModelApiCategory>() {
        @Override
        public ModelApiCategory createFromParcel(Parcel source) {
            return new ModelApiCategory(source);
        }

        @Override
        public ModelApiCategory[] newArray(int size) {
            return new ModelApiCategory[size];
        }
    };
}
