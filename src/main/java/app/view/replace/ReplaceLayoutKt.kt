package app.view.replace

import android.view.View
import android.widget.FrameLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

/**
 * Looks up the view with id fl_replace under this view, typed as FrameLayout.
 */
fun View.findReplaceLayout(): FrameLayout = findViewByIdCached(this, R.id.fl_replace, FrameLayout::class.java)
