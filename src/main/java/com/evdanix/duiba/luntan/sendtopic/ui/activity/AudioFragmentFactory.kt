/*
 * Supplies a factory object that creates a new AudioFragment on every call.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment

private object AudioFragmentFactory : () -> AudioFragment {
    override fun invoke(): AudioFragment = AudioFragment()
}
