/*
 * Shows the user's collected items in a vertical list and loads them through
 * TelratroCollectPresenter for the uid passed in the arguments each time the fragment resumes. The
 * presenter answers through the TelratroCollectView methods, which feed the adapter and switch the
 * progress frame between its content, empty, error and loading states. Tapping an item whose type
 * is not 1 opens MarkVideoShowActivity with the video id and a JalbeRexEntity copy of the item's
 * video fields. The shared CollectRefreshState flag is cleared at setup and checked on destroy to
 * decide whether a ShiShouCollectRefresh event is posted on EventBus.
 */
package com.evdanix.solsatia.ui.jalberex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.base.DFragment
import com.evdanix.solsatia.entity.ShiShouCollectRefresh
import com.evdanix.community.entity.TelratroCollectBean
import com.evdanix.solsatia.entity.JalbeRexEntity
import com.evdanix.solsatia.ui.jalberex.adapter.BaseListAdapter
import com.evdanix.solsatia.ui.jalberex.adapter.TelratroCollectAdapter
import com.evdanix.solsatia.ui.jalberex.presenter.TelratroCollectPresenter
import com.evdanix.solsatia.ui.videoview.MarkVideoShowActivity
import app.telratro.contract.TelratroCollectView
import duia.lorlevia.solsatia.R
import kotlinx.android.synthetic.main.tp_fragment_sscollectlist.*
import org.greenrobot.eventbus.EventBus
import state.CollectRefreshState

class TelratroCollectFragment : DFragment(), TelratroCollectView {

    /**
     * Set in initDataBeforeView; because it is lateinit, any read before that throws.
     */
    private lateinit var mPresenter: TelratroCollectPresenter
    /**
     * Built in initDataAfterView; showCollectList and the click listener read it, so it must be
     * set before either runs.
     */
    private lateinit var adapter: TelratroCollectAdapter
    /**
     * The user id read from the "uid" argument; it is narrowed to Int every time a load is
     * requested.
     */
    private var uid: Long = 0
    override fun showCollectList(data: List<TelratroCollectBean>?) {
        wv_ssc_progressFrameLayout?.showContent()
        // Replaces the whole list instead of appending, so each reload shows only the latest
        // result.
        adapter.replaceData(data)
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_fragment_sscollectlist
    }

    override fun initDataAfterView() {
        adapter = TelratroCollectAdapter(context)
        wv_ssc_rv_myreply.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        wv_ssc_rv_myreply.adapter = adapter
    }

    override fun initDataBeforeView() {
        //重置收藏变动标记
        CollectRefreshState.getInstance().isFlag = false
        mPresenter = TelratroCollectPresenter(this, context)
        // The !! throws if the fragment was created without arguments, and a missing "uid" key
        // yields 0.
        uid = arguments!!.getLong("uid")
    }

    override fun initListener() {
        adapter.setItemClickListener(object : BaseListAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Items of type 1 do not open the video screen, so the tap is ignored.
                if (adapter.data[position].type == 1)
                    return
                var intent = Intent(context, MarkVideoShowActivity::class.java)
                intent.putExtra("videoId", adapter.data[position].smallVideo.id)
                // Copies the clicked item's smallVideo fields into a JalbeRexEntity so the video
                // screen gets the same counts and collect/praise state as the list.
                var entity = JalbeRexEntity()
                entity.id = adapter.data[position].smallVideo.id.toString()
                entity.ccVideoHeight = adapter.data[position].smallVideo.ccVideoHeight
                entity.ccVideoWidth = adapter.data[position].smallVideo.ccVideoWidth
                entity.collectStatus = adapter.data[position].smallVideo.collectStatus
                entity.praiseStatus = adapter.data[position].smallVideo.praiseStatus
                entity.praiseBase = adapter.data[position].smallVideo.praiseBase
                entity.shareBase = adapter.data[position].smallVideo.shareBase
                entity.praiseNum = adapter.data[position].smallVideo.praiseNum
                entity.content = adapter.data[position].smallVideo.content
                entity.lineOneImage = adapter.data[position].smallVideo.lineOneImage
                entity.lineTwoImage = adapter.data[position].smallVideo.lineTwoImage
                entity.shareNum = adapter.data[position].smallVideo.shareNum
                entity.replyNum = adapter.data[position].smallVideo.replyNum
                entity.replyShareState = adapter.data[position].smallVideo.replyShareState
                entity.neteaseVideoHeight = adapter.data[position].smallVideo.neteaseVideoHeight
                entity.neteaseVideoWidth = adapter.data[position].smallVideo.neteaseVideoWidth
                intent.putExtra("jalberex", entity)
                // The fragment's context is taken with !!, so a tap after the fragment has
                // detached would throw.
                context!!.startActivity(intent)
            }
        })
    }

    //重新加载的点击监听
    private val retryListener = View.OnClickListener { view ->
        mPresenter.loadTelratroCollect(uid.toInt())
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        wv_ssc_progressFrameLayout.showContent()
    }

    override fun showEmpty() {
        // Shows the empty-state message with the retry listener attached, so tapping it reloads
        // the same uid.
        wv_ssc_progressFrameLayout?.showEmpty("暂无收藏内容", retryListener)
    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is built every time but is posted only when the collect flag was set again
        // after initDataBeforeView cleared it.
        var refresh = ShiShouCollectRefresh()
        refresh.refresh = true
        //收藏有改动时发出刷新通知
        if (CollectRefreshState.getInstance().isFlag)
            EventBus.getDefault().post(refresh)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from another screen, such as the video screen,
        // fetches the list again.
        mPresenter.loadTelratroCollect(uid.toInt())
    }

    override fun hideLoading() {
        wv_ssc_progressFrameLayout?.showError(retryListener)
    }

    override fun showError2() {
        wv_ssc_progressFrameLayout?.showLoading()
    }
}
