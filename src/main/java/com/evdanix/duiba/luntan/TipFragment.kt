/*
 * Shows a tip banner at most once per intervalMillis. initView checks the time since the last
 * showing, fetches the current tip after a 10-second delay, binds its title, makes the root open
 * the topic detail on click, and fades the content in. A fade-in that completes schedules a
 * fade-out five seconds later, which leaves the root hidden. The request, the pending fade-out
 * start and both animators are kept in fields so hideTip can stop them. Pause and hide call
 * hideTip, while resume and unhide call refresh.
 */
package com.evdanix.duiba.luntan

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.luntan_export.utils.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

class TipFragment : BaseFragment() {
    private fun bindTopic(topicGeneral: TopicGeneral) {
        mRootView!!.findViewById<TextView>(R.id.tv_title).text = topicGeneral.title
    }

    private fun startFadeOut() {

        ObjectAnimator.ofFloat(
            mRootView!!.findViewById<View>(R.id.rl_content), "alpha", 1f, 0f
        ).apply {
            duration = 1000
            fadeOutAnimator = this
            // The fade-out is not started here: Observable.just holds the animator for 5 seconds
            // and then starts it on the main thread, and the stored handle lets hideTip drop that
            // pending start.
            hideDisposable = Observable.just(this)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it?.start() }
        }
        // Whether the fade-out ends or is cancelled, the content is left fully transparent and the
        // root hidden, so the tip never stays half visible.
        fadeOutAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                mRootView!!.findViewById<RelativeLayout>(R.id.rl_content).alpha = 0f
                mRootView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                mRootView!!.findViewById<RelativeLayout>(R.id.rl_content).alpha = 0f
                mRootView?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    private fun startFadeIn() {
        // This is recorded when the fade-in starts, so isRefreshDue stays false for intervalMillis
        // after any tip is shown, even if the tip is hidden early.
        lastshowtime = System.currentTimeMillis()
        fadeInAnimator = ObjectAnimator.ofFloat(
            mRootView!!.findViewById<View>(R.id.rl_content), "alpha", 0f, 1f
        ).apply {
            duration = 1000
            start()
        }

        fadeInAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Animator cancel() reports onAnimationCancel and then onAnimationEnd; this flag stops
            // a cancelled fade-in, for example one cancelled by hideTip, from scheduling the
            // fade-out.
            private var canceled = false

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) startFadeOut()
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tip
    }

    override fun initView() {
        mRootView?.visibility = View.GONE

        // Example: with lastshowtime at 0 on first use, the elapsed time is far above 86,400,000
        // ms, so the request runs; an hour after a tip showed, this returns early with the root
        // hidden.
        if (!isRefreshDue()) {
            return
        }
        // The response is delayed 10 seconds before it reaches the main thread; the disposable is
        // stored so that resume, unhide and SKU changes can drop a request that is still waiting.
        refreshDisposable = ForumHttpServices.textAreaHttpApiLazy.getTip(SkuHelper.SKU_ID_CURRENT,SkuHelper.GROUP_ID.toInt())
            .delay(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ modle ->
                modle.resInfo?.let { item ->

                    mRootView?.setOnClickListener {
                        // Type codes 1, 2 and 3 map to fixed type names and any other value to an
                        // empty string; the root is hidden right after the activity is launched.
                        openTopicDetail(
                            context,
                            item.id,
                            TopicDetailActivity.topicExeTiIdDefault,
                            TopicDetailActivity.topicExeTiNoDefault,
                            when(item.type) {1->"电台";2->"活动";3->"辅材";else->""},
                            "",
                            -1,
                            -1
                        )
                        mRootView!!.visibility = View.GONE
                    }
                }
                // The view is shown only when resInfo is present.
                val info = modle.resInfo ?: return@subscribe
                mRootView!!.visibility = View.VISIBLE
                bindTopic(info)
                startFadeIn()
            }, { e ->
                e.printStackTrace()
            })
    }

    fun hideTip() {
        // Each handle is touched only if it is still active; the final alpha and visibility match
        // the end state of the fade-out listener, so the tip ends hidden even when nothing was
        // running.
        refreshDisposable?.takeIf { !it.isDisposed }?.dispose()
        hideDisposable?.takeIf { !it.isDisposed }?.dispose()
        fadeInAnimator?.takeIf { it.isRunning }?.cancel()
        fadeOutAnimator?.takeIf { it.isRunning }?.cancel()
        mRootView!!.findViewById<RelativeLayout>(R.id.rl_content).alpha = 0f
        mRootView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * True once the content has faded out or been hidden by hideTip; it reads the content view, so
     * it needs the root view to exist.
     */
    fun isFullyTransparent() = mRootView!!.findViewById<RelativeLayout>(R.id.rl_content).alpha == 0f

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
        hideTip()
    }

    @Subscribe
    internal fun onSkuChange(skuChangeEvent:SkuChangeEvent) {
        // Removes this fragment through the host's fragment manager when a host is set, then drops
        // any pending request and reruns initView, which still obeys isRefreshDue.
        host?.fragmentManager?.beginTransaction()?.remove(this)?.commit()
        refreshDisposable?.takeIf { !it.isDisposed }?.dispose()
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            hideTip()
        } else {
            // Becoming visible again drops the old request before refresh, so two delayed tips
            // cannot both arrive.
            refreshDisposable?.takeIf { !it.isDisposed }?.dispose()
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // As on unhide, an earlier pending request is disposed first, so only one tip request is
        // in flight after resume.
        refreshDisposable?.takeIf { !it.isDisposed }?.dispose()
        refresh()
    }

    var fadeOutAnimator: ObjectAnimator? = null
    var refreshDisposable: Disposable? = null
    var hideDisposable: Disposable? = null
    var fadeInAnimator: ObjectAnimator? = null

    fun isRefreshDue() =
        System.currentTimeMillis() - lastshowtime > intervalMillis

    fun refresh() {
        initView()
    }

    var host: Fragment? = null

    override fun click(view: View) {

    }

    fun openTopicDetail(
        context: Context?,
        topicId: Long,
        topicExeTiId: Long,
        topicExeTiNo: Int,
        topicTypeName: String?,
        topicFirstPicUrl: String?,
        from: Int,
        statu: Int
        ) {

        if (context == null) return
        // Sends the click-count request, which only logs its outcome, before starting the
        // activity; a null context skips both.
        requestTopic()
        Intent(context, TopicDetailActivity::class.java).let {
            // FLAG_ACTIVITY_SINGLE_TOP is added only when launching from a context other than
            // TopicDetailActivity itself.
            if (context !is TopicDetailActivity) {
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            it.putExtra(TopicDetailActivity.topicIdKey, topicId)
            it.putExtra(TopicDetailActivity.topicTypeNameKey, topicTypeName)
            it.putExtra(TopicDetailActivity.topicExeTiIdKey, topicExeTiId)
            it.putExtra(TopicDetailActivity.topicExeTiNoKey, topicExeTiNo)
            it.putExtra(TopicDetailActivity.topicFirstPicUrlKey, topicFirstPicUrl)
            it.putExtra(TopicDetailActivity.fromKey, from)
            it.putExtra(TopicDetailActivity.statuKey, statu)
            context.startActivity(it)
        }

    }

    fun requestTopic() {
        ForumHttpServices.textAreaHttpApiLazy.clickAdd().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Log.d("clickAdd2Server", "成功") }, { it.printStackTrace() })
    }

    var lastshowtime by DelegatesExt.preference(ApplicationsHelper.getApplication(), "lastshowtime", 0L)

    /**
     * 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day between tips.
     */
    var intervalMillis = 1 * 24 * 60 * 60 * 1000
}
