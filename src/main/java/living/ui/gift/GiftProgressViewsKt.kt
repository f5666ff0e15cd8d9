package living.ui.gift

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R
import duia.living.sdk.core.widget.CircleProgressbar

/**
 * Property view dropping : CircleProgressbar
 *
 * @property == findViewById(id.gift_progress)
 */
public val Activity.giftProgress: CircleProgressbar
    get() = getGiftProgress(this as b_2)

/**
 * The cast to b_2 throws ClassCastException if this Fragment does not implement b_2.
 */
public val Fragment.giftProgress: CircleProgressbar
    get() = getGiftProgress(this as b_2)

/**
 * Returns the view with id gift_progress as a CircleProgressbar, fetched through the owner's
 * findViewByIdCached.
 */
private fun getGiftProgress(owner: b_2): CircleProgressbar {
    return owner.findViewByIdCached(owner, R.id.gift_progress, CircleProgressbar::class.java)
}
