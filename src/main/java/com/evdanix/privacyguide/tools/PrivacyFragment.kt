/*
 * A fragment with no view of its own that shows the privacy guide dialog while the state getter
 * reports the guide enabled, and finishes initialization once it is not. Finishing calls the
 * initializer's invoke, then calls onAccepted on the host activity if it implements
 * PrivacyGuideCallback. Between onStart and onStop it listens for sticky agree and exit events on
 * EventBus; an exit event quits the app unless the host reports acceptance.
 */
package com.evdanix.privacyguide.tools

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdanix.privacyguide.PrivacyGuide
import com.evdanix.privacyguide.PrivacyGuideCallback
import duia.lorlevia.login.core.view.ExitAppEvent
import duia.lorlevia.login.core.view.PrivacyAgreeEvent
import duia.lorlevia.login.core.view.PrivacyGuideDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacyFragment : Fragment(), DialogInterface.OnDismissListener {

    private var privacyDialog: PrivacyGuideDialog? = null

    private fun finishPrivacy() {
        PrivacyGuide.getInstance().initializer?.invoke()
        // Errors from requireActivity when detached, or from the callback, are swallowed after
        // invoke has already run.
        try {
            requireActivity().run {
                (this as? PrivacyGuideCallback)?.onAccepted()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false when the host does not implement PrivacyGuideCallback or the fragment is
     * detached.
     */
    private fun isPrivacyAccepted(): Boolean {
        try {
            requireActivity().run {
                return (this as? PrivacyGuideCallback)?.isAccepted() ?: false
            }
        } catch (e: Exception) {
        }
        return false
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAgree(event: PrivacyAgreeEvent?) {
        // Only clears the sticky event so it is not redelivered on the next register in onStart.
        EventBus.getDefault().removeStickyEvent(PrivacyAgreeEvent::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var needShowDialog = PrivacyGuide.getInstance()
            .initializer?.stateGetter?.isEnabled() ?: false
        if (needShowDialog) {
            // Counts dialogs already in the child manager, e.g. after recreation, and reuses the
            // first; a new dialog is shown only when none exists.
            var index = 0
            childFragmentManager.fragments.forEachIndexed { _, fragment ->
                if (fragment is PrivacyGuideDialog) {
                    index++
                    if (index == 1) {
                        privacyDialog = fragment
                    }
                }
            }
            if (index == 0) {
                privacyDialog = PrivacyGuideDialog.getInstance().also {
                    it?.show(
                        childFragmentManager,
                        PrivacyGuideDialog::class.java.name
                    )
                }
            }
            privacyDialog?.setDismissListener(this)
        } else {
            finishPrivacy()
        }

        // Fragment() has no layout, so this yields no view; the dialog carries the UI.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Dismissal finishes only once the guide is reported disabled and a non-null dialog was
        // passed.
        if (PrivacyGuide.getInstance()
                .initializer?.stateGetter?.isEnabled() ?: false
        ) {
            return
        }
        if (dialog == null) return
        finishPrivacy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExit(event: ExitAppEvent?) {
        EventBus.getDefault().removeStickyEvent(ExitAppEvent::class.java)
        if (!isPrivacyAccepted()) {
            com.blankj.utilcode.util.AppUtils.exitApp()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
