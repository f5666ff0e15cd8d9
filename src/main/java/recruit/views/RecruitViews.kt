package recruit.views

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.b_2

/**
 * @see com.evdanix.recruit.R.id.fl_recruit_root
 */
val Activity.flRecruitRoot: FrameLayout
    get() = (this as b_2).findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)

/**
 * @see com.evdanix.recruit.R.id.fl_recruit_root
 */
val Fragment.flRecruitRoot: FrameLayout
    get() = (this as b_2).findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)

/**
 * Only a b_2 receiver is accepted. The public flRecruitRoot getters reach the same call by
 * casting, which fails at runtime for a receiver without b_2.
 */
private fun b_2.findFlRecruitRoot() = findViewByIdCached(this, R.id.fl_recruit_root, FrameLayout::class.java)
