/*
 * Shows a list of chapters and their courses, either as wrong questions or as favorites, chosen by
 * whether the presenter's mold is "CT", and adds a select mode for picking chapters and courses to
 * export. The presenter is built from the launch intent before any view work, and the view only
 * asks it to load through onExpandChanged(false/true). The presenter answers through the
 * ChapterView callbacks (showChapters, showLoading, showEmptyState, showCompletionState and the
 * rest), which switch between the list, the error layout and the bottom export bar. Select mode is
 * entered by enterSelectMode and left by cancelExport or showError. Each selection change is
 * reported to the presenter, and the completion state comes back through showCompletionState.
 */
package com.evdanix.cyleria.ui_new.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chapter.ChapterContract
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.cyleria.R
import com.evdanix.cyleria.dialog.TwoBtContentDialog
import com.evdanix.cyleria.entity.ClassChapterBeam
import com.evdanix.cyleria.hepler.QbankHelper
import com.evdanix.cyleria.ui_new.list.adapter.ClassChapterAdapter
import com.evdanix.cyleria.ui_new.list.presenter.ClassChapterPresenter
import com.evdanix.cyleria.view.WrongMorePopupWindow
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.qbank_transfer.Callback2
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.gyf.immersionbar.ImmersionBar
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

/**
 * Implements ChapterView so the presenter can drive the screen. The kace delegate supplies
 * view-lookup extensions to the activity.
 */
