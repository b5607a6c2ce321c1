/*
 * Turns a catalogue download state into the progress message shown to the user, taken from string
 * resources. Each list download has its own message, and the product sub-list steps reuse their
 * parent list's text. The twelve parsing states all show one writing-to-device message, and the
 * image state adds a counter. A state no branch matches keeps the enum constant's own name.
 */
package lt.aldeto.apps.farmiscatalog;

import android.content.Context;

import lt.aldeto.libraries.catalogapi.api.CatalogDownload;

import static lt.aldeto.libraries.catalogapi.api.CatalogDownload.CatalogDownloadState.*;

public class CatalogProgress {

    /**
     * The image counts are only read for DOWNLOADING_IMAGES; they are joined as text, so no range
     * check is made and a zero total just prints 0.
     */
    public String getStateString(CatalogDownload.CatalogDownloadState state, Context context, int imagesProgress, int totalImages) {
        // Default for states with no branch, so a state added to the enum later still yields its
        // raw name rather than null.
        String stateStr = state.name();
        if ( state == DOWNLOADING_CATEGORIES ) {
            stateStr = context.getString(R.string.getting_category_list);
        } else if ( state == DOWNLOADING_CULTURES) {
            stateStr =context.getString(R.string.getting_cultures_list);
        } else if ( state == DOWNLOADING_MANUFACTURERS ) {
            stateStr = context.getString(R.string.getting_manufacturers_list);
        } else if ( state == DOWNLOADING_WEEDS ) {
            stateStr = context.getString(R.string.getting_weeds_list);
        } else if ( state == DOWNLOADING_WEED_PRODUCTS ) {
            // Weed products share the weeds text, so the message stays the same across both steps.
            stateStr = context.getString(R.string.getting_weeds_list);
        } else if ( state == DOWNLOADING_DISEASES ) {
            stateStr = context.getString(R.string.getting_diseases_list);
        } else if ( state == DOWNLOADING_DISEASE_PRODUCTS ) {
            stateStr = context.getString(R.string.getting_diseases_list);
        } else if ( state == DOWNLOADING_PESTS ) {
            stateStr = context.getString(R.string.getting_pests_list);
        } else if ( state == DOWNLOADING_PEST_PRODUCTS ) {
            stateStr = context.getString(R.string.getting_pests_list);
        } else if ( state == DOWNLOADING_ACTIVE_MATERIALS ) {
            stateStr = context.getString(R.string.getting_active_materials_list);
        } else if ( state == DOWNLOADING_PRODUCTS ) {
            stateStr = context.getString(R.string.getting_chemicals_list);
        } else if ( state == DOWNLOADING_PRODUCTS_MIXING ) {
            stateStr = context.getString(R.string.getting_chemicals_list);
        } else if ( state == PARSING_CATEGORIES ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_CULTURES) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_MANUFACTURERS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_WEEDS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_WEED_PRODUCTS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_DISEASES ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_DISEASE_PRODUCTS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_PESTS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_PEST_PRODUCTS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_ACTIVE_MATERIALS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_PRODUCTS ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == PARSING_PRODUCTS_MIXING ) {
            stateStr = context.getString(R.string.writing_data_to_device);
        } else if ( state == DOWNLOADING_IMAGES ) {
            // With imagesProgress 15 and totalImages 120 this gives the getting_images text
            // followed by " 15 / 120".
            stateStr = context.getString(R.string.getting_images) + " " + imagesProgress + " / " + totalImages;
        }

        return stateStr;
    }
}
