/*
 * Exposes views found under fixed ids from AppIds as typed getters. Each of the 19 ids gets three
 * getters with the same name: one on Activity, one on Fragment and a private one on
 * AndroidExtensionsBase. The public pair casts its receiver and then makes the same
 * findViewByIdCached call as the private one, passing the receiver as owner, the id and the
 * expected class. No getter keeps state of its own, so whatever caching takes place sits behind
 * AndroidExtensionsBase.
 */
package bind.report.view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as AppIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The Activity and Fragment getters cast the receiver to AndroidExtensionsBase before looking up the view. An
 * Activity or Fragment that does not implement AndroidExtensionsBase fails here with a ClassCastException rather
 * than returning null. Any new screen that uses these getters has to implement AndroidExtensionsBase first.
 */
fun Activity.getTvCurrentBindLoginAccount(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_login_account, TextView::class.java)

/**
 * The Fragment version passes the Fragment itself as the owner of the lookup, not its root view.
 * The lookup therefore depends on how AndroidExtensionsBase reaches the Fragment's views, and calling it before the
 * Fragment has a view is not covered by anything shown here.
 */
fun Fragment.getTvCurrentBindLoginAccount(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_login_account, TextView::class.java)

/**
 * These private overloads take AndroidExtensionsBase directly, so the cast is not needed here. They use the same id
 * and class as the public pair above, and all three must change together if the layout id or the
 * view type changes.
 */
private fun AndroidExtensionsBase.getTvCurrentBindLoginAccount(): TextView =
    findViewByIdCached(this, AppIds.tv_current_bind_login_account, TextView::class.java)

/**
 * The title has its own id, separate from the value view above. Both are TextView, so swapping the
 * two ids still compiles, and only the id tells them apart.
 */
fun Activity.getTvCurrentBindLoginAccountTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_login_account_title, TextView::class.java)

/**
 * Like every Fragment getter here, the cast targets the Fragment object. The Fragment class
 * itself, not its host Activity, must implement AndroidExtensionsBase.
 */
fun Fragment.getTvCurrentBindLoginAccountTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_login_account_title, TextView::class.java)

/**
 * Private visibility keeps this overload inside the file, so callers elsewhere can only resolve
 * the Activity and Fragment versions.
 */
private fun AndroidExtensionsBase.getTvCurrentBindLoginAccountTitle(): TextView =
    findViewByIdCached(this, AppIds.tv_current_bind_login_account_title, TextView::class.java)

/**
 * Returns the view under the nick name id on the bind side, not the login side. The two ids differ
 * only in the bind/login part.
 */
fun Activity.getTvCurrentBindNickName(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_nick_name, TextView::class.java)

/**
 * Fragment lookup for the same id, with the Fragment as owner.
 */
fun Fragment.getTvCurrentBindNickName(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_nick_name, TextView::class.java)

/**
 * Inside this file, a call on a receiver that is both an Activity and an AndroidExtensionsBase
 * would match two extensions, with neither more specific. Kotlin rejects such a call as ambiguous,
 * so any call added here needs an explicit receiver type.
 */
private fun AndroidExtensionsBase.getTvCurrentBindNickName(): TextView =
    findViewByIdCached(this, AppIds.tv_current_bind_nick_name, TextView::class.java)

/**
 * Across every trio in this file, only the function name, the id and the class differ. The class
 * literal names the same type as the return type, so the two must be changed together.
 */
fun Activity.getTvCurrentBindNickNameTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_nick_name_title, TextView::class.java)

fun Fragment.getTvCurrentBindNickNameTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_nick_name_title, TextView::class.java)

/**
 * Private counterpart for the nick name title id.
 */
private fun AndroidExtensionsBase.getTvCurrentBindNickNameTitle(): TextView =
    findViewByIdCached(this, AppIds.tv_current_bind_nick_name_title, TextView::class.java)

/**
 * The last view of the bind group of ids. It is fetched as a TextView like the other bind fields.
 */
fun Activity.getTvCurrentBindTag(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_tag, TextView::class.java)

fun Fragment.getTvCurrentBindTag(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_bind_tag, TextView::class.java)

/**
 * Same call as the public pair, written on one line; the formatting has no effect on behaviour.
 */
private fun AndroidExtensionsBase.getTvCurrentBindTag(): TextView = findViewByIdCached(this, AppIds.tv_current_bind_tag, TextView::class.java)

/**
 * Each bind getter above has a login counterpart with a parallel id: account, account title, nick
 * name, nick name title and tag. Nothing in the code links the two groups, so changing one leaves
 * the other as it is.
 */
fun Activity.getTvCurrentLoginLoginAccount(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_login_account, TextView::class.java)

fun Fragment.getTvCurrentLoginLoginAccount(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_login_account, TextView::class.java)

private fun AndroidExtensionsBase.getTvCurrentLoginLoginAccount(): TextView =
    findViewByIdCached(this, AppIds.tv_current_login_login_account, TextView::class.java)

/**
 * The title view for the login account, the login counterpart of the bind account title.
 */
fun Activity.getTvCurrentLoginLoginAccountTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_login_account_title, TextView::class.java)

fun Fragment.getTvCurrentLoginLoginAccountTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_login_account_title, TextView::class.java)

private fun AndroidExtensionsBase.getTvCurrentLoginLoginAccountTitle(): TextView =
    findViewByIdCached(this, AppIds.tv_current_login_login_account_title, TextView::class.java)

/**
 * Login nick name value view, separate from its title below.
 */
fun Activity.getTvCurrentLoginNickName(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_nick_name, TextView::class.java)

