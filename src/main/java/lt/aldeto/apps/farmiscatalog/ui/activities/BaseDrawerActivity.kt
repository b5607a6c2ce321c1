/*
 * Places each subclass's layout inside a shared navigation drawer layout and turns drawer menu
 * taps into navigation to other screens. Both setContentView overloads swap the root for
 * activity_catalog_drawer, look up the drawer, content frame and navigation view, then put the
 * subclass content into the frame. The lateinit fields are therefore usable only after
 * setContentView. Refreshed subscription data hides the subscribe item for subscribed users. The
 * toolbar home button opens the drawer once bindToolbar has set it up.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.utils.SendEmail
import lt.aldeto.libraries.catalogapi.CatalogPreferences

abstract class BaseDrawerActivity : BaseActivity() {

    /**
     * Set only by setContentView; reading any of these fields before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var drawerLayout: DrawerLayout
    protected lateinit var contentFrame: FrameLayout
    protected lateinit var navigationView: NavigationView

    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.activity_catalog_drawer)
        drawerLayout = findViewById(R.id.drawer_layout)
        contentFrame = findViewById(R.id.content_frame)
        navigationView = findViewById(R.id.nav_view)

        // Clears whatever the drawer layout put in the frame, so the subclass content is the
        // frame's only child.
        contentFrame.removeAllViews()
        // attachToRoot is false, so the frame supplies the layout params, and the view is added
        // explicitly on the next line.
        val inflated = LayoutInflater.from(this).inflate(layoutResID, contentFrame, false)
        contentFrame.addView(inflated)

        navigationView.setNavigationItemSelectedListener { navigationItemSelected(it) }
        // A null tint list keeps each menu icon in its own colours.
        navigationView.itemIconTintList = null
    }

    override fun setContentView(view: View) {
        super.setContentView(R.layout.activity_catalog_drawer)
        drawerLayout = findViewById(R.id.drawer_layout)
        contentFrame = findViewById(R.id.content_frame)
        navigationView = findViewById(R.id.nav_view)

        contentFrame.removeAllViews()
        contentFrame.addView(view)

        navigationView.setNavigationItemSelectedListener { navigationItemSelected(it) }
        navigationView.itemIconTintList = null
    }

    /**
     * Every path returns false, so the navigation view never marks the tapped item as selected;
     * handled items are also unchecked below.
     */
    protected fun navigationItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        if (id == R.id.menu_dashboard) {
            //ja tas jau dashboard, pavyks suselektinti. Kitu atveju atidarysim
            if (this !is CatalogDashboardActivity) {
                val infoI = Intent(this, CatalogDashboardActivity::class.java)
                // Together these flags clear the whole task, so the dashboard becomes the only
                // activity on the back stack.
                infoI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                infoI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                infoI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(infoI)
                AnalyticsMonitor.getInstance().logEvent("menu_selected_dashboard", null)
            }
        } else if (id == R.id.menu_catalog_select) {
            //primenam sito dalyka (settings)
            val i = Intent(this, ChooseCatalogCustomCatalogActivity::class.java)
            // The current catalog id and area unit are passed so the chooser can preselect them.
            i.putExtra("selected", CatalogPreferences.CATALOG_ID.get(this))
            i.putExtra("catalogVersion", CatalogPreferences.CATALOG_AREA_UNIT.get(this))
            i.putExtra("flag", true)
            startActivity(i)
            AnalyticsMonitor.getInstance().logEvent("menu_selected_catalog_select", null)
        } else if (id == R.id.menu_subscribe) {
            //In app purschases
            if (this !is SubscriptionsActivity) {
                startActivity(Intent(this, SubscriptionsActivity::class.java))
                AnalyticsMonitor.getInstance().logEvent("menu_selected_inapp_purcahses", null)
            }
        } else if (id == R.id.menu_contact_support) {
            val se = SendEmail(this)
            se.send(this)
            AnalyticsMonitor.getInstance().logEvent("menu_selected_contact_support", null)
        } else if (id == R.id.menu_other_apps) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"))
                startActivity(browserIntent)
                AnalyticsMonitor.getInstance().logEvent("menu_selected_other_apps", null)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.play_store_not_found), Toast.LENGTH_LONG).show()
            }
        } else {
            // Unknown items leave the drawer open and unchanged.
            return false
        }

        // Reached only for handled items, including a dashboard tap while already on the
        // dashboard.
        drawerLayout.closeDrawers()
        item.isChecked = false

        return false
    }

    /**
     * Does nothing when the activity has no support action bar; otherwise the up arrow is replaced
     * by the menu icon that opens the drawer.
     */
    protected fun bindToolbar() {
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
        }
    }

    /**
     * navigationView must already be set by setContentView when the refresh callback arrives.
     */
    override fun onActiveSubscriptionsRefreshed() {
        super.onActiveSubscriptionsRefreshed()
        navigationView.menu.let {
            val subscribeItem = it.findItem(R.id.menu_subscribe)
            if (subscribeItem != null) {
                // The !! throws if the preference returns null; a subscribed user gets the item
                // hidden, anyone else sees it.
                subscribeItem.isVisible = !SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this)!!
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Opens the drawer from the start edge, which is the left side in left-to-right
                // layouts.
                drawerLayout.openDrawer(Gravity.START)
                return true
            }
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

}
