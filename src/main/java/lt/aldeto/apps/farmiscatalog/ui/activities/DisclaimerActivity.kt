/*
 * Shows the disclaimer text, closes when next is tapped, and marks the disclaimer as shown one
 * second after creation.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mcxiaoke.koi.ext.onClick
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.preferences.AppPreferences

class DisclaimerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_disclamer)
        val next = findViewById<View>(R.id.next)
        next.onClick {
            finish()
        }

        val handler = Handler()
        // The runnable is never removed, so the flag is written one second after onCreate even if
        // next was tapped sooner.
        handler.postDelayed({ AppPreferences.DISCLAIMER_SHOWN.set(this, 1) }, 1000)
    }

}
