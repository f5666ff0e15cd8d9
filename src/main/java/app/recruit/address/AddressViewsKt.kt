/*
 * Extension on View that looks up the main address TextView, R.id.tv_address_main, under the
 * receiver view.
 */
package app.recruit.address

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.getAddressMain() = ViewFinder.findView(this, R.id.tv_address_main, TextView::class.java)
