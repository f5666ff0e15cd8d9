package com.evdanix.duiba.luntan.forumhome

import android.view.View
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.view.ForumHomeFragment
import com.evdanix.duiba.luntan.forumhome.view.OnForumHomeFragmentClickBackListener

/** The forum's home screen: the forum home fragment (home page, certificates, help requests, radio) on its own. */
class ForumHomeActivity : BaseActivity(), OnForumHomeFragmentClickBackListener {

    override fun getLayoutId(): Int = R.layout.lt_activity_forum_home

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.lt_forum_home_container_fl) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.lt_forum_home_container_fl, ForumHomeFragment())
                    .commitAllowingStateLoss()
        }
    }

    override fun initData() {}

    override fun click(view: View) {}

    /** The home's back icon closes the forum. */
    override fun onClickBack() = finish()
}
