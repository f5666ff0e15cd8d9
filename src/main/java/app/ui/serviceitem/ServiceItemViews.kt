/*
 * Gives typed access to a service item layout through View extension properties, each resolving
 * its id from com.evdanix.cyleria R with findViewById on every read.
 */
package app.ui.serviceitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R

/**
 * 服务项元素列表
 */
val View.ctlServiceItemRoot: ConstraintLayout
    get() = findViewById(R.id.ctl_service_item_root)

val View.ivItemService: ImageView
    get() = findViewById(R.id.iv_item_service)

val View.ivItemServiceRightIcon: ImageView
    get() = findViewById(R.id.iv_item_service_right_icon)

val View.ivItemServiceState: ImageView
    get() = findViewById(R.id.iv_item_service_state)

val View.tvItemService: TextView
    get() = findViewById(R.id.tv_item_service)

/**
 * Typed as plain View, so callers get only View members from it without a cast.
 */
val View.vServiceReplace: View
    get() = findViewById(R.id.v_service_replace)
