/*
 * Lets the user pick a forum category for a topic whose title, content, pictures and audio arrive
 * as Intent extras, then submits them through SendTopicPresenter. initData reads the extras,
 * creates the presenter and asks it to load categories. The presenter answers through the
 * ForumCategoryView callbacks, which either fill the list through TopicCatesAdapter or show an
 * empty or failure substitute. A publish tap checks the network, then the login, then the sending
 * flag, and calls sendTopic with the adapter's selected position. The sending flag is shared by
 * the click handler and the callbacks, and it blocks a second submission until a result or a
 * reload arrives.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.FileCache
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.precenter.SendTopicPresenter
import com.evdanix.duiba.luntan.topiclist.adapter.TopicCatesAdapter
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.jakewharton.rxbinding2.view.RxView
import app.forum.contract.ForumCategoryView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 选择分类页面
 */
class TopicTypeChooseActivity: BaseActivity(), ForumCategoryView {
    /**
     * The !! assertion throws if appContext is null.
     */
    override fun getContext2(): Context {
        return appContext!!
    }

    var presenter: SendTopicPresenter? = null
    var content: String? = null// 话题内容
    var title: String? = null// 话题标题
    var selectPic: SelectPic? = null//图片列表
    var audioLength = 0L// 声音时长
    var audioPath: String? = null// 声音路径
    var adapter: TopicCatesAdapter? = null
    /**
     * Set true just before sendTopic. It is cleared by onPublishSuccess, onPublishError and both
     * category callbacks. While it is true, a publish tap only shows the sending toast.
     */
    var sending = false//是否正在发布
    private var cates: List<TopicCates> = ArrayList()//论坛列表
    /**
     * Copied from adapter.selectedPos on each publish tap. A value of 0 is treated as no category
     * chosen.
     */
    var topicType : Int? = 0// 选择了哪个论坛
    /**
     * Rebuilt from selectPic on each send and cleared first, so repeated taps don't accumulate
     * duplicate files.
     */
    var picFiles = ArrayList<File>()// 发送话题图片

    override fun getLayoutId(): Int {
        return R.layout.lt_actvity_choose
    }

    override fun onAttach2() {
            showSubstitute(BaseSubstituteEnum.loading)
    }

    /**
     * 清除缓存图片和音频
     */
    fun clearTempFiles(){
        // Deletes the cached picture and audio directories. Called from onPublishError before the
        // screen closes.
        FileCache.delete(FileCache.getDir(appContext, "sendtopic_pic"))
        FileCache.delete(FileCache.getDir(appContext, "sendicAudio"))
    }

    override fun onDetach2() {
        hideProgress()
    }
    override fun showCategories(cate: List<TopicCates>) {
        // Re-shows the publish buttons, which showEmptyCategories or an earlier empty result may
        // have hidden.
        findViewById<TextView>(R.id.lt_sendtopic_push_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.lt_sendtopic_push).visibility = View.VISIBLE
        sending = false
        cates = cate
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.lt_RecyclerView_choosetype).layoutManager = layoutManager
        // Counts categories with type 0 and passes that count to the adapter; for example, types
        // [0, 0, 1] give firstPos 2. Each isSelect is also reset, so no earlier selection carries
        // over.
        var firstPos = 0
        for (i in cates.indices) {
            cates[i].isSelect=false
            if (cates[i].type==0) {
                firstPos++
            }
        }
        if (cates.isNotEmpty()) {
            hideLoading()
            adapter = TopicCatesAdapter(cates, firstPos)
            findViewById<RecyclerView>(R.id.lt_RecyclerView_choosetype).adapter = adapter
        } else {
            showSubstitute(BaseSubstituteEnum.dataEmpty)
            findViewById<TextView>(R.id.lt_sendtopic_push).visibility  = View.GONE
            findViewById<TextView>(R.id.lt_sendtopic_push_view).visibility  = View.GONE
        }

    }
    override fun click(view: View) {

    }

    override fun onPublishSuccess() {
        sending =false
    }

    override fun onServerError(throwable: Throwable) {

    }

    override fun initData() {
        content= intent.getStringExtra("content")
        title= intent.getStringExtra("title")
        selectPic= intent?.extras?.getSerializable("picList") as SelectPic?
        audioLength = intent.getLongExtra("audioLenght", 0L)
        audioPath= intent.getStringExtra("audio")
        presenter = SendTopicPresenter(this, this)
        presenter?.showLoading()
        // throttleFirst keeps the first tap and drops further taps for 1000 ms. For example, taps
        // at 0, 400 and 1200 ms let the first and third through.
        RxView.clicks(findViewById<TextView>(R.id.lt_sendtopic_push_view)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(o: Any) {
                // Checks run in order: network first, then login (a USERID of 0 or less opens
                // login), then the sending flag.
                if (!NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToastResId(appContext, R.string.net_error)
                } else if (UserHelper.USERID <= 0) {
                    val loginJumpHelper= LoginJumpHelper()
                    loginJumpHelper.toLogin(getApplicationContext())
                    ToastUtil.showToastResId(getApplicationContext(), R.string.lt_substitute_nologin)
                } else if (!sending) {
                    topicType = adapter?.selectedPos
                    // A selected position of 3 goes on to send with type 3. Position 0 falls to
                    // the else branch and shows the no-choice toast.
                    if(topicType == null || topicType != 0){
                        picFiles.clear()
                        sending = true
                        if (selectPic != null) {
                            for (j in selectPic!!.list?.indices!!) {
                                picFiles.add(File(selectPic!!.list!![j]))
                            }
                        }
                        // An audio File is passed only when the audio extra was present; otherwise
                        // sendTopic gets null for it.
                        if(audioPath != null){
                            presenter?.sendTopic(topicType?: throw NullPointerException(), title?:throw NullPointerException(),
                                    content?:throw NullPointerException(), audioLength, picFiles,
                                    File(audioPath),0)
                        }else{
                            presenter?.sendTopic(topicType?: throw NullPointerException(), title?:throw NullPointerException(),
                                    content?:throw NullPointerException(), audioLength, picFiles, null,0)
                        }
                    }else{
                        ToastUtil.showToastResId(getApplicationContext(), R.string.lt_topip_nochoose)
                    }

                } else {
                    ToastUtil.showToastResId(getApplicationContext(), R.string.lt_topicsending)
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }

        })
    }

    override fun initViews() {
        // Uses the same 1000 ms throttle as publish, and only closes the screen.
        RxView.clicks(findViewById<IconFontTextView>(R.id.lt_sendtopic_back_view)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(o: Any) {
                finish()
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }

        })
    }

    override fun showEmptyCategories() {
        sending = false
        findViewById<TextView>(R.id.lt_sendtopic_push_view).visibility = View.GONE
        findViewById<TextView>(R.id.lt_sendtopic_push).visibility = View.GONE
        // The retry action calls presenter.showLoading again, which requests the categories anew.
        showSubstituteWithRetry(BaseSubstituteEnum.loadingFail, { presenter?.showLoading() })

    }

    override fun onPublishError() {
        // Posts NotifyTopicSentTask through the view after 100 ms, so SendTopicNotify goes out
        // over EventBus. The method then resets the flag, deletes the temporary files and closes
        // the screen.
        findViewById<TextView>(R.id.lt_sendtopic_push_view).postDelayed(NotifyTopicSentTask, 100)        // 重置状态、清空列表
        sending = false
        clearTempFiles()
        finish()

    }

    override fun onNetworkError(throwable: Throwable) {

    }

    override fun onUnknownError(throwable: Throwable) {

    }
}
