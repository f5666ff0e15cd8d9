package app.sub.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.g_2

/**
 * Both lookups resolve ids from com.evdanix.lorlevia.R against the receiver view.
 */
public fun View.findSubImage(): ImageView = g_2.a(
  this,
  R.id.iv_sub,
ImageView::class.java)

public fun View.findSubText(): TextView = g_2.a(
  this,
  R.id.tv_sub,
TextView::class.java)
