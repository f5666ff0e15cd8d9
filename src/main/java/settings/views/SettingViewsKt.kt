/*
 * Exposes the settings screen's child views as nullable extension properties, each bound to one
 * fixed R.id and one expected view class. Every ID appears in three forms: an Activity getter, a
 * Fragment getter and a file-private getter on AndroidExtensionsBase. The public getters cast
 * their receiver to AndroidExtensionsBase and pass that same object as both receiver and first
 * argument of findViewByIdCached, so lookup and caching belong to that owner instance. The
 * properties keep no state of their own, and every read goes back through the owner. The three
 * forms of an ID are scattered through the file rather than grouped, so changing an ID or its view
 * class means finding and editing all three getters.
 */
package settings.views

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Settings screen view accessors, resolved through the kace view cache of the owning Activity or Fragment.

private val AndroidExtensionsBase.cacheNextIcon: ImageView?
  get() = findViewByIdCached(this, R.id.iv_cache_next, ImageView::class.java)

/**
 * Kotlin does not check this cast at compile time, so the Activity subclass must implement
 * AndroidExtensionsBase or the first read throws ClassCastException. The getter has no backing
 * field, so every read repeats both the cast and the cached lookup.
 */
val Activity.userSettingWeichatRow: RelativeLayout?
  get() {
    // The cast does not create a new object: owner and this are the same instance. It is passed
    // twice below because findViewByIdCached takes the owner both as its receiver and as its first
    // argument.
    val owner = this as AndroidExtensionsBase
    // This ID is not act_user_setting_wechat_bind_rl, which appears further down. Both return a
    // RelativeLayout, so swapping them still compiles but reaches a different view.
    return owner.findViewByIdCached(owner, R.id.user_setting_weichat_rl, RelativeLayout::class.java)
  }

/**
 * The ImageView class argument sets the static return type. If the layout gives
 * iv_wechat_bind_next another view type, all three getters for this ID must change together.
 */
val Activity.wechatBindNextIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_wechat_bind_next, ImageView::class.java)
  }

/**
 * The Fragment form applies the cast to the Fragment itself, not to its host Activity. The
 * Fragment class must implement AndroidExtensionsBase, and it does not qualify just because its
 * Activity does.
 */
val Fragment.userSettingWeichatRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_weichat_rl, RelativeLayout::class.java)
  }

/**
 * Same ID and class as the Activity form above. Only the receiver differs, so the view is looked
 * up through the Fragment's own cache rather than the Activity's.
 */
val Fragment.wechatBindNextIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_wechat_bind_next, ImageView::class.java)
  }

/**
 * The file-private form is for a receiver already typed as AndroidExtensionsBase, so it needs no
 * cast. Code outside this file cannot see it and reaches this view only through the Activity or
 * Fragment getter.
 */
private val AndroidExtensionsBase.userSettingWeichatRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_weichat_rl, RelativeLayout::class.java)

private val AndroidExtensionsBase.wechatBindNextIcon: ImageView?
  get() = findViewByIdCached(this, R.id.iv_wechat_bind_next, ImageView::class.java)

/**
 * The result is nullable, so callers must use a safe call or a null check before touching the row.
 */
val Activity.userSettingZanRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_zan_rl, RelativeLayout::class.java)
  }

/**
 * This is the only getter typed as TitleView, a class from tool_core. Callers get that type
 * directly and need no further cast to use its members.
 */
val Activity.mesettingTitleView: TitleView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.mesetting_title_view, TitleView::class.java)
  }

/**
 * Fragment counterpart of the Activity getter above. Kotlin picks an extension by the static type
 * of the receiver, so a value typed only as Context or View cannot use either form.
 */
val Fragment.userSettingZanRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_zan_rl, RelativeLayout::class.java)
  }

val Fragment.mesettingTitleView: TitleView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.mesetting_title_view, TitleView::class.java)
  }

/**
 * The private getter shares its name with the public ones but takes a different receiver type. Its
 * visibility keeps it from clashing with them at call sites in other files.
 */
private val AndroidExtensionsBase.userSettingZanRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_zan_rl, RelativeLayout::class.java)

