/*
 * Finds a RelativeLayout and two TextViews, with ids rl_bg, tv_pic and tv_shoot, under a given
 * View through ViewFinder.findView, so they work on any view that contains those ids.
 */
package community.picture.text

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

fun View.findBackgroundLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_bg, RelativeLayout::class.java)

fun View.findPicText(): TextView = ViewFinder.findView(this, R.id.tv_pic, TextView::class.java)

fun View.findShootText(): TextView = ViewFinder.findView(this, R.id.tv_shoot, TextView::class.java)
