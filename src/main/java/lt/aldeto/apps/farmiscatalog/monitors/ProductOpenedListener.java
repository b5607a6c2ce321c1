/*
 * Holds one static instance that wraps a listener, and the static productOpened and problemOpened
 * methods look it up and forward the opened model to it. initialize must run first. Any earlier
 * call only logs a warning and the event is lost, while a null listener makes calls silently do
 * nothing.
 */
package lt.aldeto.apps.farmiscatalog.monitors;

import android.util.Log;

import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

/**
 * Notifies a registered listener when product or problem descriptions are opened.
 */
@Deprecated
public class ProductOpenedListener {
    private static ProductOpenedListener INSTANCE;
    private OnDescriptionOpenedListener listener;

    /**
     * Implementations receive the same model object passed to productOpened or problemOpened.
     */
    public interface OnDescriptionOpenedListener {
        void onProductOpened(ModelProduct descriptionObject);
        void onProblemOpened(ModelProblem descriptionObject);
    }

    /**
     * Calling it again replaces the previous instance and its listener.
     */
    public static void initialize(OnDescriptionOpenedListener listener) {
        INSTANCE = new ProductOpenedListener(listener);
    }

    /**
     * Returns early when initialize has not run yet, so no listener is ever called.
     */
    public static void productOpened(ModelProduct descriptionObject) {
        if (INSTANCE == null) {
            Log.w("ProductOpenedListener", "ProductOpenedListener not initialized");
            return;
        }

        // Call the interface method if one is set
        OnDescriptionOpenedListener listener = INSTANCE.listener;
        if (listener != null)
            listener.onProductOpened(descriptionObject);
    }

    public static void problemOpened(ModelProblem descriptionObject) {
        if (INSTANCE == null) {
            Log.w("ProductOpenedListener", "ProductOpenedListener not initialized");
            return;
        }

        // Call the interface method if one is set
        OnDescriptionOpenedListener listener = INSTANCE.listener;
        if (listener != null)
            listener.onProblemOpened(descriptionObject);
    }

    /**
     * Public, so an instance can be built without registering it; only initialize makes it the one
     * the static methods use.
     */
    public ProductOpenedListener(OnDescriptionOpenedListener listener) {
        this.listener = listener;
    }

}
