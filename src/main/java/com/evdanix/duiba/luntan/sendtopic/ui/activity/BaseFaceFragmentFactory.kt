/*
 * Supplies a factory object that creates a new BaseFaceFragment on every call to it.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import com.evdanix.duiba.luntan.topiclist.ui.fragment.BaseFaceFragment

private object BaseFaceFragmentFactory : () -> BaseFaceFragment {
    override fun invoke(): BaseFaceFragment = BaseFaceFragment()
}