class PriraVikActivity : DActivity(), ChapterContract.ChapterView, AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Created in initDataBeforeView. initView reads presenter.mold, so the presenter has to exist
     * before any view setup runs.
     */
    private lateinit var presenter: ClassChapterPresenter

    private lateinit var finishButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var moreIcon: ImageView
    private lateinit var errorLayout: ConstraintLayout
    private lateinit var errorInfoView: TextView
    private lateinit var errorImageView: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var shadeView: View
    private lateinit var bottomButtonLayout: ConstraintLayout
    private lateinit var selectAllLayout: LinearLayout
    private lateinit var selectAllIcon: ImageView
    private lateinit var selectAllText: TextView
    private lateinit var confirmExportText: TextView
    private lateinit var cancelExportText: TextView

    /**
     * Holds the last list handed to showChapters. showExtraInfo walks this copy, not the adapter
     * data.
     */
    private var chapters: List<ClassChapterBeam>? = null

    /**
     * Created in initDataAfterView. Every call made through ?. before that does nothing.
     */
    private var adapter: ClassChapterAdapter? = null

    /**
     * Set by showChapters, showLoading and showEmptyState, so onResume reloads only after a first
     * result has come back.
     */
    private var isLoaded: Boolean = false

    /**
     * True from enterSelectMode until cancelExport or showError. While it is true, course taps are
     * ignored and onResume does not reload. It is also passed to the adapter as its export mode.
     */
    private var isSelectMode: Boolean = false
    /**
     * Mirrors the last showCompletionState. It starts true, so confirming an export only shows a
     * toast until the presenter reports a selection.
     */
    private var noneSelected = true

    /**
     * The popup is built on the first tap of the more icon and reused after that.
     */
    private val moreMenu: WrongMorePopupWindow by lazy { WrongMorePopupWindow(this) }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_qbank_list

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.cl_13110f)
            .navigationBarEnable(false)
            .fullScreen(false)
            .init()
    }

    /**
     * The presenter must be created here, before initView, because the title and the more icon
     * both depend on presenter.mold.
     */
    override fun initDataBeforeView() {
        presenter = ClassChapterPresenter(this)
        presenter.onLaunchIntent(intent)
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        finishButton = findViewById(R.id.class_qbank_list_finish)
        titleView = findViewById(R.id.class_qbank_list_title)
        moreIcon = findViewById(R.id.class_qbank_list_iv_more)
        errorLayout = findViewById(R.id.class_qbank_list_error)
        errorInfoView = findViewById(R.id.class_qbank_list_error_info)
        errorImageView = findViewById(R.id.class_qbank_list_error_img)
        recyclerView = findViewById(R.id.class_qbank_list_recyclerview)
        shadeView = findViewById(R.id.class_qbank_list_shade)
        bottomButtonLayout = findViewById(R.id.class_qbank_list_cl_bottom_btn)
        selectAllLayout = findViewById(R.id.class_qbank_list_ll_select_all)
        selectAllIcon = findViewById(R.id.class_qbank_list_iv_select_all_icon)
        selectAllText = findViewById(R.id.class_qbank_list_tv_select_all)
        confirmExportText = findViewById(R.id.class_qbank_list_tv_confirm_export)
        cancelExportText = findViewById(R.id.class_qbank_list_tv_cancel_export)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // Only the exact mold "CT" counts as wrong-question mode. Any other value gets the
        // favorites title and a hidden more icon.
        val isCt = presenter.mold == "CT"
        titleView.text = when (isCt) {
            true -> "我的错题"
            false -> "我的收藏"
        }
        moreIcon.visibility = when (isCt) {
            true -> VISIBLE
            false -> GONE
        }
    }

    override fun initDataAfterView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ClassChapterAdapter()
        recyclerView.adapter = adapter
        // The first load asks for the collapsed, non-export layout. The result arrives through
        // showChapters, showEmptyState or showLoading.
        presenter.onExpandChanged(false)
    }

    override fun initListener() {
        BindingClickHelper.bindClicks(
            finishButton,
            this
        )
        BindingClickHelper.bindClicks(
            selectAllLayout,
            this
        )
        BindingClickHelper.bindClicks(
            cancelExportText,
            this
        )
        BindingClickHelper.bindClicks(
            confirmExportText,
            this
        )
        BindingClickHelper.bindClicks(
            moreIcon,
            this
        )
    }

    @JvmName("moreMenuPopup")
    private fun getMoreMenu(): WrongMorePopupWindow {
        return moreMenu
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.class_qbank_list_finish -> {
                finish()
            }

            R.id.class_qbank_list_iv_more -> {
                val isShowExport = TormeVelFrameHelper.getInstance().isShowExportQBank
                getMoreMenu().showPopup(
                    moreIcon,
                    isShowExport
                )
            }

            R.id.class_qbank_list_ll_select_all -> {
                // The label text itself serves as the select-all state. If the label reads "全选",
                // the tap selects everything and clears the label. Otherwise the tap restores "全选"
                // and the unselected icon.
                val isSelectAll = selectAllText.text == "全选"
                when (isSelectAll) {
                    true -> selectAllText.text = ""
                    false -> selectAllText.text = "全选"
                }
                when (isSelectAll) {
                    true -> selectAllIcon.setImageResource(R.drawable.cyleria_wrong_select_all)
                    false -> selectAllIcon.setImageResource(R.drawable.cyleria_wrong_unselect_all)
                }
                // The new select-all choice is passed to the presenter, and then the rows are
                // redrawn so their checks show the change.
                presenter.onCompletedChanged(isSelectAll)
                adapter?.notifyDataSetChanged()
            }

            R.id.class_qbank_list_tv_cancel_export -> {
                cancelExport()
            }

            R.id.class_qbank_list_tv_confirm_export -> {
                // noneSelected comes from the presenter's latest showCompletionState.
                if (noneSelected) {
                    showToast("请先选中要导出的题目！")
                } else {
                    presenter.onSecondClick()
                }
            }
        }
    }

    /**
     * Clears the expanded chapter, leaves select mode and reloads the collapsed list. The
     * presenter's reply hides the shade and the bottom bar again.
     */
    fun cancelExport() {
        adapter?.apply {
            this.lastChapterPosition = -1
            this.selectedChapterId = -1
        }
        isSelectMode = false
        moreIcon.visibility = VISIBLE
        presenter.onExpandChanged(false)
    }
    fun showToast(string: String) {
        ToastUtils2.showText(string, 1)
    }
    /**
     * All listeners are set again on each call because the item-click listener captures this
     * call's chapters list. It must match the data set at the end of the method.
     */
    override fun showChapters(chapters: List<ClassChapterBeam>, isExpanded: Boolean) {
        this.chapters = chapters
        errorLayout.visibility = GONE
        recyclerView.visibility = VISIBLE
        shadeView.visibility = when (isExpanded) {
            true -> VISIBLE
            false -> GONE
        }
        bottomButtonLayout.visibility = when (isExpanded) {
            true -> VISIBLE
            false -> GONE
        }
        moreIcon.visibility = when (presenter.mold == "CT" && !isExpanded) {
            true -> VISIBLE
            false -> GONE
        }
        isLoaded = true
        adapter?.setOnItemClickListener { adapter, _, position ->
            this.adapter?.apply {
                // Tapping the expanded row again collapses it. For example, tapping row 2 twice
                // sets the value to 2 and then back to -1.
                lastChapterPosition = when (lastChapterPosition == position) {
                    true -> {
                        -1
                    }
                    false -> {
                        position
                    }
                }
            }
            this.adapter?.apply {
                // Toggles the selected chapter by id in the same way: a new chapter's id replaces
                // the old one, and the same chapter resets the value to -1.
                selectedChapterId = when (selectedChapterId != chapters[position].chapterId) {
                    true -> {
                        chapters[position].chapterId
                    }
                    false -> {
                        -1
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.class_qbank_list_exported_select_iv -> {
                    // Checking a chapter forces all of its courses to the same state. The
                    // presenter then recomputes the overall completion.
                    val chapter: ClassChapterBeam = adapter.data[position] as ClassChapterBeam
                    chapter.isCheck = !chapter.isCheck
                    for (course in chapter.courseList) {
                        course.isCheck = chapter.isCheck
                    }
                    presenter.onFirstClick()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        adapter?.setOnRvClickListener(object : ClassChapterAdapter.RvClickListener {
            override fun onRvItemClick(
                adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?,
                view: View?,
                position: Int
            ) {
                val course: ClassChapterBeam.CourseListBean = adapter!!.data[position]
                // Course taps only act outside select mode. A course with aiStatus 0 opens its
                // answer list directly by testPaperId. Any other status is passed to the presenter
                // with code 1.
                if (!isSelectMode) {
                    if (course.aiStatus == 0) {
                        showCourseDetail(false, course, null)
                    } else {
                        presenter.onCourseClick(course, 1)
                    }
                }
            }
        })
        adapter?.setOnCourseExportClickListener(object : ClassChapterAdapter.CourseExportListener {
            override fun onCourseExportClick(
                adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?,
                view: View?,
                position: Int
            ) {
                // Toggles one course only. The chapter's own isCheck is left as it is, and the
                // presenter is told to recompute completion.
                val course: ClassChapterBeam.CourseListBean = adapter!!.data[position]
                course.isCheck = !course.isCheck
                presenter.onFirstClick()
                this@PriraVikActivity.adapter?.notifyDataSetChanged()
            }
        })
        // The export mode is set before the new data so that rows are bound in the current mode.
        adapter?.setExportMode(isSelectMode)
        adapter?.setNewData(chapters)
    }

    /**
     * Opens the answer list in wrong or favorite mode. With qbankTest set, it passes a fixed id
     * chosen by mold, the code 18 and extraInfo. Otherwise it passes the course's testPaperId and
     * 1, with no extra info.
     */
    override fun showCourseDetail(
        qbankTest: Boolean,
        selectedCourse: ClassChapterBeam.CourseListBean,
        extraInfo: HashMap<String, Any>?
    ) {
        val transferType = when (presenter.mold == "CT") {
            true -> QbankConstants.ResultCodes.wrongType()
            false -> QbankConstants.ResultCodes.collectType()
        }
        if (qbankTest) {
            QbankHelper.goListAnswer(this,
                transferType,
                QbankConstants.StatusCodes.defaultStatus(), when (presenter.mold == "CT") {
                    true -> "0"
                    false -> "00"
                }, 18, extraInfo)
        } else {
            QbankHelper.goListAnswer(
                this,
                when (true) {
                    (presenter.mold == "CT") -> QbankConstants.ResultCodes.wrongType()
                    else -> QbankConstants.ResultCodes.collectType()
                },
                QbankConstants.StatusCodes.defaultStatus(),
                selectedCourse.testPaperId,
                1,
                null
            )
        }
    }

    /**
     * Despite its name, this shows the error layout with the network-failure text and image, and
     * hides the list, the shade, the bottom bar and the more icon.
     */
    override fun showLoading(isFilter: Boolean) {
        isLoaded = true
        errorInfoView.text = "网络连接失败"
        errorImageView.setImageResource(R.drawable.class_qbank_list_empty)
        errorLayout.visibility = VISIBLE
        recyclerView.visibility = GONE
        shadeView.visibility = GONE
        bottomButtonLayout.visibility = GONE
        moreIcon.visibility = GONE
    }

    /**
     * Shows a mode-specific "nothing here" message and hides the same controls as showLoading.
     */
    override fun showEmptyState(isFilter: Boolean) {
        isLoaded = true
        errorInfoView.text = when (presenter.mold == "CT") {
            true -> "暂无错题"
            false -> "暂无收藏"
        }
        errorImageView.setImageResource(R.drawable.class_qbank_list_error)
        errorLayout.visibility = VISIBLE
        recyclerView.visibility = GONE
        shadeView.visibility = GONE
        bottomButtonLayout.visibility = GONE
        moreIcon.visibility = GONE
    }

    /**
     * Walks every course in the cached chapters. When extraInfo is null, a course with a nonzero
     * aiStatus, the last one found, is sent to the presenter with code 2 and nothing is deleted.
     * Otherwise the testPaperIds of the aiStatus 0 courses are deleted in one call. With a
     * non-null extraInfo, nonzero courses are skipped and only the deletion path can run.
     */
    override fun showExtraInfo(extraInfo: HashMap<String, Any>?) {
        chapters?.apply {
            if (isNotEmpty()) {
                var theFinalCourse: ClassChapterBeam.CourseListBean? = null
                val stringBuilder = StringBuilder()
                for (chapter in this) {
                    for (course in chapter.courseList) {
                        if (course.aiStatus != 0) {
                            if (extraInfo == null) {
                                theFinalCourse = course
                            }
                        } else {
                            // Each id is followed by a comma. For example, ids 11 and 12 give
                            // "11,12,".
                            stringBuilder.append(course.testPaperId, ",")
                        }
                    }
                }
                if (theFinalCourse != null) {
                    presenter.onCourseClick(theFinalCourse, 2)
                } else if (stringBuilder.isNotEmpty()) {
                    // Cuts the text at the last comma, so "11,12," becomes "11,12". This only runs
                    // when the builder is non-empty, so a comma is always present.
                    stringBuilder
                        .substring(0, stringBuilder.lastIndexOf(","))
                            .let {
                            QbankTransferHelper.getInstance().deleteQuestions(
                                it,
                                extraInfo,
                                object : Callback2<String> {
                                    override fun onError() {
                                        showToast("删除失败")
                                    }

                                    override fun onSuccess(problemQuestionsId: String) {
                                        // After a successful delete, the collapsed list is
                                        // reloaded to show what remains.
                                        presenter.onExpandChanged(false)
                                    }
                                })
                        }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the screen comes back, for example from the answer list, but only after a
        // first result and outside select mode, so a selection in progress is not lost.
        when {
            isLoaded && !isSelectMode -> {
                presenter.onExpandChanged(false)
            }
        }
    }

    override fun showCompletionState(noneSelected: Boolean, allSelected: Boolean) {
        this.noneSelected = noneSelected
        // The confirm text is grey while nothing is selected and dark otherwise.
        val confirmExportColorId = when (noneSelected) {
            true -> R.color.cl_a1a1a1
            false -> R.color.cl_303133
        }
        confirmExportText.setTextColor(resources.getColor(confirmExportColorId))
        // When everything is selected the label is cleared, otherwise it reads "全选". The
        // select-all click handler reads this label to decide its next action.
        val id = when (allSelected) {
            true -> {
                selectAllText.text = ""
                R.drawable.cyleria_wrong_select_all
            }
            false -> {
                selectAllText.text = "全选"
                R.drawable.cyleria_wrong_unselect_all
            }
        }
        selectAllIcon.setImageResource(id)
    }
    /**
     * finishs without any conditions
     */
    override fun hideLoading() {
        finish()
    }

    /**
     * Performs the same reset as cancelExport, and also hides the shade and the bottom bar at
     * once. The select-all label goes back to "全选", but with the selected icon.
     */
    override fun showError() {
        adapter?.apply {
            lastChapterPosition = -1
            selectedChapterId = -1
        }
        isSelectMode = false
        moreIcon.visibility = VISIBLE
        presenter.onExpandChanged(false)
        shadeView.visibility = GONE
        bottomButtonLayout.visibility = GONE
        selectAllText.text = "全选"
        selectAllIcon.setImageResource(R.drawable.cyleria_wrong_select_all)
    }

    /**
     * Confirming calls showExtraInfo(null). Courses with a nonzero aiStatus then go to the
     * presenter, and the rest are deleted by testPaperId.
     */
    fun showClearAllDialog() {
        val dialog = TwoBtContentDialog.newInstance(
            true,
            false,
            Gravity.CENTER
        )
        dialog
            .setContent("您是否要清空全部错题？")
            .setLeftText("取消")
            .setRightText("确定")
            .setRightTextColor(R.color.cl_E1BB69)
            .setRightClickListener {
                dialog.dismiss()
                showExtraInfo(null)
            }
            .show(supportFragmentManager, "")
    }

    /**
     * Collapses any expanded chapter and enters select mode, then reloads in the expanded layout.
     * The select-all control and the confirm text are reset to the unselected look, but
     * noneSelected keeps its last value until the presenter reports a new one.
     */
    fun enterSelectMode() {
        adapter?.apply {
            lastChapterPosition = -1
            selectedChapterId = -1
        }
        isSelectMode = true
        moreIcon.visibility = GONE
        presenter.onExpandChanged(true)
        selectAllText.text = "全选"
        selectAllIcon.setImageResource(R.drawable.cyleria_wrong_unselect_all)
        confirmExportText.setTextColor(resources.getColor(R.color.cl_a1a1a1))
    }

    companion object {
        @JvmField
        val MOLD = "mold"

        @JvmField
        val CLASS_ID = "classId"

        @JvmField
        val AUDIT_CLASS_ID = "auditClassId"

        @JvmField
        val LEARN_PARAM = "learnParam"
    }
}
