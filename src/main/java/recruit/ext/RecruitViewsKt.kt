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
import com.kanyun.kace.b_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each view is reached through a private getter on b_2 plus a public Activity and a Fragment
 * wrapper, and this pattern repeats for every id below. The lookup goes through findViewByIdCached
 * with the expected class, so a layout whose view under an id has a different type fails at the
 * lookup rather than later.
 */
@get:JvmName("getTitleLayout")
private val b_2.titleLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title, RelativeLayout::class.java)

/**
 * The cast has no check, so calling this on an Activity that is not a b_2 throws
 * ClassCastException. Only hosts that implement b_2 may use these properties.
 */
val Activity.titleLayout: RelativeLayout
    get() = (this as b_2).titleLayout

/**
 * For a Fragment the cast carries the same b_2 requirement. The lookup also needs the fragment's
 * view hierarchy to exist, so call this only between view creation and view destruction.
 */
val Fragment.titleLayout: RelativeLayout
    get() = (this as b_2).titleLayout

/**
 * Renaming the id in the layout must be matched here as well. The getter names the R field
 * directly, so only a changed type would slip past the compiler.
 */
@get:JvmName("getRecruitList")
private val b_2.recruitList: RecyclerView
    get() = findViewByIdCached(this, R.id.rlv_recruit, RecyclerView::class.java)

val Activity.recruitList: RecyclerView
    get() = (this as b_2).recruitList

val Fragment.recruitList: RecyclerView
    get() = (this as b_2).recruitList

@get:JvmName("getSmartRefresh")
private val b_2.smartRefresh: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.smart_refresh, SmartRefreshLayout::class.java)

val Activity.smartRefresh: SmartRefreshLayout
    get() = (this as b_2).smartRefresh

val Fragment.smartRefresh: SmartRefreshLayout
    get() = (this as b_2).smartRefresh

@get:JvmName("getAskText")
private val b_2.askText: TextView
    get() = findViewByIdCached(this, R.id.tv_ask, TextView::class.java)

val Activity.askText: TextView
    get() = (this as b_2).askText

val Fragment.askText: TextView
    get() = (this as b_2).askText

@get:JvmName("getCityText")
private val b_2.cityText: TextView
    get() = findViewByIdCached(this, R.id.tv_city, TextView::class.java)

val Activity.cityText: TextView
    get() = (this as b_2).cityText

val Fragment.cityText: TextView
    get() = (this as b_2).cityText

@get:JvmName("getSearchKeyText")
private val b_2.searchKeyText: TextView
    get() = findViewByIdCached(this, R.id.tv_search_key, TextView::class.java)

val Activity.searchKeyText: TextView
    get() = (this as b_2).searchKeyText

val Fragment.searchKeyText: TextView
    get() = (this as b_2).searchKeyText

@get:JvmName("getTopBgView")
private val b_2.topBgView: View
    get() = findViewByIdCached(this, R.id.view_top_bg, View::class.java)

val Activity.topBgView: View
    get() = (this as b_2).topBgView

val Fragment.topBgView: View
    get() = (this as b_2).topBgView

@get:JvmName("getTopLineView")
private val b_2.topLineView: View
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Activity.topLineView: View
    get() = (this as b_2).topLineView

val Fragment.topLineView: View
    get() = (this as b_2).topLineView

/**
 * RefreshFooter is the recruit module's own class. The id must point to that exact class in the
 * layout, not to a generic SmartRefresh footer, or the typed lookup fails.
 */
@get:JvmName("getFooterRecruit")
private val b_2.footerRecruit: RefreshFooter
    get() = findViewByIdCached(this, R.id.footer_recruit, RefreshFooter::class.java)

val Activity.footerRecruit: RefreshFooter
    get() = (this as b_2).footerRecruit

val Fragment.footerRecruit: RefreshFooter
    get() = (this as b_2).footerRecruit

@get:JvmName("getAskDownIcon")
private val b_2.askDownIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_ask_down, ImageView::class.java)

val Activity.askDownIcon: ImageView
    get() = (this as b_2).askDownIcon

val Fragment.askDownIcon: ImageView
    get() = (this as b_2).askDownIcon

@get:JvmName("getBackIcon")
private val b_2.backIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

val Activity.backIcon: ImageView
    get() = (this as b_2).backIcon

val Fragment.backIcon: ImageView
    get() = (this as b_2).backIcon

@get:JvmName("getCityDownIcon")
private val b_2.cityDownIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_city_down, ImageView::class.java)

val Activity.cityDownIcon: ImageView
    get() = (this as b_2).cityDownIcon

val Fragment.cityDownIcon: ImageView
    get() = (this as b_2).cityDownIcon

@get:JvmName("getSearchIcon")
private val b_2.searchIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_search, ImageView::class.java)

val Activity.searchIcon: ImageView
    get() = (this as b_2).searchIcon

val Fragment.searchIcon: ImageView
    get() = (this as b_2).searchIcon

@get:JvmName("getTopLayout")
private val b_2.topLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)

val Activity.topLayout: LinearLayout
    get() = (this as b_2).topLayout

val Fragment.topLayout: LinearLayout
    get() = (this as b_2).topLayout

/**
 * ProgressFrameLayout comes from tool_core. Swapping the layout's loading view for another class
 * breaks this typed lookup.
 */
@get:JvmName("getLoadingLayout")
private val b_2.loadingLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.loading_layout, ProgressFrameLayout::class.java)

val Activity.loadingLayout: ProgressFrameLayout
    get() = (this as b_2).loadingLayout

val Fragment.loadingLayout: ProgressFrameLayout
    get() = (this as b_2).loadingLayout

@get:JvmName("getChooseAskLayout")
private val b_2.chooseAskLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_choose_ask, RelativeLayout::class.java)

val Activity.chooseAskLayout: RelativeLayout
    get() = (this as b_2).chooseAskLayout

val Fragment.chooseAskLayout: RelativeLayout
    get() = (this as b_2).chooseAskLayout

@get:JvmName("getChooseCityLayout")
private val b_2.chooseCityLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_choose_city, RelativeLayout::class.java)

val Activity.chooseCityLayout: RelativeLayout
    get() = (this as b_2).chooseCityLayout

val Fragment.chooseCityLayout: RelativeLayout
    get() = (this as b_2).chooseCityLayout
