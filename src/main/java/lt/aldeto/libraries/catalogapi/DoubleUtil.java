/*
 * Null-tolerant Double helpers: parsing that yields null, and equality where two nulls match.
 */
package lt.aldeto.libraries.catalogapi;

public class DoubleUtil {
    public static Double parseDouble (String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean equals(Double a, Double b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        // Double.compareTo treats NaN as equal to NaN and 0.0 as greater than -0.0, unlike ==.
        return a.compareTo(b) == 0;
    }
}
