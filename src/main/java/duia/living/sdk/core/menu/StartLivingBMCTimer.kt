/*
 * Counts down in one-second ticks that do nothing. When the count ends, it finds the share prompt
 * view in the bottom chat view, attaches it to the input's menu layout and starts the layout's
 * SHARE rotation.
 */
package duia.living.sdk.core.menu

import android.os.CountDownTimer
import android.view.View
import com.evdanix.novicetips.PromptView
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatInputView
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl

/**
 * 倒计时结束后提示分享赚积分
 */
class StartLivingBMCTimer(private val chatInput: DuiaChatInputView?,private val bottomChatView:View, millisInFuture:Long): CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // The prompt is set before startRotation, and both steps are skipped when chatInput or its
        // layout is null.
        if(chatInput?.bmc_layout!=null) {
            chatInput.bmc_layout?.shareProomptView = bottomChatView.findViewById<View>(R.id.pv_guide_shareJF) as PromptView
        }
        chatInput?.bmc_layout?.startRotation(BottomMenuControl.SHARE)
    }

}
