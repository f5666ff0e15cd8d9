/*
 * Gives typed access to seventeen views by R.id, each as an extension property on both Activity
 * and Fragment. Every public property casts its receiver to AndroidExtensionsBase and hands off to
 * a private extension on that type. That private extension calls findViewByIdCached with the
 * receiver, the id and the expected view class. No state is kept here, and any reuse of found
 * views depends only on findViewByIdCached.
 */
package recruit.ext

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R
import duia.lorlevia.core.view.RefreshFooter
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each view is reached through a private getter on AndroidExtensionsBase plus a public Activity and a Fragment
 * wrapper, and this pattern repeats for every id below. The lookup goes through findViewByIdCached
 * with the expected class, so a layout whose view under an id has a different type fails at the
 * lookup rather than later.
 */
@get:JvmName("getTitleLayout")
private val AndroidExtensionsBase.titleLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title, RelativeLayout::class.java)

/**
 * The cast has no check, so calling this on an Activity that is not an AndroidExtensionsBase throws
 * ClassCastException. Only hosts that implement AndroidExtensionsBase may use these properties.
 */
val Activity.titleLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).titleLayout

/**
 * For a Fragment the cast carries the same AndroidExtensionsBase requirement. The lookup also needs the fragment's
 * view hierarchy to exist, so call this only between view creation and view destruction.
 */
val Fragment.titleLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).titleLayout

/**
 * Extension properties have no backing field, so each read of recruitList calls findViewByIdCached
 * again. Whether the same RecyclerView object comes back without a new search is up to that
 * function alone.
 */
@get:JvmName("getRecruitList")
private val AndroidExtensionsBase.recruitList: RecyclerView
    get() = findViewByIdCached(this, R.id.rlv_recruit, RecyclerView::class.java)

/**
 * The private getter and both public wrappers compile to static getRecruitList methods whose first
 * parameter is the receiver. They differ in that parameter's type (AndroidExtensionsBase,
 * Activity, Fragment), so the names do not clash on the JVM.
 */
val Activity.recruitList: RecyclerView
    get() = (this as AndroidExtensionsBase).recruitList

val Fragment.recruitList: RecyclerView
    get() = (this as AndroidExtensionsBase).recruitList

/**
 * The result is typed as SmartRefreshLayout, so callers can use that library's refresh and
 * load-more methods directly without casting.
 */
@get:JvmName("getSmartRefresh")
private val AndroidExtensionsBase.smartRefresh: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.smart_refresh, SmartRefreshLayout::class.java)

val Activity.smartRefresh: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).smartRefresh

val Fragment.smartRefresh: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).smartRefresh

/**
 * The text views are typed as TextView, so callers can set text or listeners on the result
 * directly. A widget under the id that is not a TextView fails in the lookup instead.
 */
@get:JvmName("getAskText")
private val AndroidExtensionsBase.askText: TextView
    get() = findViewByIdCached(this, R.id.tv_ask, TextView::class.java)

val Activity.askText: TextView
    get() = (this as AndroidExtensionsBase).askText

val Fragment.askText: TextView
    get() = (this as AndroidExtensionsBase).askText

@get:JvmName("getCityText")
private val AndroidExtensionsBase.cityText: TextView
    get() = findViewByIdCached(this, R.id.tv_city, TextView::class.java)

val Activity.cityText: TextView
    get() = (this as AndroidExtensionsBase).cityText

val Fragment.cityText: TextView
    get() = (this as AndroidExtensionsBase).cityText

/**
 * searchKeyText is typed as TextView, not EditText, so only TextView members are available through
 * it without a further cast.
 */
@get:JvmName("getSearchKeyText")
private val AndroidExtensionsBase.searchKeyText: TextView
    get() = findViewByIdCached(this, R.id.tv_search_key, TextView::class.java)

val Activity.searchKeyText: TextView
    get() = (this as AndroidExtensionsBase).searchKeyText

val Fragment.searchKeyText: TextView
    get() = (this as AndroidExtensionsBase).searchKeyText

/**
 * topBgView and topLineView ask for plain View. Callers get only View members and must cast
 * themselves to reach anything more specific.
 */
@get:JvmName("getTopBgView")
private val AndroidExtensionsBase.topBgView: View
    get() = findViewByIdCached(this, R.id.view_top_bg, View::class.java)

