/*
 * Extensions on View that each look up one certificate child by id under the receiver view, typed
 * through ViewFinder.findView as the class passed with that id.
 */
package app.recruit.certificate

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.getCertificateLayout() = ViewFinder.findView(this, R.id.rl_certificate, RelativeLayout::class.java)

fun View.getCertificateText() = ViewFinder.findView(this, R.id.tv_certificate, TextView::class.java)

fun View.getBottomLine() = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)
