package app.ui.floatwindow

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

////////activity findview

fun Activity.findFloatWindowImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.inte_act_float_window_iv, ImageView::class.java) }

////////frgament findview

fun Fragment.findFloatWindowImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.inte_act_float_window_iv, ImageView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findFloatWindowImage(): ImageView = findViewByIdCached(this, R.id.inte_act_float_window_iv, ImageView::class.java)
////////activity findview

fun Activity.findFloatWindowText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.inte_act_float_window_tv, TextView::class.java) }

////////frgament findview

fun Fragment.findFloatWindowText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.inte_act_float_window_tv, TextView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findFloatWindowText(): TextView = findViewByIdCached(this, R.id.inte_act_float_window_tv, TextView::class.java)
////////activity findview

fun Activity.findFloatWindowLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.intg_act_float_window_ll, RelativeLayout::class.java) }


////////frgament findview

fun Fragment.findFloatWindowLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.intg_act_float_window_ll, RelativeLayout::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findFloatWindowLayout(): RelativeLayout = findViewByIdCached(this, R.id.intg_act_float_window_ll, RelativeLayout::class.java)
