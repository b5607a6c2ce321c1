/*
 * Notification details presenter; all behaviour comes unchanged from BaseActivityPresenter.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import lt.aldeto.apps.farmiscatalog.mvpbase.BaseActivityPresenter

class NotificationsDetailsPresenter(mView: NotificationsDetailsViewInterface) : BaseActivityPresenter<NotificationsDetailsViewInterface>(mView) {

}
