/*
 * Resolves four views of a study-direction screen. Each one has an Activity form and a Fragment
 * form, and both cast the receiver to AndroidExtensionsBase and pass it to one private lookup.
 * That lookup calls findViewByIdCached on the owner, passes the owner again as the first argument,
 * and adds a fixed id and the expected view class. Nothing is stored in this file. Each result is
 * nullable, so callers must handle a view that is not found.
 */
package app.ui.studydirection

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase. Every helper in
 * this file needs that, whether its receiver is an Activity or a Fragment.
 */
fun Activity.findStudyDirectionLayout(): ConstraintLayout? {
    this as AndroidExtensionsBase
    return findStudyDirectionLayout(this)
}

/**
 * The Fragment form shares the private lookup with the Activity form, so both resolve the same id
 * and differ only in receiver type.
 */
fun Fragment.findStudyDirectionLayout(): ConstraintLayout? {
    this as AndroidExtensionsBase
    return findStudyDirectionLayout(this)
}

/**
 * R here comes from com.evdanix.lorlevia, not com.evdanix.integral, so these ids must exist in that
 * module's resources.
 */
private fun findStudyDirectionLayout(owner: AndroidExtensionsBase): ConstraintLayout? {
    return owner.findViewByIdCached(owner, R.id.ctl_sku_study_direction, ConstraintLayout::class.java)
}

fun Activity.findSkuAngelImage(): ImageView? {
    this as AndroidExtensionsBase
    return findSkuAngelImage(this)
}

fun Fragment.findSkuAngelImage(): ImageView? {
    this as AndroidExtensionsBase
    return findSkuAngelImage(this)
}

private fun findSkuAngelImage(owner: AndroidExtensionsBase): ImageView? {
    return owner.findViewByIdCached(owner, R.id.iv_sku_angel, ImageView::class.java)
}

fun Activity.findChooseStudyDirectionText(): TextView? {
    this as AndroidExtensionsBase
    return findChooseStudyDirectionText(this)
}

fun Fragment.findChooseStudyDirectionText(): TextView? {
    this as AndroidExtensionsBase
    return findChooseStudyDirectionText(this)
}

/**
 * A mismatch between the class passed here and the real widget in the layout shows up in the
 * owner's lookup, not in this file.
 */
private fun findChooseStudyDirectionText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_choose_sku_study_direction, TextView::class.java)
}

fun Activity.findStudyDirectionSelectView(): View? {
    this as AndroidExtensionsBase
    return findStudyDirectionSelectView(this)
}

fun Fragment.findStudyDirectionSelectView(): View? {
    this as AndroidExtensionsBase
    return findStudyDirectionSelectView(this)
}

/**
 * The result is typed as plain View, so callers must cast it themselves to use any widget-specific
 * API.
 */
private fun findStudyDirectionSelectView(owner: AndroidExtensionsBase): View? {
    return owner.findViewByIdCached(owner, R.id.v_study_direction_select, View::class.java)
}