private val AndroidExtensionsBase.mesettingTitleView: TitleView?
  get() = findViewByIdCached(this, R.id.mesetting_title_view, TitleView::class.java)

/**
 * view_Recommend is a TextView, act_Recommend an ImageView and act_Recommend_rl a RelativeLayout.
 * The three IDs differ only by prefix or suffix, so check the class argument when copying one of
 * these getters.
 */
val Activity.recommendText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_Recommend, TextView::class.java)
  }

/**
 * The property name follows the resource ID as spelled. Renaming the property leaves the layout
 * untouched, but renaming the ID means editing this getter and its two counterparts.
 */
val Activity.permissonRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.permisson_rl, RelativeLayout::class.java)
  }

val Fragment.recommendText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_Recommend, TextView::class.java)
  }

val Fragment.permissonRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.permisson_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.recommendText: TextView?
  get() = findViewByIdCached(this, R.id.view_Recommend, TextView::class.java)

private val AndroidExtensionsBase.permissonRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.permisson_rl, RelativeLayout::class.java)

/**
 * Returns a TextView. The getter only exposes the view; any text it shows is set elsewhere.
 */
val Activity.aboutDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_about_duia, TextView::class.java)
  }

/**
 * Row for rl_cache_delete. tv_cache and tv_cache_size below are two separate TextView IDs, so
 * reading one getter never returns the other view.
 */
val Activity.cacheDeleteRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_cache_delete, RelativeLayout::class.java)
  }

val Fragment.aboutDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_about_duia, TextView::class.java)
  }

val Fragment.cacheDeleteRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_cache_delete, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.aboutDuiaText: TextView?
  get() = findViewByIdCached(this, R.id.view_about_duia, TextView::class.java)

private val AndroidExtensionsBase.cacheDeleteRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.rl_cache_delete, RelativeLayout::class.java)

/**
 * aptitudeTitleText and aptitudeRow use different IDs with different classes: a TextView here and
 * a RelativeLayout under aptitude_rl.
 */
val Activity.aptitudeTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_aptitude_title, TextView::class.java)
  }

/**
 * rl_infoCollection and rl_sdkCollection are sibling RelativeLayout IDs. Their title TextViews
 * have separate IDs and separate getters.
 */
val Activity.infoCollectionRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_infoCollection, RelativeLayout::class.java)
  }

val Fragment.aptitudeTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_aptitude_title, TextView::class.java)
  }

val Fragment.infoCollectionRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_infoCollection, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.aptitudeTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_aptitude_title, TextView::class.java)

private val AndroidExtensionsBase.infoCollectionRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.rl_infoCollection, RelativeLayout::class.java)

/**
 * The ID uses mixed case (view_infoCollection_title). R.id names are case-sensitive, so the
 * spelling must match the layout exactly.
 */
val Activity.infoCollectionTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_infoCollection_title, TextView::class.java)
  }

val Activity.sdkCollectionRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_sdkCollection, RelativeLayout::class.java)
  }

val Fragment.infoCollectionTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_infoCollection_title, TextView::class.java)
  }

val Fragment.sdkCollectionRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_sdkCollection, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.infoCollectionTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_infoCollection_title, TextView::class.java)

private val AndroidExtensionsBase.sdkCollectionRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.rl_sdkCollection, RelativeLayout::class.java)

val Activity.logDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_log_duia, TextView::class.java)
  }

/**
 * tv_cache, not tv_cache_size. The two getters differ only by the word Size, and both return
 * TextView, so a mix-up is not caught at compile time.
 */
val Activity.cacheText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_cache, TextView::class.java)
  }

val Fragment.logDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_log_duia, TextView::class.java)
  }

val Fragment.cacheText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_cache, TextView::class.java)
  }

private val AndroidExtensionsBase.logDuiaText: TextView?
  get() = findViewByIdCached(this, R.id.view_log_duia, TextView::class.java)

private val AndroidExtensionsBase.cacheText: TextView?
  get() = findViewByIdCached(this, R.id.tv_cache, TextView::class.java)

