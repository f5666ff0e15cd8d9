package app.sub.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Both lookups resolve ids from com.evdanix.lorlevia.R against the receiver view.
 */
public fun View.findSubImage(): ImageView = ViewFinder.findView(
  this,
  R.id.iv_sub,
ImageView::class.java)

public fun View.findSubText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_sub,
TextView::class.java)
