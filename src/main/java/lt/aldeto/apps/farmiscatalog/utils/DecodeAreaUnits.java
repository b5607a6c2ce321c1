/*
 * Maps an area unit code to its abbreviation: 2 gives "ac", while 1 and every other value give
 * "ha".
 */
package lt.aldeto.apps.farmiscatalog.utils;

public class DecodeAreaUnits {
    public static String getFromInt(int unit){
        switch (unit) {
            case 1:
                return "ha";
            case 2:
                return "ac";
            default:
                return "ha";
        }
    }
}
