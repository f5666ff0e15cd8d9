/*
 * Exposes typed, cached lookups for several views: prompt views, an animation view, a bottom menu
 * control and a chat message view. Each view gets three accessors: Activity and Fragment
 * extensions that cast the receiver to AndroidExtensions, and a private one on AndroidExtensions
 * itself. Every lookup calls findViewByIdCached with the receiver as owner, the layout id and the
 * expected class. The caller's layout must therefore hold each id with a matching view type.
 */
package jaldaro

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.novicetips.PromptView
import com.kanyun.kace.AndroidExtensions
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatMessageView
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl
import duia.living.sdk.core.widget.LivingOtherAnimView

/**
 * 回放提示
 */
internal fun Activity.getRecordGuideConsultPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_record_guide_consult, PromptView::class.java)

/**
 * Passes the fragment itself, not its activity, as the owner. The cast throws ClassCastException
 * when the fragment does not implement AndroidExtensions.
 */
internal fun Fragment.getRecordGuideConsultPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_record_guide_consult, PromptView::class.java)

/**
 * Private and cast-free, since the receiver already is AndroidExtensions. It cannot be seen
 * outside this file.
 */
private fun AndroidExtensions.getRecordGuideConsultPrompt(): PromptView = findViewByIdCached(this, R.id.pv_record_guide_consult, PromptView::class.java)

/**
 * Same pattern as the consult prompt, for pv_record_guide_data. The two prompts are looked up
 * independently by their own ids.
 */
internal fun Activity.getRecordGuideDataPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_record_guide_data, PromptView::class.java)

internal fun Fragment.getRecordGuideDataPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_record_guide_data, PromptView::class.java)

private fun AndroidExtensions.getRecordGuideDataPrompt(): PromptView = findViewByIdCached(this, R.id.pv_record_guide_data, PromptView::class.java)

/**
 * 点播视频
 */
internal fun Activity.getVodShareJfPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_shareJF, PromptView::class.java)

/**
 * Fragment counterpart of the share prompt lookup, resolving the id with the fragment as owner.
 */
internal fun Fragment.getVodShareJfPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_shareJF, PromptView::class.java)

private fun AndroidExtensions.getVodShareJfPrompt(): PromptView = findViewByIdCached(this, R.id.pv_vod_guide_shareJF, PromptView::class.java)

/**
 * The light and night prompts are separate views with separate ids, so each can be fetched on its
 * own.
 */
internal fun Activity.getVodToLightPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_tolight, PromptView::class.java)

internal fun Fragment.getVodToLightPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_tolight, PromptView::class.java)

private fun AndroidExtensions.getVodToLightPrompt(): PromptView = findViewByIdCached(this, R.id.pv_vod_guide_tolight, PromptView::class.java)

internal fun Activity.getVodToNightPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_tonight, PromptView::class.java)

internal fun Fragment.getVodToNightPrompt(): PromptView = (this as AndroidExtensions).findViewByIdCached(this, R.id.pv_vod_guide_tonight, PromptView::class.java)

private fun AndroidExtensions.getVodToNightPrompt(): PromptView = findViewByIdCached(this, R.id.pv_vod_guide_tonight, PromptView::class.java)

/**
 * The class argument must match the view declared under record_other_anim_view, because the result
 * is returned as LivingOtherAnimView.
 */
internal fun Activity.getRecordOtherAnimView(): LivingOtherAnimView = (this as AndroidExtensions).findViewByIdCached(this, R.id.record_other_anim_view, LivingOtherAnimView::class.java)

internal fun Fragment.getRecordOtherAnimView(): LivingOtherAnimView = (this as AndroidExtensions).findViewByIdCached(this, R.id.record_other_anim_view, LivingOtherAnimView::class.java)

private fun AndroidExtensions.getRecordOtherAnimView(): LivingOtherAnimView = findViewByIdCached(this, R.id.record_other_anim_view, LivingOtherAnimView::class.java)


/**
 * 底部菜单
 */
internal fun Activity.getBottomMenuView(): BottomMenuControl = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_bottomMenu, BottomMenuControl::class.java)

/**
 * Typed as BottomMenuControl, so callers reach the control's own methods without casting.
 */
internal fun Fragment.getBottomMenuView(): BottomMenuControl = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_bottomMenu, BottomMenuControl::class.java)

private fun AndroidExtensions.getBottomMenuView(): BottomMenuControl = findViewByIdCached(this, R.id.view_bottomMenu, BottomMenuControl::class.java)


/**
 * 聊天
 */
internal fun Activity.getChatMessageView(): DuiaChatMessageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)

/**
 * Fragment variant for the chat view. Internal visibility keeps these accessors within the module.
 */
internal fun Fragment.getChatMessageView(): DuiaChatMessageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)

private fun AndroidExtensions.getChatMessageView(): DuiaChatMessageView = findViewByIdCached(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)
