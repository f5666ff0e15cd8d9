/*
 * Screen that inflates activity_planning and reacts only to its back control, which closes it; the
 * other lifecycle hooks it overrides are empty.
 */
package com.evdanix.lorlevia.utils

import android.os.Bundle
import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.base.DActivity
import kotlinx.android.synthetic.main.activity_planning.*

class PlanningActivity : DActivity() {

    override fun getCreateViewLayoutId(): Int = R.layout.activity_planning

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        
    }

    override fun onClick(v: View?) {

    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        // The ?. call skips wiring when the synthetic lookup gives null, leaving the back control
        // inactive.
        planning_back?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun initDataAfterView() {

    }
}
