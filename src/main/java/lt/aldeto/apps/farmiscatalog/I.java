/*
 * Shared constants: string keys and the integer codes that tell catalog item types apart.
 */
package lt.aldeto.apps.farmiscatalog;

public class I {
    public static final String CULTURE = "culture";
    public static final String CATEGORY = "category";
    public static final String TAG = "tag";
    public static final String ACTIVE_MATERIAL = "active_material";


    public static final String FLAG = "flag";
    public static final String SELECTED = "selected";

    /**
     * Distinct codes 1 to 4 for diseases, weeds, pests and products; any new type needs a number
     * not already used.
     */
    public static final int TYPE_DISEASES = 1;
    public static final int TYPE_WEEDS = 2;
    public static final int TYPE_PESTS = 3;
    public static final int TYPE_PRODUCTS = 4;

    /**
     * Keys for catalog version and area unit values.
     */
    public static final String CATALOG_VERSION = "catalogVersion";
    public static final String CATALOG_AREA_UNIT = "catalogAreaUnit";


    public static final String CATALOG = "catalog";


    public static final String PRODUCT_ID = "product_id";
    public static final String UPDATE = "update";
}
