/*
 * Typed getters for one menu item layout, each a cached id lookup under the receiver View: the
 * item container, a Fresco image, a content text and a plain status view.
 */
package ui.menu.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

val View.menuItemLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ctl_menu_item, ConstraintLayout::class.java)

val View.itemSkuImage: SimpleDraweeView get() = findViewByIdCached(this, R.id.iv_item_sku, SimpleDraweeView::class.java)

val View.menuItemContentText: TextView get() = findViewByIdCached(this, R.id.tv_menu_item_content, TextView::class.java)

val View.menuItemStatusView: View get() = findViewByIdCached(this, R.id.v_menu_item_statue, View::class.java)
