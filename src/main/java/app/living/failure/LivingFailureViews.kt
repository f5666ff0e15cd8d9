/*
 * Extension lookups on a root View for the net-failure back image, living-end text and net-failure
 * text, each passing a living id and its expected class to ViewFinder.findView.
 */
package app.living.failure

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R.id as LivingIds

fun View.findNetFailureBackImage(): ImageView = ViewFinder.findView(this, LivingIds.iv_net_failure_back, ImageView::class.java)

fun View.findLivingEndTextView(): TextView = ViewFinder.findView(this, LivingIds.tv_living_end_str, TextView::class.java)

fun View.findNetFailureTextView(): TextView = ViewFinder.findView(this, LivingIds.tv_net_failure, TextView::class.java)
