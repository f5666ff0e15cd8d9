package app.solsatia.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.findViewByIdCached
import duia.lorlevia.solsatia.R

/**
 * Looks up wv_tv_datetime under this View via findViewByIdCached, typed as TextView, from the solsatia
 * module's R.
 */
inline val View.datetime: TextView get() = findViewByIdCached(this, R.id.wv_tv_datetime, TextView::class.java)
