package integral.register.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

/**
 * The Activity and Fragment versions cast the receiver to b_2, so they only work on hosts that
 * implement b_2; any other host fails with a ClassCastException on first access.
 */
val Activity.inteRegisterSucDialogIv: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)
val Fragment.inteRegisterSucDialogIv: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)
/**
 * Private b_2 form of the same lookup, with no cast needed, for use where the receiver is already
 * known to be b_2.
 */
private val b_2.inteRegisterSucDialogIv: ImageView get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)

val Activity.inteRegisterSucDialogLl: LinearLayout get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)
val Fragment.inteRegisterSucDialogLl: LinearLayout get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)
private val b_2.inteRegisterSucDialogLl: LinearLayout get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)

val Activity.inteRegisterSucDialogNum: TextView get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)
val Fragment.inteRegisterSucDialogNum: TextView get() = (this as b_2).findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)
private val b_2.inteRegisterSucDialogNum: TextView get() = findViewByIdCached(this, R.id.inte_register_suc_dialog_num, TextView::class.java)

val Activity.intgRegisterSucDialogClose: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)
val Fragment.intgRegisterSucDialogClose: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)
private val b_2.intgRegisterSucDialogClose: ImageView get() = findViewByIdCached(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)

/**
 * Typed as plain View, so this id may be any widget and callers get only View methods.
 */
val Activity.intgRegisterSucDialogGoCenter: View get() = (this as b_2).findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
val Fragment.intgRegisterSucDialogGoCenter: View get() = (this as b_2).findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
private val b_2.intgRegisterSucDialogGoCenter: View get() = findViewByIdCached(this, R.id.intg_register_suc_dialog_go_center, View::class.java)
