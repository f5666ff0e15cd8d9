package app.views.reload

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2

/**
 * Every lookup in this file uses duia.living.sdk.R ids, so the owner's layout must come from that
 * SDK. The cast fails for an Activity that is not a b_2.
 */
fun Activity.findBackText(): TextView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java) }

/**
 * The Fragment form caches under the Fragment, separately from its Activity.
 */
fun Fragment.findBackText(): TextView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java) }

/**
 * JvmName gives the private getter a distinct JVM name from the public extension functions.
 */
@get:JvmName("findBackTextCacheOwner")
private val b_2.findBackText: TextView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java)

fun Activity.findIconImage(): ImageView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java) }

fun Fragment.findIconImage(): ImageView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java) }

@get:JvmName("findIconImageCacheOwner")
private val b_2.findIconImage: ImageView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java)

/**
 * Typed as View, so no subtype is assumed for the divider id.
 */
fun Activity.findLineView(): View = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_line, View::class.java) }

fun Fragment.findLineView(): View = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_line, View::class.java) }

@get:JvmName("findLineViewCacheOwner")
private val b_2.findLineView: View
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_line, View::class.java)

/**
 * Same id pattern as the back text; the class argument sets the static return type, TextView.
 */
fun Activity.findReloadText(): TextView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java) }

fun Fragment.findReloadText(): TextView = (this as b_2).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java) }

@get:JvmName("findReloadTextCacheOwner")
private val b_2.findReloadText: TextView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java)
