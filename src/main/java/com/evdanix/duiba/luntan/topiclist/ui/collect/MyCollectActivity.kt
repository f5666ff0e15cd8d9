/*
 * Hosts a single MyCollectFragment in the activity layout and passes it a user id. start puts the
 * id in the intent under userIdKey. initData reads it back, copies it into the fragment's argument
 * bundle and adds the fragment under its class-name tag. onCreate and initData both look up that
 * tag first, so a fragment restored after recreation is reused instead of being added again.
 */
package com.evdanix.duiba.luntan.topiclist.ui.collect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.collect.fragment.MyCollectFragment
import kotlinx.android.synthetic.main.lt_activity_my_collect.*

/**
 *  收藏列表页面
 */
class MyCollectActivity : BaseActivity() {
    companion object {
        /**
         * userId defaults to UserHelper.USERID. A context that is not an Activity, such as an
         * application context, has no task to join, so FLAG_ACTIVITY_NEW_TASK is set before
         * starting.
         */
        fun start(context: Context, userId: Long = UserHelper.USERID) {
            val intent = Intent(context, MyCollectActivity::class.java)
            intent.putExtra(userIdKey, userId)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        val userIdKey: String = "ohter_user_id"
    }

    override fun initViews() {
        fragment_exchange_score_back_tv.setOnClickListener {
            finish()
        }
    }

    override fun click(view: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.lt_activity_my_collect
    }

    var collectFragment: MyCollectFragment? = null
    override fun initData() {
        // A missing extra reads as 0, which MyCollectFragment treats as no user given and replaces
        // with the current user's id.
        val userId = intent.getLongExtra(userIdKey, 0)
        val restored = supportFragmentManager.findFragmentByTag(MyCollectFragment::class.java.name)
        if (restored != null) {
            collectFragment = restored as MyCollectFragment
            return
        }
        if (collectFragment==null){
            collectFragment = MyCollectFragment()
            val bundle = Bundle()
            bundle.putLong(userIdKey, userId)
            collectFragment?.arguments = bundle
        }

        // The class-name tag used here is the same one both lookups search for, so changing it in
        // one place stops the restored fragment from being found and reused.
        supportFragmentManager.beginTransaction().add(R.id.lt_mycollection_fragment_layout, collectFragment!!, MyCollectFragment::class.java.name).commit()
    }

    // On recreation the system restores the fragment itself under its class-name tag; initData
    // looks it up again and reuses it rather than creating a second instance.
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val oldFm = supportFragmentManager.findFragmentByTag(MyCollectFragment::class.java.name)
            if (oldFm != null)
                collectFragment = oldFm as MyCollectFragment

        }
        super.onCreate(savedInstanceState)
    }

}