val Activity.logoutDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_logout_duia, TextView::class.java)
  }

/**
 * TextView under tv_cache_size. See the note on tv_cache for the near-identical getter.
 */
val Activity.cacheSizeText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_cache_size, TextView::class.java)
  }

val Fragment.logoutDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_logout_duia, TextView::class.java)
  }

val Fragment.cacheSizeText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_cache_size, TextView::class.java)
  }

private val AndroidExtensionsBase.logoutDuiaText: TextView?
  get() = findViewByIdCached(this, R.id.view_logout_duia, TextView::class.java)

private val AndroidExtensionsBase.cacheSizeText: TextView?
  get() = findViewByIdCached(this, R.id.tv_cache_size, TextView::class.java)

/**
 * Activity getter for view_msg_obtain. Its Fragment and private forms appear further down,
 * interleaved with unrelated IDs.
 */
val Activity.msgObtainText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_msg_obtain, TextView::class.java)
  }

/**
 * The TextView for tv_wechat_bind_status is separate from view_wechat_bind, which is also a
 * TextView. Both names contain the same words, so check the ID before use.
 */
val Activity.wechatBindStatusText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_wechat_bind_status, TextView::class.java)
  }

val Fragment.msgObtainText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_msg_obtain, TextView::class.java)
  }

/**
 * ImageView under act_Recommend, not to be confused with the TextView under view_Recommend.
 */
val Activity.recommendIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_Recommend, ImageView::class.java)
  }

val Fragment.wechatBindStatusText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_wechat_bind_status, TextView::class.java)
  }

private val AndroidExtensionsBase.msgObtainText: TextView?
  get() = findViewByIdCached(this, R.id.view_msg_obtain, TextView::class.java)

val Fragment.recommendIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_Recommend, ImageView::class.java)
  }

private val AndroidExtensionsBase.wechatBindStatusText: TextView?
  get() = findViewByIdCached(this, R.id.tv_wechat_bind_status, TextView::class.java)

/**
 * The result is a TextView for view_net_set. The matching row container is
 * act_user_setting_net_rl, reached through userSettingNetRow.
 */
val Activity.netSetText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_net_set, TextView::class.java)
  }

private val AndroidExtensionsBase.recommendIcon: ImageView?
  get() = findViewByIdCached(this, R.id.act_Recommend, ImageView::class.java)

/**
 * ImageView for the umeng_res ID. The property name keeps the ID's wording unchanged.
 */
val Activity.umengResIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.umeng_res, ImageView::class.java)
  }

val Fragment.netSetText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_net_set, TextView::class.java)
  }

/**
 * RelativeLayout under act_Recommend_rl. Among the three Recommend getters, only this one returns
 * a row container.
 */
val Activity.recommendRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_Recommend_rl, RelativeLayout::class.java)
  }

val Fragment.umengResIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.umeng_res, ImageView::class.java)
  }

private val AndroidExtensionsBase.netSetText: TextView?
  get() = findViewByIdCached(this, R.id.view_net_set, TextView::class.java)

val Fragment.recommendRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_Recommend_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.umengResIcon: ImageView?
  get() = findViewByIdCached(this, R.id.umeng_res, ImageView::class.java)

/**
 * TextView for view_permisson_title. The row for this ID group is permisson_rl, returned by
 * permissonRow.
 */
val Activity.permissonTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_permisson_title, TextView::class.java)
  }

private val AndroidExtensionsBase.recommendRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.act_Recommend_rl, RelativeLayout::class.java)

val Activity.userSettingAboutRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_about_rl, RelativeLayout::class.java)
  }

val Fragment.permissonTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_permisson_title, TextView::class.java)
  }

/**
 * This is the only getter typed as LinearLayout; every other container getter here returns
 * RelativeLayout. Code that treats all rows as RelativeLayout must handle act_setting_login_out
 * separately.
 */
val Activity.loginOutLayout: LinearLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_setting_login_out, LinearLayout::class.java)
  }

val Fragment.userSettingAboutRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_about_rl, RelativeLayout::class.java)
  }

