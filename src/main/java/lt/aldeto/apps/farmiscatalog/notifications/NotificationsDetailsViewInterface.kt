/*
 * Notification details view contract, requiring only the inherited upgrade action.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import lt.aldeto.apps.farmiscatalog.mvpbase.BaseActivityViewInterface

interface NotificationsDetailsViewInterface : BaseActivityViewInterface {
}
