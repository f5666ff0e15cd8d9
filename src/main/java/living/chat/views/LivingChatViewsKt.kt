/*
 * Extension functions on View that each look up one element of the chat area by a living SDK
 * resource id and return it as the stated class. They keep no state and need no call order.
 */
package living.chat.views

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatInputView
import duia.living.sdk.chat.widget.DuiaChatMessageView
import duia.living.sdk.core.widget.LivingOtherAnimView

fun View.findLivingOtherAnimView() = ViewFinder.findView(this, R.id.living_other_anim_view, LivingOtherAnimView::class.java)

fun View.findLivingRedPacketLayout() = ViewFinder.findView(this, R.id.living_red_packet_cl, ConstraintLayout::class.java)

fun View.findLivingRedPacketIcon() = ViewFinder.findView(this, R.id.living_red_packet_icon, ImageView::class.java)

fun View.findLivingRedPacketIconClose() = ViewFinder.findView(this, R.id.living_red_packet_icon_close, ImageView::class.java)

/**
 * The chat input and message list use the SDK's own widget classes, so the layout must declare
 * these ids with those types.
 */
fun View.findChatInput() = ViewFinder.findView(this, R.id.view_chatinput, DuiaChatInputView::class.java)

fun View.findChatMessage() = ViewFinder.findView(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)
