/*
 * View contract: every activity view must be able to start an upgrade.
 */
package lt.aldeto.apps.farmiscatalog.mvpbase

interface BaseActivityViewInterface {
    fun invokeUpgrade()
}
