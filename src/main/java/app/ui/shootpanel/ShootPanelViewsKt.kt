package app.ui.shootpanel

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Activity and Fragment callers are cast to AndroidExtensionsBase before the cached lookup, so the owner must
 * implement AndroidExtensionsBase or the call throws.
 */
public fun Activity.findTvPic(): TextView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_pic, TextView::class.java)
}

/**
 * For a Fragment the lookup goes through the same AndroidExtensionsBase owner as the Activity form, with the
 * Fragment itself as owner.
 */
public fun Fragment.findTvPic(): TextView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_pic, TextView::class.java)
}

/**
 * This private AndroidExtensionsBase form skips the cast because its receiver is already an AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findTvPic(): TextView? {
    return findViewByIdCached(this, R.id.tv_pic, TextView::class.java)
}

/**
 * rl_bg is typed as RelativeLayout, and that class must match the layout.
 */
public fun Activity.findRlBg(): RelativeLayout? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_bg, RelativeLayout::class.java)
}

public fun Fragment.findRlBg(): RelativeLayout? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_bg, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findRlBg(): RelativeLayout? {
    return findViewByIdCached(this, R.id.rl_bg, RelativeLayout::class.java)
}

/**
 * tv_shoot is looked up the same way as tv_pic, through its own id.
 */
public fun Activity.findTvShoot(): TextView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_shoot, TextView::class.java)
}

public fun Fragment.findTvShoot(): TextView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_shoot, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvShoot(): TextView? {
    return findViewByIdCached(this, R.id.tv_shoot, TextView::class.java)
}
