/*
 * Shows a single PostFragment under a toolbar titled 我的帖子 and hands that toolbar out through
 * ToolbarOwner. onCreate and initViews both look the fragment up by fragmentTag, so a fragment the
 * system restored is reused. Only when none is found is a new one created, given an empty argument
 * Bundle and added to the container layout.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.utils.toolbar.ToolbarOwner
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment

class MyPostTopicActivity() : BaseActivity(), ToolbarOwner {
    
    private var postFragment: PostFragment? = null
    
    /**
     * Resolved on first access; the cast throws if no view with R.id.toolbar is in the current
     * content view.
     */
    private val toolbar: Toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }
    override fun getToolbar2(): Toolbar = toolbar
    
    override fun getLayoutId(): Int {
        return R.layout.lt_activity_my_post
    }
    
    override fun initData() {
    
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the system restores the PostFragment under fragmentTag; initViews looks
        // it up again and reuses it rather than adding a second one.
        if (null != savedInstanceState) {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(
                    fragmentTag
            )
            if (fragment is PostFragment) {
                postFragment = fragment
            }
        }
        super.onCreate(savedInstanceState)
    }
    
    override fun initViews() {
        // The back icon is looked up with a safe call, so a layout without it still works; tapping
        // it finishes the activity.
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbarTitle).text = "我的帖子"
        val restored = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (restored is PostFragment) {
            postFragment = restored
            return
        }
        // postFragment may already hold a fragment set in onCreate; a new instance is made only
        // when it is still null.
        if (postFragment == null) {
            postFragment = PostFragment()
        }
        val bundle = Bundle()
        postFragment?.arguments = bundle
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time initViews returns.
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.activity_mine_post_container_fl,
                        postFragment!!,
                        fragmentTag
                )
                .commit()
    }
    
    override fun click(view: View) {
    }
    
    
    companion object {
        
        /**
         * Activity simple name plus the fragment's full class name, joined by a dot; the same
         * value is produced after recreation, which both tag lookups rely on.
         */
        val fragmentTag: String  =  MyPostTopicActivity::class.java.simpleName+"."+PostFragment::class.java.name
    }
}
