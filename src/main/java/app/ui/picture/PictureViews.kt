package app.ui.picture

import android.view.View
import android.widget.TextView
import com.evdanix_mock.R

/**
 * This resolves against the com.evdanix_mock R class, so the id must exist in that module's
 * resources.
 */
val View.viewCamero: TextView
        get() = findViewById<TextView>(R.id.view_camero)

val View.viewCancel: TextView
        get() = findViewById<TextView>(R.id.view_cancel)

val View.viewPicture: TextView
        get() = findViewById<TextView>(R.id.view_picture)
