/*
 * Exposes five views of one dialog layout, each through three properties: one on Activity, one on
 * Fragment and a private one on AndroidExtensionsBase. Every property hands its receiver as owner,
 * plus a resource id and the expected class, to findViewByIdCached, and all three forms for a view
 * share the same id and class.
 */
package integral.register.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The Activity and Fragment versions cast the receiver to AndroidExtensionsBase, so they only work on hosts that
 * implement AndroidExtensionsBase; any other host fails with a ClassCastException on first access.
 */
val Activity.inteRegisterSucDialogIv: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)
/**
 * Passes the Fragment itself as the owner, so lookups are made through that Fragment rather than
 * its hosting Activity.
 */
val Fragment.inteRegisterSucDialogIv: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)
/**
 * Private AndroidExtensionsBase form of the same lookup, with no cast needed, for use where the receiver is already
 * known to be AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.inteRegisterSucDialogIv: ImageView get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)

/**
 * The class argument and the declared type are both LinearLayout; if the layout widget changes
 * type, update both together in all three forms.
 */
val Activity.inteRegisterSucDialogLl: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)
val Fragment.inteRegisterSucDialogLl: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)
/**
 * Same id and class as the two public forms above; keep the three in step when editing any of
 * them.
 */
private val AndroidExtensionsBase.inteRegisterSucDialogLl: LinearLayout get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)

val Activity.inteRegisterSucDialogNum: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)
val Fragment.inteRegisterSucDialogNum: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)
private val AndroidExtensionsBase.inteRegisterSucDialogNum: TextView get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)

/**
 * This id and the next one begin with intg_ while the three above begin with inte_, so each
 * property must keep the exact prefix its id uses.
 */
val Activity.intgRegisterSucDialogClose: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)
val Fragment.intgRegisterSucDialogClose: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)
private val AndroidExtensionsBase.intgRegisterSucDialogClose: ImageView get() = findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)

/**
 * Declared as a plain View, so callers get only View members here unless they cast.
 */
val Activity.intgRegisterSucDialogGoCenter: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
val Fragment.intgRegisterSucDialogGoCenter: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
private val AndroidExtensionsBase.intgRegisterSucDialogGoCenter: View get() = findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
