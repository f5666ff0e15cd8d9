package community.picture.text

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.findViewByIdCached

/**
 * All three lookups are scoped to the receiver View and return the typed class named in each call.
 */
fun View.findBackgroundLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_bg, RelativeLayout::class.java)

fun View.findPicText(): TextView = findViewByIdCached(this, R.id.tv_pic, TextView::class.java)

fun View.findShootText(): TextView = findViewByIdCached(this, R.id.tv_shoot, TextView::class.java)
