/*
 * Shows a list of test chapters in a RecyclerView, fed by two LiveData streams of
 * ChapterListViewModel. createViewModel registers the observers and starts the first load with a
 * level argument of 1. chapterListObserver builds the adapter with chapterClickListener. A click
 * reloads with the chosen chapter id and level 2, and paperListObserver pushes that result's
 * papers into the adapter. After every chapter-list result a description is fetched; if it arrives
 * with text, a popup is shown anchored on the first row's view.
 */
package com.evdanix.qbank.ui.chapter

import com.blankj.utilcode.util.SizeUtils as DensityUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.chapter.QbankChapterTestAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.listener.OnPositionChangeListener
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.ui.chapter.viewmodel.ChapterListViewModel
import com.evdanix.qbank.ui.list.viewmodel.DescribeViewModel
import com.evdanix.qbank.utils.DescribePopup

class QbankTestChapterFragment : QbankBaseFragment() {
    private lateinit var recyclerView: RecyclerView
    lateinit var llChapterLayout: LinearLayout
    lateinit var chapterConstraintLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var vipImage: ImageView
    lateinit var oneAdapter: QbankChapterTestAdapter
    lateinit var qbankTestChapterViewModel: ChapterListViewModel
    /**
     * Starts at 0 and keeps the last clicked chapter, so onResume can reload that chapter's
     * papers.
     */
    var chapterId:Long=0

    /**
     * Set from arguments in initView; it toggles the VIP image and is handed to every adapter
     * built.
     */
    var vipState = false
    var notDataListener: QbankHomeNotDataListener? = null
    private val describeHelper by lazy {
        DescribePopup(requireContext())
    }
    /**
     * 描述
     */
    lateinit var describeCommonViewModel: DescribeViewModel

    /**
     * When false, the header row is hidden and an empty chapter result also switches the page into
     * an error or empty state.
     */
    var showTitle = true

    /**
     * 数据回调观察者
     */
    private var chapterListObserver = Observer<ArrayList<TestChapterEntity>?> {

        // Null result leads to showEmpty and an empty list to showError, each only when showTitle
        // is false; both cases notify notDataListener and hide the container.
        if (it != null) {
            if (it.size != 0) {
                qbankTestChapterViewModel.showContent()
                chapterConstraintLayout.visibility = View.VISIBLE
                //点击listener回调
                oneAdapter = QbankChapterTestAdapter(it, chapterClickListener, vipState, fragmentManager)
                recyclerView.adapter = oneAdapter
            } else {
                notDataListener?.noData()
                //章节列表和我的试卷都没有的状态
                if (!showTitle) {
                    qbankTestChapterViewModel.showError()
                }
                chapterConstraintLayout.visibility = View.GONE
            }
        } else {
            notDataListener?.noData()
            if (!showTitle) {
                qbankTestChapterViewModel.showEmpty()
            }
            chapterConstraintLayout.visibility = View.GONE
        }
        // Runs after every emission, whether the list had data or not.
        describeCommonViewModel.fetchDescribe(2, "tikumodelevel")
    }

    private var paperListObserver = Observer<ArrayList<TestChapterEntity>?> {
        try {
            // Only the first entry's paperList is used; a null or empty list, a null paperList, or
            // no adapter built yet throws, and the catch leaves the adapter unchanged.
            val testChapterEntity = it!![0]
            oneAdapter.setPaperData(ArrayList(testChapterEntity?.paperList!!))
            oneAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //点击listener回调
    var chapterClickListener =
            object : OnPositionChangeListener {
                override fun onPositionChange(chapterId: Long, position: Int) {
                    // Stored before loading so onResume repeats the load for this chapter.
                    this@QbankTestChapterFragment.chapterId = chapterId
                    qbankTestChapterViewModel.loadChapters(QbankConfig.lastSyncTime, chapterId, 2)
                }
            }

    private fun showDescribe(it: HomeDescribeEntity?) {
        if (it != null && 200 == it.state) {
            if (!it.describe.isNullOrEmpty()) {
                // Only the first row is used as the anchor; if it is not laid out or is another
                // holder type, no popup is shown.
                val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(0) as? QbankChapterTestAdapter.ChapterItemViewHolder
                        ?: return
                // The popup's callback sends a new describe request with the same arguments as the
                // fetch.
                describeHelper.show(viewHolder.ivAdd, it.describe) {
                    describeCommonViewModel.requestDescribe(2, "tikumodelevel")
                }
            }
        }
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initData2(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_list_chapter
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Both view models are scoped to this fragment, so they are reused while the fragment
        // lives.
        qbankTestChapterViewModel = ViewModelProviders.of(this).get<ChapterListViewModel>(ChapterListViewModel::class.java!!)
        describeCommonViewModel = ViewModelProviders.of(this).get(DescribeViewModel::class.java)
        //设置回调
        qbankTestChapterViewModel.primaryChapters.observe(this, chapterListObserver)
        //设置回调
        qbankTestChapterViewModel.secondaryChapters.observe(this, paperListObserver)
        // First load uses chapter id 0 and level 1; onRetry repeats exactly this call.
        qbankTestChapterViewModel.loadChapters(QbankConfig.lastSyncTime,0, 1)
        describeCommonViewModel.describeLiveData.observe(this, Observer { showDescribe(it) })
        return qbankTestChapterViewModel
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
        llChapterLayout = view.findViewById(R.id.ll_chapter_layout)
        vipImage = view.findViewById(R.id.qbank_gv_vip)
        try {
            if (null != arguments) {
                // Any failure reading arguments is printed and swallowed, leaving the listener
                // null and vipState false.
                notDataListener = arguments!!.getParcelable("flistener")
                vipState = arguments!!.getBoolean("model_vip_state", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Defaults to true when there are no arguments.
        showTitle = arguments?.getBoolean("showTitle", true) ?: true
        if (showTitle) {
            llChapterLayout.visibility = View.VISIBLE
        } else {
            llChapterLayout.visibility = View.GONE
        }
        if (vipState) {
            vipImage.visibility = View.VISIBLE
        } else {
            vipImage.visibility = View.GONE
        }
        recyclerView = view.findViewById(R.id.qbank_fragment_list_chapter_rv)
        chapterConstraintLayout =
                view.findViewById(R.id.qbank_fragment_list_chapter_cl)
        val manager = LinearLayoutManager(activity)
        recyclerView.layoutManager = manager
        DensityUtils.dp2px(150f)
    }

    override fun onRetry() {
        super.onRetry()
        qbankTestChapterViewModel.loadChapters(QbankConfig.lastSyncTime,0, 1)
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume chapterId is still 0, so this requests level 2 for chapter 0; later
        // it reloads the last clicked chapter.
        qbankTestChapterViewModel.loadChapters(QbankConfig.lastSyncTime,chapterId, 2)

    }




    /**
     * Declared as a member rather than in a companion, so an existing instance is needed to call
     * it; the bundle keys read in initView are flistener, model_vip_state and showTitle.
     */
    fun newInstance(bundle: Bundle): QbankTestChapterFragment {
        val fragment = QbankTestChapterFragment()
        fragment.arguments = bundle
        return fragment
    }
}
