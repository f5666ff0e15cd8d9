package app.live.docview

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gensee.view.GSDocViewGx
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * 文档浏览区
 */
fun Activity.getDocView(): GSDocViewGx = findDocView(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException when this Fragment's class does not extend or
 * implement AndroidExtensionsBase; the Activity overload above has the same requirement.
 */
fun Fragment.getDocView(): GSDocViewGx = findDocView(this as AndroidExtensionsBase)

/**
 * Both overloads funnel here so the view ID and the expected class are written once.
 */
private fun findDocView(owner: AndroidExtensionsBase): GSDocViewGx = owner.findViewByIdCached(owner, R.id.cast_docView, GSDocViewGx::class.java)
