package app.edu.experience

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// 教育经历视图扩展集合，宿主需实现 AndroidExtensionsBase，由其缓存查找到的视图

inline fun Activity.getEduExperienceLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_edu_experience, RelativeLayout::class.java) }

/**
 * The Fragment is cast to AndroidExtensionsBase and passed as the lookup root, so the Fragment class itself must
 * implement AndroidExtensionsBase. Casting only the hosting Activity is not enough; a Fragment without AndroidExtensionsBase fails
 * here with ClassCastException.
 */
inline fun Fragment.getEduExperienceLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_edu_experience, RelativeLayout::class.java) }

/**
 * This private accessor uses the same id and type as the public pair above. Every lookup of
 * rl_edu_experience should go through findViewByIdCached with one class, so the layout type stays
 * the same for every caller.
 */
private inline val AndroidExtensionsBase.eduExperienceLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_edu_experience, RelativeLayout::class.java)

/**
 * tv_bysj is exposed as a TextView. Changing the view type in the layout means changing the class
 * argument here and in the Fragment and AndroidExtensionsBase variants.
 */
inline fun Activity.getGraduationDate(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_bysj, TextView::class.java) }

inline fun Fragment.getGraduationDate(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_bysj, TextView::class.java) }

private inline val AndroidExtensionsBase.graduationDate: TextView
    get() = findViewByIdCached(this, R.id.tv_bysj, TextView::class.java)

/**
 * Each id appears three times: for an Activity, a Fragment and AndroidExtensionsBase. When an id is renamed, all
 * three must change together.
 */
inline fun Activity.getGraduationLabel(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_graduation, TextView::class.java) }

inline fun Fragment.getGraduationLabel(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_graduation, TextView::class.java) }

private inline val AndroidExtensionsBase.graduationLabel: TextView
    get() = findViewByIdCached(this, R.id.tv_graduation, TextView::class.java)

inline fun Activity.getProfessionalText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_professional, TextView::class.java) }

inline fun Fragment.getProfessionalText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_professional, TextView::class.java) }

private inline val AndroidExtensionsBase.professionalText: TextView
    get() = findViewByIdCached(this, R.id.tv_professional, TextView::class.java)

inline fun Activity.getSchoolText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_school, TextView::class.java) }

inline fun Fragment.getSchoolText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_school, TextView::class.java) }

private inline val AndroidExtensionsBase.schoolText: TextView
    get() = findViewByIdCached(this, R.id.tv_school, TextView::class.java)

/**
 * tv_sxzy and tv_xxmc are separate ids from tv_professional and tv_school, so each pair is looked
 * up independently.
 */
inline fun Activity.getStudiedMajorText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_sxzy, TextView::class.java) }

inline fun Fragment.getStudiedMajorText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_sxzy, TextView::class.java) }

private inline val AndroidExtensionsBase.studiedMajorText: TextView
    get() = findViewByIdCached(this, R.id.tv_sxzy, TextView::class.java)

inline fun Activity.getSchoolNameText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_xxmc, TextView::class.java) }

inline fun Fragment.getSchoolNameText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_xxmc, TextView::class.java) }

private inline val AndroidExtensionsBase.schoolNameText: TextView
    get() = findViewByIdCached(this, R.id.tv_xxmc, TextView::class.java)

/**
 * The bottom line is typed as a plain View, so callers get only View members without a cast.
 */
inline fun Activity.getBottomLineView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_bottom_line, View::class.java) }

inline fun Fragment.getBottomLineView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_bottom_line, View::class.java) }

private inline val AndroidExtensionsBase.bottomLineView: View
    get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
