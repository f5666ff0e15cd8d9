/*
 * Searches the signed-in user's classes on the device by keyword and keeps a saved search history
 * that appears as tappable tags. Pressing Enter or tapping a tag runs searchClasses. It filters
 * the class list held by TormeVelFrameHelper by class title or teacher name, puts pinned classes
 * first and shows the rows through ClassListAdapter. switchViewState toggles the history panel,
 * the result list and the status view. Row taps are dispatched by type code to navigation or to
 * ClassSearchPresenter, whose results come back through the lambdas given to it in
 * initDataBeforeView. A long press opens a pin popup.
 */
package com.evdanix.cyleria.ui.search

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdanix.cyleria.R
import com.evdanix.cyleria.dialog.TwoBtContentDialog
import com.evdanix.cyleria.dialog.TwoBtTitleDialog
import com.evdanix.cyleria.entity.MockExamBean
import com.evdanix.cyleria.hepler.EditInputFilter
import com.evdanix.cyleria.hepler.LivingVodHelperProxy
import com.evdanix.cyleria.hepler.PayInstalmentHelper
import com.evdanix.cyleria.hepler.SobotHelper
import com.evdanix.cyleria.hepler.UrlHostHelper
import com.evdanix.cyleria.ui.home.adapter.ClassListAdapter
import com.evdanix.cyleria.ui.home.event.DelPastClassEvent
import com.evdanix.cyleria.ui.home.view.ClassTopHelper
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemLongClickListener
import com.evdanix.cyleria.ui_new.course.view.special.SpecialActivity
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.puwmanager.PuwManager
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper as ClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.helper.AnalyticsEvents as TongJiUtils
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.xntongji.XnTongjiCall
import com.gyf.immersionbar.BarHide
import com.safframework.kotlin.coroutines.UI
import com.safframework.kotlin.coroutines.extension.then
import com.safframework.lifecycle.extension.asyncWithLifecycle
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.ai_activity_search_classes.*
import kotlinx.android.synthetic.main.ai_view_search_classes_tag.view.*
import kotlinx.coroutines.GlobalScope

import listener.HomeSectionListener as ShareCallback
import app.facade.UserInfoHelper

