package app.solsatia.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.g_2
import duia.lorlevia.solsatia.R

/**
 * Looks up wv_tv_datetime under this View via g_2.a, typed as TextView, from the solsatia
 * module's R.
 */
inline val View.datetime: TextView get() = g_2.a(this, R.id.wv_tv_datetime, TextView::class.java)
