/*
 * Extension on View that looks up the f_markLayout FrameLayout through ViewFinder.
 */
package dalmelin

import android.view.View
import android.widget.FrameLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findMarkLayout(): FrameLayout = ViewFinder.findView(this, R.id.f_markLayout, FrameLayout::class.java)
