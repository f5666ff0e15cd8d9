/*
 * Provides typed extension properties on View that look up children by id from the recruit
 * module's R class through ViewFinder.findView; they keep no state and need no call order.
 */
package ce0

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

val View.eduExperienceLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_edu_experience, RelativeLayout::class.java)

/**
 * Property names do not track the ids here: graduationTimeText reads tv_bysj while graduationText
 * reads tv_graduation, so check the id when editing either.
 */
val View.graduationTimeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_bysj, TextView::class.java)

val View.graduationText: TextView
    get() = ViewFinder.findView(this, R.id.tv_graduation, TextView::class.java)

val View.professionalText: TextView
    get() = ViewFinder.findView(this, R.id.tv_professional, TextView::class.java)

val View.schoolText: TextView
    get() = ViewFinder.findView(this, R.id.tv_school, TextView::class.java)

val View.majorText: TextView
    get() = ViewFinder.findView(this, R.id.tv_sxzy, TextView::class.java)

val View.schoolNameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_xxmc, TextView::class.java)

val View.bottomLineView: View
    get() = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)
