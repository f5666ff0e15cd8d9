/*
 * Hosts the my-replies screen. onCreate builds a MyReplyFragment before the base class runs its
 * setup, and initData then places that fragment into the layout container under its class-name
 * tag. The back icon closes the activity, and a throttled tap on the right text goes through click
 * to ask the fragment to show its delete confirmation.
 */
package com.evdanix.duiba.luntan.reply

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.duiabang_core.utils.toolbar.ToolbarOwner
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.view.MyReplyFragment

class MyReplyActivity : BaseActivity(), ToolbarOwner {

    /**
     * Looked up on first use, so it must not be read before the content view holding R.id.toolbar
     * exists.
     */
    private val toolbar: Toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }
    override fun getToolbar2(): Toolbar {
        return toolbar
    }


    override fun getLayoutId(): Int {
        return R.layout.lt_activity_my_reply
    }

    override fun setNavigationClickAction(up:() -> Unit) {
        super.setNavigationClickAction(up)
    }

    override fun initViews() {
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener {
            finish()
        }
        initListener()
    }

    override fun click(view: View) {
        fragment?.showDeleteConfirm()
    }

    var fragment: MyReplyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created ahead of super.onCreate so it exists before any setup step the base class runs;
        // the cast in initData would throw on null.
        fragment = MyReplyFragment()
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        supportFragmentManager.beginTransaction().replace(R.id.lt_my_reply_fragment_layout, fragment as Fragment, MyReplyFragment.className).commit()
    }

    private fun initListener() {
        val textView = findViewById<IconFontTextView>(R.id.tvRightText)
        textView?.let {
            // 点击事件回调到本页的 click(view)
            SearchBarUtils.setThrottleClick(textView, this)
        }
    }

}