//搜索班级
class SearchClassesActivity : DActivity(), OnItemClickListener<Any>, ShareCallback,
    OnItemLongClickListener<ClassListBean> {

    /** 搜索历史存储时各标签之间的分隔符*/
    private val tagSeparator = "#@LG@#"

    /** 搜索标签的文字大小与最大宽度*/
    private var tagTextSize: Int = 0
    /**
     * Pixel width a history tag may take before getLinkString shortens it: screen width minus 20dp
     * and 30dp. For example, a 1080px screen at density 3 gives 1080 - 60 - 90 = 930px.
     */
    private var tagMaxWidth: Int = 0

    /** 数据*/
    private val maxTagCount = 6//最多展示6条
    /**
     * Enforced by the LengthFilter set on et_search in initListener.
     */
    private val maxInputLength = 50//限制最大输入字符数
    /**
     * History as last loaded by resetTag, newest first, or null when nothing is stored. The Enter
     * handler rebuilds the saved string from this list, so it reflects preferences only as of the
     * last switchViewState(1).
     */
    private var searchTags: MutableList<String>? = ArrayList() //搜索标签(搜索记录)
    /**
     * Rows currently given to the adapter, in pinned-first order. A new search replaces it, and it
     * is emptied whenever the history panel is shown. handleDeleteResult looks up deleted rows
     * here.
     */
    private var classList: MutableList<ClassListBean>? = ArrayList()
    /**
     * Matches from the last search in their original order. applyTopClasses re-sorts from this
     * list, and deletions remove from it as well as from classList.
     */
    private var searchList: MutableList<ClassListBean>? = ArrayList()
    /**
     * Read and written only through getSearchKey/setSearchKey. The Enter handler declares a local
     * val of the same name, so a search does not update this field.
     */
    private var searchKey: String? = null//搜索关键词
    /**
     * Created on first use by showShareLoading and reused after that.
     */
    private var progressDialog: ProgressDialog? = null

    /** pop*/
    private var upPop: PopupWindow? = null
    /**
     * Root view inside the pin popup that the scale animation targets. It is looked up once, when
     * the popup is first built.
     */
    private var popRoot: View? = null

    /**
     * Created on the first non-empty search and reused by later searches. applyTopClasses does
     * nothing while it is null.
     */
    private var adapter: ClassListAdapter? = null

    /** presenter层*/
    lateinit var presenter: ClassSearchPresenter

    override fun initDataBeforeView() {
        // The presenter receives one callback per outcome, in this order: contact-planner dialog,
        // show loading, hide loading, delete result, course live, mock live, and a trailing lambda
        // that re-sorts pinned classes. It must exist before any click reaches it, and onDestroy
        // detaches it.
        presenter = ClassSearchPresenter({ closeDialog ->
            showContactPlannerDialog(closeDialog)
        }, { showShareLoading() }, { hideShareLoading() }, { classStudentId, result ->
            handleDeleteResult(classStudentId, result)
        }, { classListBean, courseExtra ->
            playCourseLive(classListBean, courseExtra)
        }, { classListBean, mockExam ->
            playMockLive(classListBean, mockExam)
        })
        {
            applyTopClasses(it)
        }
        // 获取屏幕宽度
        val width = DensityUtils.getScreenWidth(this)
        // 13sp converted to pixels so that getLinkString measures tag text with a TextPaint of
        // that size.
        tagTextSize = DensityUtils.sp2px(this, 13f)
        tagMaxWidth = width - DensityUtils.dip2px(this, 20F) - DensityUtils.dip2px(this, 30F)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // Vertical list of search results. Setting it here means searchClasses only has to attach
        // an adapter.
        rlv_search_classes.layoutManager = LinearLayoutManager(this)
        rlv_search_classes.isNestedScrollingEnabled = true
        rlv_search_classes.isFocusableInTouchMode = false
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_search_classes
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Each click is routed back to this activity, so onClick's when branches handle cancel,
        // clear input and clear history.
        ClickHelper.subscribeClicks(tv_cancel, this)
        ClickHelper.subscribeClicks(iv_del, this)
        ClickHelper.subscribeClicks(iv_search_his_del, this)

        // EditInputFilter runs first, then the length filter cuts any input past maxInputLength
        // characters.
        et_search.filters = arrayOf<InputFilter>(
            EditInputFilter(),
            InputFilter.LengthFilter(maxInputLength)
        )
        // Shows the cursor and moves it to the end of the trimmed text. For "abc  " the selection
        // lands at 3, before the trailing spaces. Returning false lets the EditText still handle
        // the touch itself.
        et_search.setOnTouchListener { _, _ ->
            et_search.isCursorVisible = true
            if (CommonUtils2.isNotBlank(et_search.text.toString().trimEnd())) {
                et_search.setSelection(et_search.text.toString().trimEnd().length)
            }
            false
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // The clear icon shows only when the text is non-blank after trimEnd. "   " hides it,
            // while "  a" shows it because leading spaces are kept.
            override fun afterTextChanged(p0: Editable) {
                if (!TextUtils.isEmpty(et_search.text.toString().trimEnd())) {
                    iv_del.visibility = View.VISIBLE
                } else {
                    iv_del.visibility = View.GONE
                }
            }
        })

        // Reacts only to the key-down of Enter. Returning false passes the event on.
        et_search.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only trailing whitespace is stripped, so the saved tag and the search text keep
                // any leading spaces.
                val searchKey = et_search.text.toString().trimEnd()
                if (CommonUtils2.isNotBlank(searchKey)) {
                    // Builds the new history with the typed key first. It then adds older tags
                    // that differ from it, until maxTagCount is reached. For history [a,b,c,d,e,f]
                    // and key "c", the saved order becomes c,a,b,d,e,f: the duplicate moves to the
                    // front and nothing is lost.
                    var tagSize = 1
                    val sb = StringBuffer()
                    sb.append(searchKey)

                    if (CommonUtils2.isNotEmpty(searchTags)) {
                        searchTags!!.forEachIndexed { _, `item` ->
                            if (tagSize < maxTagCount) {
                                if (`item`!=searchKey) {
                                    sb.append(tagSeparator)
                                    sb.append(`item`)
                                    tagSize++
                                }
                            }
                        }
                    }
                    // Saved before the search starts. The tag view is not redrawn here; it is
                    // refreshed on the next switchViewState(1).
                    SharedPrefsHelper.setTormeVelSearchTag(sb.toString())
                    searchClasses(searchKey)//搜索班级

                } else {
                    // A blank key returns to the history panel instead of searching.
                    switchViewState(1)
                    ToastUtils2.showMessage("搜索内容不能为空！")
                }
            }
            false
        }
    }

    /**
     * The screen always opens on the history panel.
     */
    override fun initDataAfterView() {
        switchViewState(1)
    }

    override fun onClick(v: View?) {
        // Every click first hides the keyboard and cursor.
        removeFocus()
        when (v?.id) {
            R.id.tv_cancel -> finish()

            R.id.iv_del -> {
                // Clearing the text also leaves any results and goes back to history.
                et_search.setText("")
                switchViewState(1)
            }
            R.id.iv_search_his_del -> {
                //清除搜索历史的标签
                if (CommonUtils2.isNotEmpty(searchTags)) {
                    // The confirmation appears only when tags are loaded. On confirm, the stored
                    // history is overwritten and switchViewState(1) reloads it, which hides the
                    // panel.
                    val dialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER)
                    dialog.setLeftText("取消").setRightText("确认").setRightColor(R.color.cl_e3be77)
                        .setTitle("确认删除全部搜索历史？").setOnRightClickListener {
                            SharedPrefsHelper.setTormeVelSearchTag("")
                            switchViewState(1)
                        }
                    dialog.show(supportFragmentManager, "")
                }
            }
            else -> {
            }
        }
    }


    /**
     * Reloads history from preferences into searchTags and binds it to the flow layout. With no
     * stored history, the list is set to null and the panel is hidden.
     */
    private fun resetTag() {
        val searchTag = SharedPrefsHelper.getTormeVelSearchTag()
        if (CommonUtils2.isNotBlank(searchTag)) {
            cl_history.visibility = View.VISIBLE
            // Splits on tagSeparator, so a stored "c#@LG@#a" becomes [c, a].
            searchTags = searchTag.split(tagSeparator).toMutableList()
            //设置标签
            tfl_tag.adapter = object : TagAdapter<String>(searchTags) {
                override fun getView(parent: FlowLayout, position: Int, t: String): View {
                    val view =
                        View.inflate(parent.context, R.layout.ai_view_search_classes_tag, null)
                    // Only the displayed label is shortened. Taps use the full tag from
                    // searchTags.
                    view.tv_search_tag.text = getLinkString(t)
                    return view
                }
            }
            // Puts the full tag into the field and searches for it. This path does not rewrite the
            // saved history order. Returning true marks the tap as handled.
            tfl_tag.setOnTagClickListener { _, position, _ ->
                et_search.setText(searchTags!![position])
                searchClasses(searchTags!![position])
                true
            }
        } else {
            searchTags = null
            cl_history.visibility = View.GONE
        }
    }

    //标签文字超出最大宽度时截断并以省略号结尾
    private fun getLinkString(data: String): String {
        // Measures with the tag text size. If the whole text fits within tagMaxWidth, it is
        // returned as is. Otherwise characters are dropped from the end, with "..." appended,
        // until the result is strictly narrower. Empty input gives "", and so does text where even
        // one character plus "..." is too wide.
        val paint: Paint = TextPaint()
        paint.textSize = tagTextSize.toFloat()
        if (!TextUtils.isEmpty(data)) {
            if (paint.measureText(data) <= tagMaxWidth) {
                return data
            }
            // Stops at end = 1, so at least the first character is always kept when a shortened
            // form fits.
            for (end in data.length - 1 downTo 1) {
                val text = data.substring(0, end) + "..."
                if (paint.measureText(text) < tagMaxWidth) {
                    return text
                }
            }
        }
        return ""
    }

    /**
     * 显示数据状态
     * @param type 1、历史搜索标签 2、搜索结果 3、搜索状态(无数据、网络异常、请求中)
     */
    private fun switchViewState(type: Int) {
        // States 1 and 2 fall through to hide the status view. State 3 returns early with the
        // status view shown. Any other value changes nothing.
        when (type) {
            1 -> {//历史搜索标签
                resetTag()
                cl_result.visibility = View.GONE
                // Replacing classList means a later delete lookup no longer finds rows from the
                // previous search.
                classList = ArrayList()
            }

            2 -> {//搜索结果
                cl_history.visibility = View.GONE
                cl_result.visibility = View.VISIBLE
            }

            3 -> {//搜索状态
                cl_history.visibility = View.GONE
                cl_result.visibility = View.GONE
                state_search.visibility = View.VISIBLE
                return
            }
            else -> {
                return
            }
        }
        // Reached only for states 1 and 2.
        state_search.visibility = View.GONE

    }

    /**
     * 搜索班级
     */
    private fun searchClasses(data: String) {
        // Hides the keyboard and shows the loading status while matching runs.
        removeFocus()
        switchViewState(3)
        state_search.showLoading()
        // The block builds the result list, and then() receives that list to update the views.
        // Both steps are tied to this activity's lifecycle through asyncWithLifecycle.
        GlobalScope.asyncWithLifecycle(this, UI) {
            var result: MutableList<ClassListBean> = ArrayList()
            // Searches every class held by TormeVelFrameHelper. No network request is made.
            val alldata = TormeVelFrameHelper.getInstance().workLists//所有班级
            if (CommonUtils2.isNotEmpty(alldata)) {
                for (item in alldata!!) {
                    var isContain = false
                    // A class matches when its title contains the key as a case-sensitive
                    // substring. Otherwise, it matches when any teacher name does. For example,
                    // "Math" matches "Advanced Math" but not "advanced math".
                    if (CommonUtils2.isNotBlank(item.classTypeTitle)) {//班级名字
                        if (item.classTypeTitle.contains(data)) {
                            isContain = true
                        }
                    }
                    if (!isContain) {//班主任昵称
                        if (CommonUtils2.isNotEmpty(item.teacherInfo)) {
                            for (teacher in item.teacherInfo!!) {
                                if (CommonUtils2.isNotBlank(teacher.teacherName)) {
                                    if (teacher.teacherName.contains(data)) {
                                        isContain = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (isContain) {
                        result.add(item)
                    }
                }
            }
            // Kept before reordering so that applyTopClasses can re-sort from the same matches
            // later.
            searchList = result
            if (CommonUtils2.isNotEmpty(result)) {
                // Pinned rows come first, in classTopIds order, followed by the rest in match
                // order, with top set to 1 or 0. For matches [A(5), B(7), C(9)] and pinned ids [9,
                // 5], the result is [C, A, B], with C and A marked top. Pinned ids that match no
                // row are skipped.
                val topList = TormeVelFrameHelper.getInstance().classTopIds
                val temp: MutableList<ClassListBean> = ArrayList()
                for (item in topList) {
                    for (bean in result) {
                        if (item != null && bean.classStudentId == item) {
                            bean.top = 1
                            temp.add(bean)
                            break
                        }
                    }
                }
                for (item in result) {
                    if (!topList.contains(item.classStudentId)) {
                        item.top = 0
                        temp.add(item)
                    }
                }
                result = temp
            }
            // Last expression of the block, handed on to then().
            result
        }.then { result: MutableList<ClassListBean> ->
            if (CommonUtils2.isNotEmpty(result)) {
                // The first result creates the adapter and passes this activity, which implements
                // both click listener interfaces. Later searches reuse the adapter with new data.
                classList = result
                switchViewState(2)
                if (adapter == null) {
                    adapter = ClassListAdapter(this, classList as MutableList<Any>?, true, this, this)
                    rlv_search_classes.adapter = adapter
                } else {
                    adapter!!.setDataArrayList(classList as MutableList<Any>)
                    adapter!!.notifyDataSetChanged()
                }
            } else {
                // The status view left visible by switchViewState(3) switches from loading to the
                // empty message.
                classList = ArrayList()
                state_search.showEmpty(R.drawable.ai_v535_ic_search_empty, "暂无数据", "", null, null)
            }
        }
    }

    /**
     * Dispatch runs in three passes. First, type 16711939 with courseType 1, or type 16711957,
     * leads to the state check when classCourseType is 8 and to the expired dialog otherwise, and
     * stops there. Next comes the 16711956 jump. The final when handles the remaining types. As a
     * result, 16711939 reaches the final when only when courseType is not 1.
     */
    override fun OnItemClick(position: Int, t: Any?, type: Int) {
        val item = t as ClassListBean
        when (type) {
            16711939, 16711957 -> {
                if ((type == 16711939 && item.courseType == 1) || type == 16711957) {
                    if (item.classCourseType == 8) {
                        presenter.checkStudentState(item)
                    } else {
                        showExpiredDialog(item)
                    }
                    return
                }
            }
        }

        // This does not return, but the final when has no branch for this type, so nothing else
        // runs.
        if (type == 16711956) {//补尾款
            PayInstalmentHelper.jumpToPaymentOrder(this, "" + item.orderId)
        }


        when (type) {
            16711938 -> {//点击条目
                // When offline, a toast is shown and the presenter is not called.
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    return
                }
                presenter.loadMockExam(item)
            }

            // Because courseType 1 with 16711939 already returned above, that code always opens
            // CourseHomeActivity here. Only 16715793 can still reach SpecialActivity.
            16711939, 16715793 -> {//系列课课节列表
                var intent: Intent
                if (item.courseType == 1) {
                    //系列 去系列课课节详情
                    intent = Intent(this, SpecialActivity::class.java)
                } else {
                    //线上课和文科直播课 去课节详情
                    intent = Intent(this, CourseHomeActivity::class.java)
                }
                // The target screen receives both the class id and the whole bean.
                intent.putExtra("classId", item.classId)
                intent.putExtra("classBean", item)
                startActivity(intent)
            }

            16711941 -> {//班主任
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    return
                }
                presenter.loadCourseExtraInfo(item)
            }

            16711942 -> {//缴费
                ToastUtils2.showMessage(getString(R.string.cyleria_pay_past_tip))
            }
            16711943 -> {//教务服务
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    return
                }

                // Only classes with hasService equal to 1 open the service chat. It receives the
                // skuId as a Long and the schedule id as a string.
                if (item.hasService == 1) {//教务
                    SobotHelper.serviceByNet(
                        this, 15855875,
                        item.skuId.toLong(), this, "" + item.classScheduleId
                    )
                } else {
                    ToastUtils2.showMessage("暂未开通教务服务")
                }
            }

            16711944 -> {//跳转到预约列表
                UrlHostHelper.jumpToAppointmentList(this, "" + item.classStudentId)
            }

            16711945 -> {//跳转到预约详情
                UrlHostHelper.jumpToAppointmentDetail(this, "" + item.classStudentId)
            }

            16711940 -> {//脱班
                ToastUtils2.showMessage(getString(R.string.cyleria_leave_class_tip))
            }
            else -> {
            }
        }
    }

    /**
     * 播放模考直播
     */
    private fun playMockLive(classListBean: ClassListBean, mockExamBean: MockExamBean?) {
        // Copies today's course id, name and start/end times from the class into the mock bean,
        // with times formatted as HH:mm. Every write uses ?., so a null bean skips them and then
        // fails the check below.
        mockExamBean?.classId = classListBean.classId
        mockExamBean?.classStartTime =
            DateUtils.formatMillis(classListBean.todayCourseStartTime, "HH:mm")
        mockExamBean?.classEndTime =
            DateUtils.formatMillis(classListBean.todayCourseEndTime, "HH:mm")
        mockExamBean?.id = classListBean.todayCourseId
        mockExamBean?.name = classListBean.todayCourseName

        // Type 1 needs a non-blank ccRoomId and type 2 a non-blank liveRoomId. Any other type or a
        // null bean shows the failure toast.
        if ((mockExamBean?.type == 1 && CommonUtils2.isNotBlank(mockExamBean.ccRoomId))
            || (mockExamBean?.type == 2 && CommonUtils2.isNotBlank(mockExamBean.liveRoomId))
        ) {
            TormeVelFrameHelper.playMockLiving(
                mockExamBean.classStartTime,
                mockExamBean.classEndTime,
                mockExamBean.classId,
                mockExamBean.id.toLong(),
                mockExamBean.type, mockExamBean.ccRoomId, mockExamBean.playPass,
                mockExamBean.genseeId, mockExamBean.name, mockExamBean.authorityUserId,
                mockExamBean.teacherName, mockExamBean.liveRoomSignature, 1, false,
                mockExamBean.redpackNotice, classListBean.skuId
            )
        } else {
            ToastUtils2.showShortFormat("打开直播失败！")
        }
    }

    override fun showShareLoading() {
        // Built and configured once, then shown again on each call.
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
            progressDialog?.setCancelOutside(true)
            progressDialog?.setMessage("加载中...")
        }
        progressDialog?.show(supportFragmentManager, null)
    }

    override fun hideShareLoading() {
        // Does nothing if the dialog was never created.
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter after the base class has finished its own teardown.
        presenter.detach()
    }

    override fun onShareSubscribe(d: Disposable?) {

    }

    /**
     * 删除过期班级结果
     */
    private fun handleDeleteResult(classStudentId: Long, result: String?) {
        // A blank result means the delete succeeded, and any other text is shown as the error. On
        // success, a sticky DelPastClassEvent carries the id, and the first matching row is
        // removed from both lists.
        if (!CommonUtils2.isNotBlank(result)) {
            ToastUtils2.showMessage("删除成功")
            EventBusHelper.postSticky(DelPastClassEvent(classStudentId))

            var item: ClassListBean? = null
            // Compares as Long because the row id is converted with toLong before matching the
            // callback's Long value.
            for (tmp in classList!!) {
                if (tmp.classStudentId.toLong() == classStudentId) {
                    item = tmp
                    break
                }
            }
            if (item != null) {
                classList?.remove(item)
                searchList?.remove(item)
            }
            // Removing the last row switches to the status view with the empty message. Otherwise
            // the attached adapter is refreshed.
            if (classList != null && classList!!.isEmpty()) {//没数据
                switchViewState(3)
                state_search.showEmpty(R.drawable.ai_v535_ic_search_empty, "暂无数据", "", null, null)
            } else {
                val adapter = rlv_search_classes.adapter
                adapter?.notifyDataSetChanged()
            }
        } else {
            ToastUtils2.showMessage(result!!)
        }
    }

    /**
     * 展示过期班级 dialog
     */
    private fun showExpiredDialog(item: ClassListBean) {
        // The right button dismisses the dialog and asks the presenter to delete the class by its
        // classStudentId. Dismissing calls PuwManager.allowShow.
        val dialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER)

        dialog.setDismissListener { PuwManager.getInstance().allowShow() }

        dialog.setContent("该班级已过期，不能继续学习").setLeftText("取消").setRightText("删除班级")
            .setRightColor(R.color.cl_E1BB69).setOnRightClickListener {
                dialog.dismiss()
                this.presenter.submitFillTip(item.classStudentId.toLong())
            }
            .show(supportFragmentManager, "")
    }

    /**
     * 联系学习规划师 dialog
     */
    private fun showContactPlannerDialog(isShow: Boolean) {
        // When the flag is true, the contact dialog opens and both buttons report a consultation
        // for presenter.currentClass: the left button with a final argument of 2, the right with 1
        // plus a toast. When false, the expired dialog opens for currentClass, if it is set.
        if (isShow) {
            val dialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER)
            dialog.setDismissListener { PuwManager.getInstance().allowShow() }

            dialog.setTitle("联系学习规划师\n课程服务期可延长7天")
                .setLeftText("取消").setRightText("联系规划师").setTitleLines(2)
                .setRightColor(R.color.cl_e3be77).setOnLeftClickListener {
                    presenter.currentClass?.let {
                        XnTongjiCall.consultation(
                            this,
                            it.skuId,
                            "study_index",
                            "c_lbbjgqzx_studyconsult",
                            "econsult",
                            "" + ServerTimeHelper.getServerTime(),
                            "" + UserInfoHelper.getUserId2(),
                            UserInfoHelper.getMobile2(),
                            "-1",
                            5,
                            it.classId,
                            it.classTypeTitle,
                            2
                        )
                    }
                }
                .setOnRightClickListener {
                    dialog.dismiss()
                    ToastUtils2.showMessage("3小时内学习规划师会联系你")
                    presenter.currentClass?.let {
                        XnTongjiCall.consultation(
                            this,
                            it.skuId,
                            "study_index",
                            "c_lbbjgqzx_studyconsult",
                            "econsult",
                            "" + ServerTimeHelper.getServerTime(),
                            "" + UserInfoHelper.getUserId2(),
                            UserInfoHelper.getMobile2(),
                            "-1",
                            5,
                            it.classId,
                            it.classTypeTitle,
                            1

                        )
                    }
                }
                .show(supportFragmentManager, "")
        } else {
            presenter.currentClass?.let {
                //处理过期
                showExpiredDialog(it)
            }
        }
    }

    /**
     * 去除焦点
     */
    private fun removeFocus() {
        // Clears focus, hides the cursor and closes the soft keyboard.
        et_search.clearFocus()
        et_search.isCursorVisible = false
        CommonUtils2.hideKeyboard(this)
    }

    //弹窗关闭后恢复状态栏颜色
    private fun restoreStatusBar() {
        // Resets the status and navigation bars to white. It is passed to ClassTopHelper.initPop
        // as the popup's callback.
        mImmersionBar?.fitsSystemWindows(true)?.statusBarColor(R.color.cl_ffffff)?.navigationBarColor(R.color.cl_ffffff)
            ?.hideBar(BarHide.FLAG_SHOW_BAR)?.init()
    }

    override fun OnItemLongClick(position: Int, t: ClassListBean?, type: Int) {
        // The popup is built once, and popRoot is captured at the same moment, then both are
        // reused.
        if (upPop == null) {
            upPop = ClassTopHelper.initPop(this) { restoreStatusBar() }
            popRoot = upPop!!.contentView.findViewById(R.id.cl_pop_root)
        }
        // Binds the pressed row to the popup. The action requests the opposite pin state, 1 when
        // top is 0 and 0 otherwise, then closes the popup.
        ClassTopHelper.resetPopData(
            this, upPop!!.contentView, t!!
        ) {
            presenter.loadIds(t.classStudentId, if (t.top == 0) 1 else 0)
            upPop!!.dismiss()
        }

        // Centered over the activity's content view.
        upPop!!.showAtLocation(window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)

        // Pops the content in by scaling from 0.8 to full size over 200ms.
        ObjectAnimator.ofPropertyValuesHolder(
            popRoot,
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f)
        )
            .setDuration(200).start()
        // Dims both system bars while the popup is open. restoreStatusBar undoes this.
        mImmersionBar?.fitsSystemWindows(true)?.statusBarColor(R.color.cl_99000000)?.navigationBarColor(R.color.cl_99000000)
            ?.hideBar(BarHide.FLAG_SHOW_BAR)?.init()
    }

    //播放课程直播
    private fun playCourseLive(classListBean: ClassListBean, courseDetailBean:CourseExtraInfoBean?) {
        // A null extra-info bean does nothing at all. For interview classes, matched
        // case-insensitively, type 2 only shows a toast and returns before analytics. Other types
        // open chapter live. Every other class goes to playCourseLiving. Analytics are recorded
        // only on the two paths that open a live.
        courseDetailBean?.let {
            if ("INTERVIEW_CLASS".equals(
                    it.classType,
                    true
                )
            ) {//名师面试
                if (it.type == 2) {
                    ToastUtils2.showMessage("请到官网上课")
                    return
                } else {
                    LivingVodHelperProxy.toMNChapterLiving(
                        classListBean.classId,
                        classListBean.todayCourseId,
                        it
                    )
                }

            } else {

                // classTypeId is passed on as a string.
                val classTypeId = "" + classListBean.classTypeId.toString()

                TormeVelFrameHelper.playCourseLiving(
                    false,
                    0,
                    classListBean.classId,
                    classListBean.todayCourseId,
                    classListBean.classTypeTitle,
                    it.scheduleChapterName,
                    it.scheduleLectureName,
                    it.startTime,
                    it.endTime,
                    classTypeId,
                    classListBean.classChat == 1,
                    classListBean.redpackNotice,
                    it.type,
                    it,
                    classListBean.skuId

                )
            }
            // Recorded after either successful launch path.
            TongJiUtils.enterCourseLiving("班级列表", "1")
        }
    }

    //按置顶顺序重新排列搜索结果
    private fun applyTopClasses(selectTopList: List<Int>?) {
        // Uses the same ordering rule as searchClasses, reading the current pinned ids from
        // TormeVelFrameHelper and re-sorting from searchList. It does nothing before the first
        // adapter exists or when there are no matches.
        if (adapter != null && CommonUtils2.isNotEmpty(searchList)) {
            val topList = TormeVelFrameHelper.getInstance().classTopIds
            val temp: MutableList<ClassListBean> = ArrayList()
            for (item in topList) {
                for (bean in searchList!!) {
                    if (item != null && bean.classStudentId == item) {
                        bean.top = 1
                        temp.add(bean)
                        break
                    }
                }
            }
            for (item in searchList!!) {
                if (!topList.contains(item.classStudentId)) {
                    item.top = 0
                    temp.add(item)
                }
            }
            classList = temp
            adapter!!.setDataArrayList(classList as MutableList<Any>)
            // Rows are rebound in place across the whole list instead of reloading the full data
            // set.
            adapter!!.notifyItemRangeChanged(0, classList!!.size)
        }
    }


    /**
     * Plain accessors. Nothing else in this file reads or writes searchKey.
     */
    fun setSearchKey(searchKey: String?) {
        this.searchKey = searchKey
    }

    fun getSearchKey(): String? {
        return searchKey
    }

    /**
     * A supplied adapter is not attached to the RecyclerView. Because it is non-null,
     * searchClasses then only feeds it data and never attaches one itself.
     */
    fun setAdapter2(adapter: ClassListAdapter?) {
        this.adapter = adapter
    }

    fun getAdapter2(): ClassListAdapter? {
        return adapter
    }

    /**
     * A popup set here skips ClassTopHelper.initPop and the popRoot lookup in OnItemLongClick, so
     * the animation targets whatever popRoot already holds.
     */
    fun setPopupWindow(upPop: PopupWindow?) {
        this.upPop = upPop
    }

    fun getPopupWindow(): PopupWindow? {
        return upPop
    }
    fun getProgressDialog():ProgressDialog?{
        return  progressDialog
    }

    /**
     * showShareLoading configures only the dialogs it creates, so a dialog set here is shown as
     * supplied.
     */
    fun setProgressDialog(progressDialog: ProgressDialog?) {
        this.progressDialog = progressDialog
    }

    /**
     * Replaced by the next resetTag. The Enter handler builds the saved history from whatever list
     * is held here.
     */
    fun setSearchTags(searchTags: MutableList<String>?) {
        this.searchTags = searchTags
    }

    fun getSearchTags(): MutableList<String>? {
        return searchTags
    }


}
