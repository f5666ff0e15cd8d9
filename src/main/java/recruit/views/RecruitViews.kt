package recruit.views

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * @see com.evdanix.recruit.R.id.fl_recruit_root
 */
val Activity.flRecruitRoot: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)

/**
 * @see com.evdanix.recruit.R.id.fl_recruit_root
 */
val Fragment.flRecruitRoot: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)

/**
 * Only an AndroidExtensionsBase receiver is accepted. The public flRecruitRoot getters reach the same call by
 * casting, which fails at runtime for a receiver without AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findFlRecruitRoot() = findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)
