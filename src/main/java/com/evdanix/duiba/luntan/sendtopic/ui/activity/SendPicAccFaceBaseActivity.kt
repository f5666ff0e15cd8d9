/*
 * Base activity for screens that post pictures or attachments with emoji; each subclass must
 * expose the listener the face (emoji) fragment reports to.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment

abstract class SendPicAccFaceBaseActivity : BaseActivity() {
    /**
     * 获取表情对外接口
     */
    abstract fun getFaceFragment(): FaceFragment.FaceFragmentListener
}
