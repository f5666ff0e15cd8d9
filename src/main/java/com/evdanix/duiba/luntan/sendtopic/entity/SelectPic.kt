/*
 * Serializable holder for picture selection: the chosen path list from the constructor, a size
 * limit, a verify flag and a recording state.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment
import java.io.Serializable

class SelectPic(listm: ArrayList<String>) : Serializable {
    //图片最大个数
    var picSize: Int = 0
    var showVerify: Int = 0
    //当前选中图片
    var list: ArrayList<String> = listm
    var recodeState: Int = AudioFragment.STATES.getDefaultState()
}
