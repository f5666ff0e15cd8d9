package app.sylelix

import android.widget.TextView
import com.kanyun.kace.g_2
import duia.living.sdk.R

/**
 * Resolved under the receiver view; call it on the inflated warning banner view.
 */
val android.view.View.syleLixText: TextView
    get() = g_2.a(this, R.id.tv_warntoprv, TextView::class.java)
