package app.sub.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

/**
 * Both lookups resolve ids from com.evdanix.lorlevia.R against the receiver view.
 */
public fun View.findSubImage(): ImageView = findViewByIdCached(
  this,
  R.id.iv_sub,
ImageView::class.java)

public fun View.findSubText(): TextView = findViewByIdCached(
  this,
  R.id.tv_sub,
TextView::class.java)
