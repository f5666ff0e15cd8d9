package living.ui.gift

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.core.widget.CircleProgressbar

/**
 * Property view dropping : CircleProgressbar
 *
 * @property == findViewById(id.gift_progress)
 */
public val Activity.giftProgress: CircleProgressbar
    get() = getGiftProgress(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Fragment does not implement AndroidExtensionsBase.
 */
public val Fragment.giftProgress: CircleProgressbar
    get() = getGiftProgress(this as AndroidExtensionsBase)

/**
 * Returns the view with id gift_progress as a CircleProgressbar, fetched through the owner's
 * findViewByIdCached.
 */
private fun getGiftProgress(owner: AndroidExtensionsBase): CircleProgressbar {
    return owner.findViewByIdCached(owner, R.id.gift_progress, CircleProgressbar::class.java)
}
