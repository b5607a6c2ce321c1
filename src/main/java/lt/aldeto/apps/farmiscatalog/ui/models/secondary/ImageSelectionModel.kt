/*
 * Plain data for one image-download option shown in the selection row.
 */
package lt.aldeto.apps.farmiscatalog.ui.models.secondary

class ImageSelectionModel(
    val id: Int,
    val title: String,
    val subtitle: String,
    val size: String,
    val premium: Boolean)
