/*
 * Base presenter holding its view: it forwards upgrade clicks to the view and offers empty
 * lifecycle hooks for subclasses.
 */
package lt.aldeto.apps.farmiscatalog.mvpbase

open class BaseActivityPresenter<T : BaseActivityViewInterface>(protected var mView: T) {
    fun upgradeNowClicked() {
        mView.invokeUpgrade()
    }

    open fun onLayoutReady() {

    }

    open fun onCreate() {}

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }
}
