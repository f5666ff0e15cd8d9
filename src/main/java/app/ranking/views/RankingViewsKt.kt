/*
 * Gives Activity and Fragment receivers typed access to the ranking screen's views by resource id
 * from com.evdanix.cyleria.R. Each public getter casts its receiver to AndroidExtensionsBase and
 * passes itself, the id and the expected class to findViewByIdCached. Every Activity or Fragment
 * that uses these getters therefore has to implement AndroidExtensionsBase. Because the getters
 * are inline, each read repeats that call at the call site, and the getters store nothing
 * themselves. Most ids come in three forms: Activity, Fragment and a file-private
 * AndroidExtensionsBase one.
 */
package app.ranking.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Only this file-private form exists under the name titleLayout, so it can be read only inside
 * this file and only with an AndroidExtensionsBase receiver. The public getters for
 * rl_title_layout are declared further down under another name.
 */
private inline val AndroidExtensionsBase.titleLayout: RelativeLayout get() = findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)

/**
 * The same name, id and R class are declared in app.title.views, so an Activity.titleText call
 * resolves by whichever package is imported. Both declarations pass tv_title and TextView to
 * findViewByIdCached in the same way.
 */
inline val Activity.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
inline val Fragment.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
private inline val AndroidExtensionsBase.titleText: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Requested as plain View, so callers get only View members unless they cast.
 */
inline val Activity.topView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top, View::class.java)
inline val Fragment.topView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top, View::class.java)
private inline val AndroidExtensionsBase.topView: View get() = findViewByIdCached(this, R.id.view_top, View::class.java)

/**
 * Typed as View rather than an image type. The class passed to findViewByIdCached is what fixes
 * the static type a caller receives.
 */
inline val Activity.rankingShare: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_ranking_share, View::class.java)
inline val Fragment.rankingShare: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_ranking_share, View::class.java)
private inline val AndroidExtensionsBase.rankingShare: View get() = findViewByIdCached(this, R.id.ai_ranking_share, View::class.java)

inline val Activity.backImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
inline val Fragment.backImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
private inline val AndroidExtensionsBase.backImage: ImageView get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

inline val Activity.titleShareImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_share, ImageView::class.java)
inline val Fragment.titleShareImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_share, ImageView::class.java)
private inline val AndroidExtensionsBase.titleShareImage: ImageView get() = findViewByIdCached(this, R.id.iv_title_share, ImageView::class.java)

inline val Activity.topImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_top, ImageView::class.java)
inline val Fragment.topImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_top, ImageView::class.java)
private inline val AndroidExtensionsBase.topImage: ImageView get() = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

inline val Activity.warnImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_warn, ImageView::class.java)
inline val Fragment.warnImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_warn, ImageView::class.java)
private inline val AndroidExtensionsBase.warnImage: ImageView get() = findViewByIdCached(this, R.id.iv_warn, ImageView::class.java)

/**
 * The id carries an ll prefix, but the getter asks for RelativeLayout::class.java, and that
 * argument alone decides the returned type.
 */
inline val Activity.llTitleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_title_layout, RelativeLayout::class.java)
inline val Fragment.llTitleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_title_layout, RelativeLayout::class.java)
private inline val AndroidExtensionsBase.llTitleLayout: RelativeLayout get() = findViewByIdCached(this, R.id.ll_title_layout, RelativeLayout::class.java)

/**
 * rl_content here and rl_content_layout in the next group are separate ids, so rankingContent and
 * rlContentLayout can return different views.
 */
inline val Activity.rankingContent: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)
inline val Fragment.rankingContent: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)
private inline val AndroidExtensionsBase.rankingContent: RelativeLayout get() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

inline val Activity.rlContentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)
inline val Fragment.rlContentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)
private inline val AndroidExtensionsBase.rlContentLayout: RelativeLayout get() = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * These two getters read the same id as the private titleLayout getter and have no private AndroidExtensionsBase
 * form of their own.
 */
inline val Activity.rlTitlelayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)
inline val Fragment.rlTitlelayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)
