/*
 * Gives any View seven typed lookups for a panel with a title, content, two buttons and divider
 * lines, each resolved through ViewFinder.findView.
 */
package living.bottom.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

val View.bottomCenterLine: View get() = ViewFinder.findView(this, R.id.bottom_center_line, View::class.java)

val View.bottomLine: View get() = ViewFinder.findView(this, R.id.bottom_line, View::class.java)

/**
 * The only container here; the lines are plain Views and the title, content and buttons are
 * TextViews.
 */
val View.bottomLl: LinearLayout get() = ViewFinder.findView(this, R.id.bottom_ll, LinearLayout::class.java)

val View.publicContent: TextView get() = ViewFinder.findView(this, R.id.public_content, TextView::class.java)

val View.publicLeftBtn: TextView get() = ViewFinder.findView(this, R.id.public_left_btn, TextView::class.java)

val View.publicRightBtn: TextView get() = ViewFinder.findView(this, R.id.public_right_btn, TextView::class.java)

val View.publicTitle: TextView get() = ViewFinder.findView(this, R.id.public_title, TextView::class.java)