val Activity.topBgView: View
    get() = (this as AndroidExtensionsBase).topBgView

val Fragment.topBgView: View
    get() = (this as AndroidExtensionsBase).topBgView

@get:JvmName("getTopLineView")
private val AndroidExtensionsBase.topLineView: View
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Activity.topLineView: View
    get() = (this as AndroidExtensionsBase).topLineView

val Fragment.topLineView: View
    get() = (this as AndroidExtensionsBase).topLineView

/**
 * The footer type here is RefreshFooter from duia.lorlevia.core.view, not a footer class from the
 * SmartRefreshLayout library. The view inflated under footer_recruit must be of that class.
 */
@get:JvmName("getFooterRecruit")
private val AndroidExtensionsBase.footerRecruit: RefreshFooter
    get() = findViewByIdCached(this, R.id.footer_recruit, RefreshFooter::class.java)

val Activity.footerRecruit: RefreshFooter
    get() = (this as AndroidExtensionsBase).footerRecruit

val Fragment.footerRecruit: RefreshFooter
    get() = (this as AndroidExtensionsBase).footerRecruit

/**
 * The four icons (askDownIcon, backIcon, cityDownIcon, searchIcon) are each fetched by their own
 * lookup, with no shared state between them.
 */
@get:JvmName("getAskDownIcon")
private val AndroidExtensionsBase.askDownIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_ask_down, ImageView::class.java)

val Activity.askDownIcon: ImageView
    get() = (this as AndroidExtensionsBase).askDownIcon

val Fragment.askDownIcon: ImageView
    get() = (this as AndroidExtensionsBase).askDownIcon

@get:JvmName("getBackIcon")
private val AndroidExtensionsBase.backIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

val Activity.backIcon: ImageView
    get() = (this as AndroidExtensionsBase).backIcon

val Fragment.backIcon: ImageView
    get() = (this as AndroidExtensionsBase).backIcon

@get:JvmName("getCityDownIcon")
private val AndroidExtensionsBase.cityDownIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_city_down, ImageView::class.java)

val Activity.cityDownIcon: ImageView
    get() = (this as AndroidExtensionsBase).cityDownIcon

val Fragment.cityDownIcon: ImageView
    get() = (this as AndroidExtensionsBase).cityDownIcon

@get:JvmName("getSearchIcon")
private val AndroidExtensionsBase.searchIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_search, ImageView::class.java)

val Activity.searchIcon: ImageView
    get() = (this as AndroidExtensionsBase).searchIcon

val Fragment.searchIcon: ImageView
    get() = (this as AndroidExtensionsBase).searchIcon

/**
 * topLayout is requested as LinearLayout, while titleLayout, chooseAskLayout and chooseCityLayout
 * are requested as RelativeLayout. Changing a container's class in the layout XML needs the
 * matching class literal changed here as well.
 */
@get:JvmName("getTopLayout")
private val AndroidExtensionsBase.topLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)

val Activity.topLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).topLayout

val Fragment.topLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).topLayout

/**
 * loadingLayout is typed as ProgressFrameLayout from com.evdanix.tool_core.view, so callers get
 * that class's own methods without casting.
 */
@get:JvmName("getLoadingLayout")
private val AndroidExtensionsBase.loadingLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.loading_layout, ProgressFrameLayout::class.java)

val Activity.loadingLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).loadingLayout

val Fragment.loadingLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).loadingLayout

/**
 * chooseAskLayout and chooseCityLayout follow the same three-part pattern, each with its own id.
 * Reading one never triggers a lookup of the other.
 */
@get:JvmName("getChooseAskLayout")
private val AndroidExtensionsBase.chooseAskLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_choose_ask, RelativeLayout::class.java)

val Activity.chooseAskLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).chooseAskLayout

val Fragment.chooseAskLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).chooseAskLayout

@get:JvmName("getChooseCityLayout")
private val AndroidExtensionsBase.chooseCityLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_choose_city, RelativeLayout::class.java)

/**
 * The Activity wrapper does not check for a null view or a missing id itself. Any such case is
 * decided inside findViewByIdCached.
 */
val Activity.chooseCityLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).chooseCityLayout

val Fragment.chooseCityLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).chooseCityLayout
