/*
 * Gives Activity and Fragment typed access to views whose ids start with reload_dialog. No R class
 * is imported, so every id is written fully qualified. Each public function casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with that object as owner, along with the id
 * and the expected class. Each id also has a private AndroidExtensionsBase property that makes the
 * same call on this.
 */
package app.views.reload

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every lookup in this file uses duia.living.sdk.R ids, so the owner's layout must come from that
 * SDK. The cast fails for an Activity that is not an AndroidExtensionsBase.
 */
fun Activity.findBackText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java) }

/**
 * The Fragment form casts the Fragment itself and throws ClassCastException if it is not an
 * AndroidExtensionsBase.
 */
fun Fragment.findBackText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java) }

/**
 * Same reload_dialog_back id and TextView class as the two functions above.
 */
@get:JvmName("findBackTextCacheOwner")
private val AndroidExtensionsBase.findBackText: TextView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_back, TextView::class.java)

/**
 * reload_dialog_iv is returned as an ImageView because ImageView::class.java is passed.
 */
fun Activity.findIconImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java) }

fun Fragment.findIconImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java) }

/**
 * Repeats the reload_dialog_iv lookup with this as receiver and owner.
 */
@get:JvmName("findIconImageCacheOwner")
private val AndroidExtensionsBase.findIconImage: ImageView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_iv, ImageView::class.java)

/**
 * app.login.views has a findLineView of the same name that looks up v_line, so the import at the
 * call site decides which view is found.
 */
fun Activity.findLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_line, View::class.java) }

fun Fragment.findLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_line, View::class.java) }

/**
 * Same reload_dialog_line id and View class as the public functions.
 */
@get:JvmName("findLineViewCacheOwner")
private val AndroidExtensionsBase.findLineView: View
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_line, View::class.java)

/**
 * Looks up reload_dialog_reload as a TextView.
 */
fun Activity.findReloadText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java) }

fun Fragment.findReloadText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java) }

/**
 * Repeats the reload_dialog_reload lookup on this.
 */
@get:JvmName("findReloadTextCacheOwner")
private val AndroidExtensionsBase.findReloadText: TextView
    get() = findViewByIdCached(this, duia.living.sdk.R.id.reload_dialog_reload, TextView::class.java)