fun Fragment.getTvCurrentLoginNickName(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_nick_name, TextView::class.java)

private fun AndroidExtensionsBase.getTvCurrentLoginNickName(): TextView =
    findViewByIdCached(this, AppIds.tv_current_login_nick_name, TextView::class.java)

/**
 * Login nick name title, matching the bind nick name title pattern.
 */
fun Activity.getTvCurrentLoginNickNameTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_nick_name_title, TextView::class.java)

fun Fragment.getTvCurrentLoginNickNameTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_nick_name_title, TextView::class.java)

private fun AndroidExtensionsBase.getTvCurrentLoginNickNameTitle(): TextView =
    findViewByIdCached(this, AppIds.tv_current_login_nick_name_title, TextView::class.java)

/**
 * Returns a container, not a TextView. The layout must declare a ConstraintLayout, or a subclass
 * of it, under this id, because the return type promises one.
 */
fun Activity.getClCurrentBind(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.cl_current_bind, ConstraintLayout::class.java)

fun Fragment.getClCurrentBind(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.cl_current_bind, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getClCurrentBind(): ConstraintLayout = findViewByIdCached(this, AppIds.cl_current_bind, ConstraintLayout::class.java)

/**
 * Login tag, declared after the bind container. The order of getters in this file has no effect on
 * lookup.
 */
fun Activity.getTvCurrentLoginTag(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_tag, TextView::class.java)

fun Fragment.getTvCurrentLoginTag(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_current_login_tag, TextView::class.java)

private fun AndroidExtensionsBase.getTvCurrentLoginTag(): TextView = findViewByIdCached(this, AppIds.tv_current_login_tag, TextView::class.java)

/**
 * The login-side container, also typed as ConstraintLayout.
 */
fun Activity.getClCurrentLogin(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.cl_current_login, ConstraintLayout::class.java)

fun Fragment.getClCurrentLogin(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.cl_current_login, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getClCurrentLogin(): ConstraintLayout = findViewByIdCached(this, AppIds.cl_current_login, ConstraintLayout::class.java)

/**
 * Returns a LinearLayout. If the layout's widget under this id changes type, both this class
 * literal and the return type of all three getters must follow.
 */
fun Activity.getLlChangeBindTip(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.ll_change_bind_tip, LinearLayout::class.java)

fun Fragment.getLlChangeBindTip(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.ll_change_bind_tip, LinearLayout::class.java)

private fun AndroidExtensionsBase.getLlChangeBindTip(): LinearLayout = findViewByIdCached(this, AppIds.ll_change_bind_tip, LinearLayout::class.java)

/**
 * TitleView comes from the tool_core module, while the id comes from the app's R through AppIds.
 * The lookup depends on both modules agreeing on this widget.
 */
fun Activity.getTitleviewWechatBindReport(): TitleView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.titleview_wechat_bind_report, TitleView::class.java)

/**
 * Fragment variant. The result is typed as TitleView, so callers can use its own methods without a
 * further cast.
 */
fun Fragment.getTitleviewWechatBindReport(): TitleView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.titleview_wechat_bind_report, TitleView::class.java)

private fun AndroidExtensionsBase.getTitleviewWechatBindReport(): TitleView =
    findViewByIdCached(this, AppIds.titleview_wechat_bind_report, TitleView::class.java)

/**
 * A subtitle TextView looked up through the same cached path as the rest.
 */
fun Activity.getTvBindInfoSubtitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_info_subtitle, TextView::class.java)

fun Fragment.getTvBindInfoSubtitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_info_subtitle, TextView::class.java)

private fun AndroidExtensionsBase.getTvBindInfoSubtitle(): TextView = findViewByIdCached(this, AppIds.tv_bind_info_subtitle, TextView::class.java)

/**
 * Fetched as a TextView. Any click handling is attached by callers, not here.
 */
fun Activity.getTvBindReportBack(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_back, TextView::class.java)

fun Fragment.getTvBindReportBack(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_back, TextView::class.java)

private fun AndroidExtensionsBase.getTvBindReportBack(): TextView = findViewByIdCached(this, AppIds.tv_bind_report_back, TextView::class.java)

/**
 * Same pattern for the change-bind id. Its id differs from the not-change id below only in the
 * final words.
 */
fun Activity.getTvBindReportChangeBind(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_change_bind, TextView::class.java)

fun Fragment.getTvBindReportChangeBind(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_change_bind, TextView::class.java)

private fun AndroidExtensionsBase.getTvBindReportChangeBind(): TextView =
    findViewByIdCached(this, AppIds.tv_bind_report_change_bind, TextView::class.java)

/**
 * Not-change id, paired in naming with the change-bind getter above.
 */
fun Activity.getTvBindReportNotChange(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_not_change, TextView::class.java)

fun Fragment.getTvBindReportNotChange(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_not_change, TextView::class.java)

private fun AndroidExtensionsBase.getTvBindReportNotChange(): TextView = findViewByIdCached(this, AppIds.tv_bind_report_not_change, TextView::class.java)

/**
 * Last of the 19 ids. Adding a view means adding all three getters in the same form.
 */
fun Activity.getTvBindReportSuccessTip(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_success_tip, TextView::class.java)

fun Fragment.getTvBindReportSuccessTip(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, AppIds.tv_bind_report_success_tip, TextView::class.java)

/**
 * Private counterpart, kept in line with the public pair above.
 */
private fun AndroidExtensionsBase.getTvBindReportSuccessTip(): TextView =
    findViewByIdCached(this, AppIds.tv_bind_report_success_tip, TextView::class.java)
