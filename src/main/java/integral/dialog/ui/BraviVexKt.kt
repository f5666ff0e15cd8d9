package integral.dialog.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// View lookups cached per activity or fragment.

private fun AndroidExtensionsBase.getTvTitle(): TextView =
    findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The receiver is cast to AndroidExtensionsBase and throws if it does not implement it.
 */
public fun Activity.getTvTitle(): TextView = (this as AndroidExtensionsBase).getTvTitle()

public fun Fragment.getTvTitle(): TextView = (this as AndroidExtensionsBase).getTvTitle()

private fun AndroidExtensionsBase.getTvContent(): TextView =
    findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * The tv_content lookup has a TextView return type, so the layout view must be a TextView.
 */
public fun Activity.getTvContent(): TextView = (this as AndroidExtensionsBase).getTvContent()

public fun Fragment.getTvContent(): TextView = (this as AndroidExtensionsBase).getTvContent()

private fun AndroidExtensionsBase.getTvCancel(): TextView =
    findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * tv_cancel resolves against com.evdanix.integral.R, so another module's id with the same name is not
 * picked up.
 */
public fun Activity.getTvCancel(): TextView = (this as AndroidExtensionsBase).getTvCancel()

public fun Fragment.getTvCancel(): TextView = (this as AndroidExtensionsBase).getTvCancel()

private fun AndroidExtensionsBase.getVLine(): View =
    findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * This getVLine uses the integral module's v_line, while the wechat file's getVLine uses
 * com.evdanix_mock's v_line. They live in different packages, so the import decides which one is
 * called.
 */
public fun Activity.getVLine(): View = (this as AndroidExtensionsBase).getVLine()

public fun Fragment.getVLine(): View = (this as AndroidExtensionsBase).getVLine()

private fun AndroidExtensionsBase.getLlBtnLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_btn_layout, LinearLayout::class.java)

/**
 * ll_btn_layout must be a LinearLayout in the inflated layout.
 */
public fun Activity.getLlBtnLayout(): LinearLayout = (this as AndroidExtensionsBase).getLlBtnLayout()

public fun Fragment.getLlBtnLayout(): LinearLayout = (this as AndroidExtensionsBase).getLlBtnLayout()
