/*
 * Gives Activity and Fragment hosts typed access to the back, cancel and login TextViews by id.
 * Each public finder casts its host to AndroidExtensionsBase and calls findViewByIdCached with the
 * host, the id and TextView as the class. Every id has three finders with the same body: Activity,
 * Fragment and a private one on AndroidExtensionsBase.
 */
package login.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

//宿主转为缓存持有者，通过缓存查找视图
fun Activity.findBackText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_back, TextView::class.java) }

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Fragment is not an AndroidExtensionsBase; every public finder
 * here has the same requirement.
 */
fun Fragment.findBackText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_back, TextView::class.java) }

/**
 * This private receiver is already typed AndroidExtensionsBase, so it needs no cast and passes
 * itself as both holder and lookup owner.
 */
private fun AndroidExtensionsBase.findBackText(): TextView =
    findViewByIdCached(this, R.id.tv_back, TextView::class.java)

fun Activity.findCancelText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

fun Fragment.findCancelText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

private fun AndroidExtensionsBase.findCancelText(): TextView =
    findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * tv_login resolves against com.evdanix.lorlevia.R, so the host's layout has to carry that id for
 * the lookup to find it.
 */
fun Activity.findLoginText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_login, TextView::class.java) }

fun Fragment.findLoginText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_login, TextView::class.java) }

private fun AndroidExtensionsBase.findLoginText(): TextView =
    findViewByIdCached(this, R.id.tv_login, TextView::class.java)
