package app.live.docview

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gensee.view.GSDocViewGx
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * 文档浏览区
 */
fun Activity.getDocView(): GSDocViewGx = findDocView(this as b_2)

/**
 * The cast to b_2 throws ClassCastException when this Fragment's class does not extend or
 * implement b_2; the Activity overload above has the same requirement.
 */
fun Fragment.getDocView(): GSDocViewGx = findDocView(this as b_2)

/**
 * Both overloads funnel here so the view ID and the expected class are written once.
 */
private fun findDocView(owner: b_2): GSDocViewGx = owner.findViewByIdCached(owner, R.id.cast_docView, GSDocViewGx::class.java)
