/*
 * Shows the papers of one chapter in a two-column grid. initData2 reads the chapter id from the
 * launching intent and creates the adapter. initView must run before initListener, because the
 * back button is force-unwrapped there. loadData attaches the adapter before requesting chapters
 * at level 2. secondaryChapters fills the adapter with the first entry's papers, and a null
 * primaryChapters value shows an empty view. Chapters are requested again each time onResume runs.
 */
package com.evdanix.qbank.ui.chapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.chapter.QbankChapterTestLv2Adapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.ui.chapter.viewmodel.ChapterListViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankLv2ChapterActivity : QbankBaseActivity(){

  private var backButton : ImageView?=null

  private var chapterRecycler: RecyclerView? = null

  /**
   * Stays 0 until initData2 reads the intent, and a missing extra gives -1.
   */
  private var chapterId: Long = 0L

  /**
   * Assigned in createViewModel, so reading it before that throws.
   */
  lateinit var mViewModel: ChapterListViewModel

  private var adapter: QbankChapterTestLv2Adapter? = null

  /**
   * 返回按钮点击
   */
  private fun onBackClicked(event:Any){
    this.onBackPressed()
  }

  private fun showChapterPapers(list: ArrayList<*>?){
    // Only the first entry's paperList is shown; a null or empty list leaves the adapter with no
    // papers.
    adapter?.setNewData((list?.firstOrNull() as TestChapterEntity?)?.paperList)
  }

  /**
   * Only a null list shows the empty layout. An empty but non-null list leaves the view as it is.
   */
  private fun showEmptyView(list: ArrayList<*>?){
    if (list == null)
      adapter?.setEmptyView(R.layout.nqbank_list_empty_view, (chapterRecycler?.parent) as ViewGroup)
  }

  override fun createViewModel(): QbankBaseViewModel = run {
    mViewModel = ViewModelProviders.of(this).get(ChapterListViewModel::class.java)
    mViewModel
  }

  override fun getLayoutId(): Int = R.layout.activity_qbank_lv2_chapter

  override fun initData2(savedInstanceState: Bundle?) {
    chapterId = intent.getLongExtra("chapterId", -1)
    adapter = QbankChapterTestLv2Adapter()
  }

  override fun getEmptyLayoutId(): Int {
    return R.layout.nqbank_fragment_not_title
  }

  override fun initListener() {
    // throttleFirst ignores further clicks for two seconds after one passes, so repeated taps
    // don't call onBackPressed several times.
    RxView.clicks(backButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onBackClicked)

    mViewModel.secondaryChapters.observe(this, Observer<ArrayList<*>> {
      this.showChapterPapers(it)
    })
    mViewModel.primaryChapters.observe(this, Observer<ArrayList<*>> {
      this.showEmptyView(it)
    })
  }

  override fun initView(view: View?) {
    backButton = findViewById(R.id.bar_back)
    chapterRecycler = findViewById(R.id.qbank_rc_chapter_test_lev2)
  }

  override fun loadData() {
    chapterRecycler?.layoutManager = GridLayoutManager(this, 2)
    chapterRecycler?.adapter = adapter
    mViewModel.loadChapters(QbankConfig.instance.lastSyncTime, chapterId, 2)
  }

  override fun onResume() {
    super.onResume()
    // Reloads with the current lastSyncTime whenever the activity comes back to the foreground.
    mViewModel.loadChapters(QbankConfig.instance.lastSyncTime, chapterId, 2)
  }

}
