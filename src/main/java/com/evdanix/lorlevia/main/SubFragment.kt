/*
 * A fragment that only supplies R.layout.fragment_sub. Every DFragment setup hook and the click
 * handler are empty, so it shows the static layout with no data, views or listeners bound.
 */
package com.evdanix.lorlevia.main

import android.os.Bundle
import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.base.DFragment
import contract.SubView

class SubFragment : DFragment(), SubView {

    override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_sub;
    }

    override fun initDataBeforeView() {

    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun initListener() {

    }

    override fun initDataAfterView() {

    }

    override fun onClick(v: View?) {

    }

}
