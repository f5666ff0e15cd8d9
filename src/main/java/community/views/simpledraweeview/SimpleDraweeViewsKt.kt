/*
 * Typed id lookups for a SimpleDraweeView and a plain View, each searching the receiver view's
 * subtree.
 */
package community.views.simpledraweeview

import android.view.View
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView

fun View.findSimpleDraweeView(): SimpleDraweeView = findViewById(R.id.simpleDraweeView)

fun View.findView9(): View = findViewById(R.id.view9)
