/*
 * Shows a small centred overlay with a lock or unlock icon that hides itself after a short
 * countdown. It stays open only while LivingUtils.isPortrait() is false. The companion's instance
 * getter builds a configured dialog. showDialog opens it and starts a one-second timer. Each tap
 * flips screenLockState in the shared LVDataTransfer bean between 1 and 2, reports the new value
 * through LockStatus and restarts the timer. The isShow flag is set in onActivityCreated and
 * cleared in onDestroy, so showDialog does nothing while a dialog is already up; rotating the
 * device dismisses it.
 */
package duia.living.sdk.core.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.evdanix.tool_core.helper.BaseDialogHelper

import duia.living.sdk.R
import duia.living.sdk.core.helper.common.LivingUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer

class LivingScreenLockDialog : BaseDialogHelper() {

    companion object {
        /**
         * Shared by every instance, so it tracks whether any screen-lock dialog is currently
         * alive, not just this one.
         */
        var isShow = false
        var dialogFragment: LivingScreenLockDialog? = null

        /**
         * Every read builds a new dialog and overwrites dialogFragment, so reading it twice yields
         * two different objects.
         */
        val instance: LivingScreenLockDialog?
            get() {
                dialogFragment = LivingScreenLockDialog().apply {
                    setGravity(Gravity.CENTER)
                    setDimEnabled(false)
                    setCanceledOnTouchOutside(false)
                    setCanceledBack(false)
                    setAnimations(R.style.dialogAlphaAnim)
                }
                return dialogFragment
            }

    }

    var ivDialogScreenLock: ImageView? = null
    private var countDownTimer: CountDownTimer? = null


    @SuppressLint("SourceLockedOrientationActivity")
    private fun initView(view: View?) {
        ivDialogScreenLock = view?.findViewById(R.id.iv_dialog_screen_lock)
        ivDialogScreenLock?.let { iv ->

            when (LVDataTransfer.getInstance().getDataBean().screenLockState) {
                1 -> {
                    iv.setImageDrawable(context?.resources?.getDrawable(R.drawable.lv_screen_lock))
                }
                2 -> {
                    iv.setImageDrawable(context?.resources?.getDrawable(R.drawable.lv_screen_unlock))
                }
            }
            iv.setOnClickListener {
                // Taps are ignored in portrait, so the state only changes while the dialog is
                // meant to be visible.
                if (LivingUtils.isPortrait()) return@setOnClickListener
                val duration: Long
                // State 1 becomes 2 with the unlock icon and a 1000 ms timer; any other value,
                // including an unset one, becomes 1 with an 800 ms timer.
                when (LVDataTransfer.getInstance().getDataBean().screenLockState) {
                    1 -> {
                        duration = 1000L
                        iv.setImageResource(R.drawable.lv_screen_unlock)
                        // The callback receives the new state before the bean is updated, so a
                        // listener reading the bean still sees the old value.
                        lockStatus?.clickLock(2)

                        LVDataTransfer.getInstance().getDataBean().screenLockState = 2
                    }
                    else -> {
                        duration = 800L
                        iv.setImageResource(R.drawable.lv_screen_lock)
                        lockStatus?.clickLock(1)
                        LVDataTransfer.getInstance().getDataBean().screenLockState = 1

                    }
                }
                // Clearing the timer first makes startTimer build a new one with the new duration;
                // otherwise the old timer would restart with its original length.
                stopTimer()
                startTimer(duration)

            }
        }
    }

    /**
     * onTick does nothing, so only the total time matters; with 800 ms and a 1000 ms interval,
     * onFinish simply fires after 800 ms.
     */
    private fun startTimer(time: Long) {
        if (countDownTimer == null) {
            // 倒计时结束后隐藏锁屏按钮
            countDownTimer = object : CountDownTimer(time, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    dismiss()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.living_dialog_screen_lock, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(view)
        isShow = true
    }

    /**
     * Any rotation or other configuration change closes the dialog rather than redrawing it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }


    override fun onDestroy() {
        // Cancelling before destruction keeps a pending onFinish from calling dismiss on a
        // destroyed fragment.
        stopTimer()
        super.onDestroy()
        isShow = false
        dialogFragment = null
    }


    var lockStatus: LockStatus? = null
    /**
     * The callback is stored even when the method returns early, so a later tap on an already open
     * dialog reports to this listener.
     */
    fun showDialog(manager: FragmentManager, lockStatus: LockStatus) {
        this.lockStatus = lockStatus
        if (LivingUtils.isPortrait()) return
        if (isShow) {
            return
        }
        show(manager, null)
        startTimer(1000)
    }

    /**
     * Receives the state just chosen by a tap, 1 or 2.
     */
    interface LockStatus {
        fun clickLock(status: Int)
    }


}
