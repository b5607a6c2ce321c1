/*
 * Integer codes for the three problem kinds; with SOURCE retention the annotation itself is
 * dropped after compilation.
 */
package lt.aldeto.libraries.catalogapi.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProblemType {
    int DISEASE = 1;
    int WEED = 2;
    int PEST = 3;
}
