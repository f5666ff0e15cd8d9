package ce0

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

/**
 * These properties work on any View, so call them on the inflated education item root, not on the
 * parent list.
 */
val View.eduExperienceLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_edu_experience, RelativeLayout::class.java)

/**
 * The id suffix does not match the property name, so search by id rather than by name when editing
 * the layout.
 */
val View.graduationTimeText: TextView
    get() = findViewByIdCached(this, R.id.tv_bysj, TextView::class.java)

val View.graduationText: TextView
    get() = findViewByIdCached(this, R.id.tv_graduation, TextView::class.java)

val View.professionalText: TextView
    get() = findViewByIdCached(this, R.id.tv_professional, TextView::class.java)

val View.schoolText: TextView
    get() = findViewByIdCached(this, R.id.tv_school, TextView::class.java)

val View.majorText: TextView
    get() = findViewByIdCached(this, R.id.tv_sxzy, TextView::class.java)

val View.schoolNameText: TextView
    get() = findViewByIdCached(this, R.id.tv_xxmc, TextView::class.java)

val View.bottomLineView: View
    get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
