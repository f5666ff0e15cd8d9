/*
 * Shows a screen with only a title bar, laid out from ai_activity_insure_off; its data and
 * listener hooks are left empty.
 */
package com.evdanix.cyleria.ui_new.course_home

import android.os.Bundle
import android.view.View
import com.evdanix.cyleria.R
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.TitleView

class InsureOffActivity : DActivity() {

    var titleView: TitleView? = null

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_insure_off
    }

    override fun initDataBeforeView() {
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = FBIA(R.id.title_view) as TitleView?
    }

    override fun initDataAfterView() {
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // The back image is sized 10 by 17 and closes the screen; the title is only set when
        // setLeftImageWithSize returns non-null.
        titleView?.setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17) {
            finish()
        }?.setMiddleTextStyled("保障课程学习记录", 18, R.color.cl_333333)
    }

    override fun onClick(v: View?) {}

    override fun initListener() {
    }

}
