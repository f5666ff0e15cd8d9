package integral.wallet

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * A receiver that is not an AndroidExtensionsBase throws ClassCastException at this cast. The same applies to the
 * Fragment variant.
 */
val Activity.numText: TextView
        get() = (this as AndroidExtensionsBase).numText

val Fragment.numText: TextView
        get() = (this as AndroidExtensionsBase).numText

/**
 * This private inline extension is the single place where the id is bound for both the Activity
 * and Fragment getters.
 */
private inline val AndroidExtensionsBase.numText: TextView
        get() = findViewByIdCached(this, R.id.tv_num, TextView::class.java)
