/*
 * The API's active material, just an id and a name from ModelApiNamedItem. It adds the CREATOR
 * that Android needs to rebuild it from a Parcel.
 */
package lt.aldeto.libraries.catalogapi.api.models.activematerials;

import android.os.Parcel;

import lt.aldeto.libraries.catalogapi.api.models.ModelApiNamedItem;

public class ModelApiActiveMaterial extends ModelApiNamedItem {

    public ModelApiActiveMaterial() {
    }

    protected ModelApiActiveMaterial(Parcel in) {
        // Reading is done entirely by the superclass, which reads id and then name.
        super(in);
    }

    /**
     * Android looks up this static field by name when unparcelling, so each Parcelable subclass
     * needs its own.
     */
    public static final Creator<ModelApiActiveMaterial> CREATOR = new Creator<ModelApiActiveMaterial>() {
        @Override
        public ModelApiActiveMaterial createFromParcel(Parcel source) {
            return new ModelApiActiveMaterial(source);
        }

        @Override
        public ModelApiActiveMaterial[] newArray(int size) {
            return new ModelApiActiveMaterial[size];
        }
    };
}
