package app.sylelix

import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * Finds tv_warntoprv under the receiver view as a TextView.
 */
val android.view.View.syleLixText: TextView
    get() = ViewFinder.findView(this, R.id.tv_warntoprv, TextView::class.java)
