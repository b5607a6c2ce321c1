/*
 * Null-tolerant Integer helpers: parsing that yields null, and equality where two nulls match.
 */
package lt.aldeto.libraries.catalogapi;

public class IntegerUtil {
    /**
     * Null, empty, non-numeric or out-of-range text such as "3000000000" all give null.
     */
    public static Integer parseInteger (String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean equals(Integer a, Integer b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        return a.compareTo(b) == 0;
    }
}
