/*
 * Replacement in stubs/ for the apps-promo library, which no registry here serves. AppsPromo shows
 * a dialog with its title and the promoted apps (icon, name and, when descriptions are on, the
 * description). Tapping an app opens its store page and calls onAppOpened; closing calls onDismiss
 * with 1 when an app was opened, else 0. showIf counts the app's opens (each call) and the hours
 * since the first, in SharedPreferences, and shows once both reach their triggers, then counts
 * again; show always shows.
 */
package lt.aldeto.libraries.apps_promo.parent_interfaces

interface Callbacks {
    fun onShow()
    fun onDismiss(interestLevel: Int)
    fun onAppOpened(packageName: String)
}
