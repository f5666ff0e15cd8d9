package app.solsatia.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * Looks up wv_tv_datetime under this View via ViewFinder.findView, typed as TextView, from the solsatia
 * module's R.
 */
inline val View.datetime: TextView get() = ViewFinder.findView(this, R.id.wv_tv_datetime, TextView::class.java)