val Fragment.loginOutLayout: LinearLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_setting_login_out, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.permissonTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_permisson_title, TextView::class.java)

private val AndroidExtensionsBase.userSettingAboutRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_about_rl, RelativeLayout::class.java)

private val AndroidExtensionsBase.loginOutLayout: LinearLayout?
  get() = findViewByIdCached(this, R.id.act_setting_login_out, LinearLayout::class.java)

/**
 * TextView title for the sdkCollection group. Its row is rl_sdkCollection, read through
 * sdkCollectionRow.
 */
val Activity.sdkCollectionTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_sdkCollection_title, TextView::class.java)
  }

/**
 * user_setting_beianhao_rl is the RelativeLayout and user_setting_beianhao_tv the TextView. The
 * two getters differ only by the Row or Text suffix.
 */
val Activity.beianhaoRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_beianhao_rl, RelativeLayout::class.java)
  }

val Fragment.sdkCollectionTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_sdkCollection_title, TextView::class.java)
  }

private val AndroidExtensionsBase.sdkCollectionTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_sdkCollection_title, TextView::class.java)

/**
 * The property name userCenterReplayRow does not mirror the ID act_user_center_new_replay word for
 * word, so search by ID when tracing which layout element this reads.
 */
val Activity.userCenterReplayRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_center_new_replay, RelativeLayout::class.java)
  }

val Fragment.beianhaoRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_beianhao_rl, RelativeLayout::class.java)
  }

val Fragment.userCenterReplayRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_center_new_replay, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.beianhaoRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_beianhao_rl, RelativeLayout::class.java)

/**
 * The ID keeps the spelling verson, as do view_verson_code_title and user_setting_verson_rl. The
 * properties copy that spelling, so search for both spellings.
 */
val Activity.versonBeianTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_verson_beian_title, TextView::class.java)
  }

private val AndroidExtensionsBase.userCenterReplayRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.act_user_center_new_replay, RelativeLayout::class.java)

/**
 * TextView form of the beianhao pair. A wrong class argument here would cast the view differently
 * from the layout.
 */
val Activity.beianhaoText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_beianhao_tv, TextView::class.java)
  }

val Fragment.versonBeianTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_verson_beian_title, TextView::class.java)
  }

private val AndroidExtensionsBase.versonBeianTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_verson_beian_title, TextView::class.java)

/**
 * The row for act_user_setting_msg_rl carries the act_ prefix, while user_setting_log_rl and
 * user_setting_logout_rl do not. The prefixes are part of the IDs and must be copied exactly.
 */
val Activity.userSettingMsgRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_msg_rl, RelativeLayout::class.java)
  }

val Fragment.beianhaoText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_beianhao_tv, TextView::class.java)
  }

private val AndroidExtensionsBase.beianhaoText: TextView?
  get() = findViewByIdCached(this, R.id.user_setting_beianhao_tv, TextView::class.java)

/**
 * TextView for view_verson_code_title, next to view_verson_beian_title. The two titles differ only
 * in the middle word of the ID.
 */
val Activity.versonCodeTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_verson_code_title, TextView::class.java)
  }

val Fragment.userSettingMsgRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_msg_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingMsgRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.act_user_setting_msg_rl, RelativeLayout::class.java)

/**
 * user_setting_log_rl and user_setting_logout_rl below differ by three letters. Both return
 * RelativeLayout, so a swap still compiles.
 */
val Activity.userSettingLogRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_log_rl, RelativeLayout::class.java)
  }

val Fragment.versonCodeTitleText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_verson_code_title, TextView::class.java)
  }

/**
 * Row for act_user_setting_net_rl. The Fragment form appears further down, after unrelated
 * getters.
 */
val Activity.userSettingNetRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_net_rl, RelativeLayout::class.java)
  }

val Fragment.userSettingLogRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_log_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.versonCodeTitleText: TextView?
  get() = findViewByIdCached(this, R.id.view_verson_code_title, TextView::class.java)

/**
 * TextView under view_wechat_bind. The status text has its own ID, tv_wechat_bind_status, and its
 * own getter.
 */
