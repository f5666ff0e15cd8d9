/*
 * Shows entries from the shared ReciteCache one per ViewPager page, with a "current/total" counter
 * and a collect toggle for the visible entry. initData2 reads the mode and point id from the
 * intent. loadData then uses the cache as it is (mode 3) or asks the presenter for data (modes 1
 * and 2), and onReciteListLoaded puts the returned list into the cache. The adapter, the counter
 * and the collect handlers all index the same cached list, so it must hold entries before the
 * adapter is attached. Collect changes go out through the presenter and return in
 * onCollectStateChanged, which updates the cached entry and the icon.
 */
package com.evdanix.qbank.ui.recite

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.recite.cache.ReciteCache
import contract.ReciteContract2
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.recite.ReciteCollectASVo
import com.evdanix.qbank.bean.recite.ReciteDetailVo
import com.evdanix.qbank.ui.recite.presenter.ReciteRecitePresenter
import java.util.HashMap

class QbankRecitePageActivity : QbankBaseActivity(), View.OnClickListener,
    ReciteContract2.ReciteView {
    private var titleLayout: RelativeLayout? = null
    private var finishButton: ImageView? = null
    private var partText: TextView? = null
    private var collectButton: ImageView? = null
    private var explainLayout: RelativeLayout? = null
    private var viewPager: ViewPager? = null
    private var presenter: ReciteRecitePresenter? = null
    private var pagerAdapter: ReciteFragmentAdapter? = null
    /**
     * Index into the cached details list for the visible page; only showPosition sets it, and both
     * collect handlers read it.
     */
    private var currentPosition = 0
    /**
     * Mode chosen in loadData: 3 reads the cache, while 1 and 2 go through the presenter; it is
     * also passed to every page fragment.
     */
    private var reciteType = 0
    private var aiPointId = 0


    override fun createViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }


    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_recite_page
    }

    override fun initListener() {
        finishButton!!.setOnClickListener(this)
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        collectButton!!.setOnClickListener(this)
    }

    override fun initData2(bundle: Bundle?) {
        presenter = ReciteRecitePresenter(this)
        // With no extra the mode falls back to 3, which shows whatever the cache already holds.
        reciteType = intent.getIntExtra("QBANK_RECITE_PAGE_TYPE", 3)
        aiPointId = intent.getIntExtra("QBANK_AI_POINT_ID", 0)
    }

    fun initObserver() {}

    fun initStatusView() {}

    override fun initView(view: View?) {
        titleLayout = findViewById(R.id.rl_recite_title)
        finishButton = findViewById(R.id.iv_finish)
        partText = findViewById(R.id.tv_part)
        collectButton = findViewById(R.id.iv_collect)
        explainLayout = findViewById(R.id.rl_explain)
        viewPager = findViewById(R.id.vp_recite)
    }

    override fun loadData() {
        // A value other than 1, 2 or 3 matches no branch, so nothing is loaded and the views keep
        // their layout state.
        when (reciteType) {
            3 -> {
                if (ReciteCache.getInstance().details != null && ReciteCache.getInstance()
                        .details.size > 0
                ) {
                    // ViewPager reports only later page selections through onPageSelected, so the
                    // counter and icon for the first entry are set here, before the adapter is
                    // attached.
                    showPosition(0)
                    pagerAdapter = ReciteFragmentAdapter(supportFragmentManager)
                    viewPager!!.adapter = pagerAdapter
                } else {
                    showEmpty()
                }
            }
            // Modes 1 and 2 both send only aiPointId and differ just in which presenter call they
            // make.
            1 -> {
                val map = HashMap<String, Any>()
                map["aiPointId"] = aiPointId
                presenter!!.loadCollectList(this, map)
            }
            2 -> {
                val map = HashMap<String, Any>()
                map["aiPointId"] = aiPointId
                presenter!!.loadCollectDetails(this, map)
            }
        }
    }

    override fun onClick(view: View) {
        val i = view.id
        if (i == R.id.iv_finish) {
            finish()
        } else if (i == R.id.iv_collect) {
            toggleCollect()
        }
    }

    /**
     * 收藏
     */
    private fun toggleCollect() {
        // The request map carries the visible entry's entryId as lemmaId and its examPointId as
        // aiPointId.
        val reciteDetailVo =
            ReciteCache.getInstance().details[currentPosition] as ReciteDetailVo
        val map = HashMap<String, Any>()
        map["lemmaId"] = reciteDetailVo.entryId
        map["aiPointId"] = reciteDetailVo.examPointId
        val collect =
            (ReciteCache.getInstance().details[currentPosition] as ReciteDetailVo).whetherCollect
        // The requested type is the opposite of the current flag: 0 (not collected) sends 1, and 1
        // sends 0.
        if (0 == collect) {
            //收藏
            map["type"] = 1
        } else if (1 == collect) {
            map["type"] = 0
        }
        presenter!!.updateCollectState(this, map)
    }

    /**
     * 没有背诵数据时显示空状态
     */
    private fun showEmpty() {
        // The counter shows "0/0" and the collect and explain areas are hidden.
        partText!!.text = "0/0"
        collectButton!!.visibility = View.GONE
        explainLayout!!.visibility = View.GONE
        showToast("暂无内容")
    }

    override fun onReciteListLoaded(reciteCollectASVo: ReciteCollectASVo?) {
        // A null or empty list leads to the empty state and leaves the existing cache untouched.
        if (reciteCollectASVo!!.reciteDetailList == null || reciteCollectASVo.reciteDetailList.size <= 0) {
            showEmpty()
        } else {
            // This replaces the shared list that showPosition, the collect handlers and the
            // adapter all read.
            ReciteCache.getInstance().details = reciteCollectASVo.reciteDetailList
            showPosition(0)
            pagerAdapter = ReciteFragmentAdapter(supportFragmentManager)
            viewPager!!.adapter = pagerAdapter
        }
    }

    /**
     * A state of 1 counts as collected and any other value as cancelled. Updating the cached flag
     * makes the next toggle send the opposite type.
     */
    override fun onCollectStateChanged(collectState: Int) {
        val reciteDetailVo =
            ReciteCache.getInstance().details[currentPosition] as ReciteDetailVo
        if (collectState == 1) {
            showToast("收藏成功")
            collectButton!!.setImageResource(R.drawable.qbank_answer_more_collect)
            reciteDetailVo.whetherCollect = 1
        } else {
            showToast("收藏已取消")
            collectButton!!.setImageResource(R.drawable.qbank_answer_more_not_collect)
            reciteDetailVo.whetherCollect = 0
        }
    }

    /**
     * 切换到指定位置，更新页码和收藏图标
     */
    fun showPosition(position: Int) {
        // For example, position 2 in a list of 5 entries gives the text "3/5".
        currentPosition = position
        partText!!.text =
            (position + 1).toString() + "/" + ReciteCache.getInstance().details.size
        val collect =
            (ReciteCache.getInstance().details[position] as ReciteDetailVo).whetherCollect
        // A flag other than 0 or 1 leaves the icon as it was.
        if (0 == collect) {
            collectButton!!.setImageResource(R.drawable.qbank_answer_more_not_collect)
        } else if (1 == collect) {
            collectButton!!.setImageResource(R.drawable.qbank_answer_more_collect)
        }
    }


    /**
     * The page count is read from the cache size on each call, so it follows the current cached
     * list.
     */
    inner class ReciteFragmentAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            // Each call builds a new detail fragment and passes it the page index and the mode in
            // its arguments.
            val fragment = QbankRecitePageDetailFragment()
            val bundle = Bundle()
            bundle.putInt("QBANK_TITLE_INDEX", i)
            bundle.putInt(
                "QBANK_RECITE_PAGE_TYPE",
                reciteType
            )
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return ReciteCache.getInstance().details.size
        }

        /**
         * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
         * the pages are rebuilt from the current cache.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }


}
