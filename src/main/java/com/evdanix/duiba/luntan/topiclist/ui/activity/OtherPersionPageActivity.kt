/*
 * Shows another user's profile page. When the network is up, it attaches a PostFragment for the
 * user id from the "uid" extra. It then requests that user's integral data and goods list to fill
 * the header, the VIP badge and a horizontal medal row. Without network, it hides the content and
 * shows a no-net substitute whose retry runs initData again. initFragment writes the shared
 * companion userId before loadPersonData reads it, so that order inside initData matters.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.tool_core.utils.ImageUrlUtils as ImageUtils
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.giftgiving.module.GiftGivingModule
import com.evdanix.duiba.luntan.giftgiving.module.TopicDetailModuleImp
import com.evdanix.duiba.luntan.topiclist.adapter.OtherPersionMetalAdapter
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment
import com.evdanix.library.duia_utils.NetworkUtils2
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.lt_activity_other_persion_page.*

class OtherPersionPageActivity : BaseActivity() {

    // Avatar URL from the last successful integral response. It stays null until then, so tapping
    // the avatar before data arrives opens nothing.
    private var picUrl: String? = null

    private var postFragment: PostFragment? = null

    companion object {
        /**
         * Held in the companion, so every instance of this screen shares one value; opening a
         * second profile overwrites it, so the collect button reads the id from its own intent.
         */
        private var userId: Long = 0
        /**
         * The same tag is used to add the fragment and to find it again, both in onCreate and in
         * initFragment, so a restored instance can be matched.
         */
        private val fragmentTag = OtherPersionPageActivity::class.java.simpleName + "." + PostFragment::class.java.name

        fun getFragmentTag(): String {
            return fragmentTag
        }

        fun getUserId(): Long {
            return userId
        }

        fun setUserId(userId: Long) {
            OtherPersionPageActivity.userId = userId
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity, such as the
         * application context.
         */
        fun start(mContext: Context, userId: Long) {
            val intent = Intent(mContext, OtherPersionPageActivity::class.java)
            intent.putExtra("uid", userId)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }

    // Progress 1f draws the drawable fully as an arrow rather than as the three-bar icon.
    private fun createDrawerArrow(): DrawerArrowDrawable {
        val drawerArrowDrawable = DrawerArrowDrawable(this)
        drawerArrowDrawable.setColor(Color.WHITE)
        drawerArrowDrawable.setProgress(1f)
        return drawerArrowDrawable
    }


    override fun getLayoutId(): Int = R.layout.lt_activity_other_persion_page

    // Sets the shared userId from the intent first, using 0 when the extra is missing. It then
    // returns early if the fragment manager already holds a PostFragment under the tag, so a retry
    // or recreation does not add a duplicate. Otherwise it passes the uid and enteredKey false as
    // arguments and adds the fragment to the container.
    fun initFragment() {
        if (postFragment == null) {
            postFragment = PostFragment()
        }
        OtherPersionPageActivity.userId = intent.getLongExtra("uid", 0L)
        val restored = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (restored is PostFragment) {
            postFragment = restored
            return
        }
        val bundle = Bundle()
        bundle.putLong("uid", OtherPersionPageActivity.userId)
        bundle.putBoolean(PostFragment.enteredKey, false)
        postFragment?.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.activity_other_person_container_fl, postFragment as Fragment, fragmentTag).commit()
    }

    // The no-net retry callback re-enters this method, so it keeps looping through the substitute
    // until a network is available.
    override fun initData() {
        if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
            activity_other_persion_ll.visibility = View.GONE
            activity_other_persion_page_back_icon.setTextColor(resources.getColor(R.color.bang_color5))  //没网络的时候设 置返回箭头颜色
            showSubstitute(BaseSubstituteEnum.noNet) {
                initData()
            }
        } else {
            activity_other_persion_page_back_icon.setTextColor(resources.getColor(R.color.bang_color4))  //有网络正常色
            hideLoading()
            activity_other_persion_ll.visibility = View.VISIBLE
            initFragment()
            loadPersonData()
        }
    }

    private val giftModule: GiftGivingModule = TopicDetailModuleImp()

    fun getGiftModule(): GiftGivingModule = giftModule

    // Runs two independent requests, both keyed by the shared userId. The failure callbacks are
    // empty, so on failure the header and medal row keep whatever they showed before.
    private fun loadPersonData() {
        getGiftModule().getUserIntegral(OtherPersionPageActivity.userId, object : OnHttpResponseListenner2<UserIntegral> {
            override fun onFailure(user: UserIntegral?, throwable: Throwable) {
            }

            override fun onSuccsess(user: UserIntegral?) {
                if (user != null) {
                    showUserInfo(user)
                    // A vip value of exactly 1 shows the badge; any other value hides it.
                    if (user.vip == 1) {
                        activity_other_person_iv_isvip.visibility = View.VISIBLE
                    } else {
                        activity_other_person_iv_isvip.visibility = View.GONE
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {

            }


        })

        getGiftModule().getGoodsList(OtherPersionPageActivity.userId, 2, 0, HttpServer.NO_PAGING_IS_REQUIRED_SIZE, object : OnHttpResponseListenner2<List<GoodsDetail>> {
            override fun onFailure(m: List<GoodsDetail>?, e: Throwable) {

            }

            override fun onSuccsess(it: List<GoodsDetail>?) {
                // Keeps only goods with isBuy == 1. For example, three goods of which one is
                // bought give a one-item medal row.
                val list = ArrayList<GoodsDetail>()
                if (it != null) {
                    it.forEach {
                        if (it.isBuy == 1) {
                            list.add(it)
                        }
                    }
                }
                // An empty filtered list hides both the medal title and the row. A null response
                // or no bought goods also lands here.
                if (list.size == 0) {
                    activity_other_person_metal_tv.visibility = View.GONE
                    activity_other_persion_page_rv.visibility = View.GONE
                } else {
                    activity_other_person_metal_tv.visibility = View.VISIBLE
                    activity_other_persion_page_rv.visibility = View.VISIBLE
                    // A fresh layout manager and adapter are set on each success, replacing any
                    // earlier ones.
                    activity_other_persion_page_rv?.layoutManager = LinearLayoutManager(this@OtherPersionPageActivity, LinearLayoutManager.HORIZONTAL, false)
                    activity_other_persion_page_rv?.adapter = OtherPersionMetalAdapter(list)
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

    // On recreation the system restores the PostFragment under fragmentTag; initFragment looks it
    // up again and reuses it rather than adding a second one.
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            if (fragment != null && fragment is PostFragment) {
                postFragment = fragment
            }
        }
        super.onCreate(savedInstanceState)
        initListener()
    }

    override fun initViews() {
        initBackButton()
    }

    // Both views go through the same throttled click helper with this activity as the callback,
    // which ends in click. The safe calls skip a view that is absent.
    fun initListener() {
        activity_other_person_collect_tv?.let { init(it) }
        activity_other_persion_page_head_sdv?.let { init(it) }
    }

    fun init(it: View) {
        SearchBarUtils.setThrottleClick(it, this)
    }


    private fun initBackButton() {
        activity_other_persion_page_back_icon.setOnClickListener {
            finish()
        }
    }

    private fun showUserInfo(user: UserIntegral) {
        user.picUrl?.let {
            FrescoApi.setImageURI(activity_other_persion_page_head_sdv, android.net.Uri.parse(ImageUtils.encodeUrl(it)))
        }
        picUrl = user.picUrl
        // Falls back to the numeric user id when the username is null or empty.
        if (user.username.isNullOrEmpty()){
            activity_other_person_nickname_tv.text = user.id.toString()
        }else{
            activity_other_person_nickname_tv.text = user.username
        }
        // The background is set on every call, while the avatar above is set only when picUrl is
        // non-null.
        FrescoApi.setImageURI(activity_other_persion_page_back_sdv, android.net.Uri.parse(ImageUtils.encodeUrl(user.personBkg)))
    }

    /**
     * 点击头像，打开头像界面
     */
    private fun openHeadPreview() {
        // Passes the stored URL as the "userHeadUrl" extra; a null URL means no screen is opened.
        if (picUrl != null) {
            val intent = Intent(this, ShowPersonHeadActivity::class.java)
            intent.putExtra("userHeadUrl", picUrl)
            startActivity(intent)
        }
    }

    /**
     * 点击收藏，打开收藏界面
     */
    private fun openCollect() {
        MyCollectActivity.start(this, intent.getLongExtra("uid", 0L))
    }

    // Matches the clicked view by identity against the two registered views; any other view does
    // nothing.
    override fun click(view: View) {
        when (view) {
            activity_other_person_collect_tv -> openCollect()
            activity_other_persion_page_head_sdv -> openHeadPreview()
        }

    }
}