val Activity.wechatBindText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_wechat_bind, TextView::class.java)
  }

/**
 * RelativeLayout for user_setting_logout_rl. It is separate from the LinearLayout under
 * act_setting_login_out; the two IDs use different words and different classes.
 */
val Activity.userSettingLogoutRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_logout_rl, RelativeLayout::class.java)
  }

val Fragment.userSettingNetRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_net_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingLogRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_log_rl, RelativeLayout::class.java)

/**
 * act_user_setting_wechat_bind_rl is a different ID from user_setting_weichat_rl at the top, even
 * though both names point at similar rows.
 */
val Activity.userSettingWechatBindRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_wechat_bind_rl, RelativeLayout::class.java)
  }

val Fragment.wechatBindText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_wechat_bind, TextView::class.java)
  }

val Fragment.userSettingLogoutRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_logout_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingNetRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.act_user_setting_net_rl, RelativeLayout::class.java)

/**
 * TextView for view_weichat_duia. The property keeps the ID's spelling weichat, which differs from
 * the wechat used by other IDs here.
 */
val Activity.weichatDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_weichat_duia, TextView::class.java)
  }

val Fragment.userSettingWechatBindRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.act_user_setting_wechat_bind_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.wechatBindText: TextView?
  get() = findViewByIdCached(this, R.id.view_wechat_bind, TextView::class.java)

/**
 * user_setting_verson_rl is the row and user_setting_verson_tv the TextView. Their getters are
 * userSettingVersonRow and userSettingVersonText.
 */
val Activity.userSettingVersonRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_verson_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingLogoutRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_logout_rl, RelativeLayout::class.java)

/**
 * RelativeLayout for aptitude_rl. Its title TextView is view_aptitude_title, returned by
 * aptitudeTitleText.
 */
val Activity.aptitudeRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.aptitude_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingWechatBindRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.act_user_setting_wechat_bind_rl, RelativeLayout::class.java)

val Fragment.weichatDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_weichat_duia, TextView::class.java)
  }

val Fragment.userSettingVersonRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_verson_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.weichatDuiaText: TextView?
  get() = findViewByIdCached(this, R.id.view_weichat_duia, TextView::class.java)

val Fragment.aptitudeRow: RelativeLayout?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.aptitude_rl, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.userSettingVersonRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.user_setting_verson_rl, RelativeLayout::class.java)

/**
 * TextView under view_zan_duia. The row is user_setting_zan_rl, returned by userSettingZanRow.
 */
val Activity.zanDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_zan_duia, TextView::class.java)
  }

private val AndroidExtensionsBase.aptitudeRow: RelativeLayout?
  get() = findViewByIdCached(this, R.id.aptitude_rl, RelativeLayout::class.java)

/**
 * Activity form of the verson TextView. Like every public getter here, it throws if the Activity
 * does not implement AndroidExtensionsBase.
 */
val Activity.userSettingVersonText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_verson_tv, TextView::class.java)
  }

val Fragment.zanDuiaText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_zan_duia, TextView::class.java)
  }

/**
 * Public Activity form of iv_cache_next. Its private AndroidExtensionsBase counterpart is declared
 * at the very top of the file rather than near here.
 */
val Activity.cacheNextIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_cache_next, ImageView::class.java)
  }

val Fragment.userSettingVersonText: TextView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.user_setting_verson_tv, TextView::class.java)
  }

private val AndroidExtensionsBase.zanDuiaText: TextView?
  get() = findViewByIdCached(this, R.id.view_zan_duia, TextView::class.java)

/**
 * Fragment form of iv_cache_next. The receiver must itself implement AndroidExtensionsBase;
 * otherwise the read fails on the cast before any lookup happens.
 */
val Fragment.cacheNextIcon: ImageView?
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_cache_next, ImageView::class.java)
  }

/**
 * The last private getter returns the same lookup as the public verson TextView getters, without
 * the cast.
 */
private val AndroidExtensionsBase.userSettingVersonText: TextView?
  get() = findViewByIdCached(this, R.id.user_setting_verson_tv, TextView::class.java)
