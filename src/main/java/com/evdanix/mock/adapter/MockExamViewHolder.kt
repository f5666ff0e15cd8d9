/*
 * Renders one mock-exam row in a RecyclerView: an optional score drawn as digit images, an exam
 * button, a live-lecture button and a courseware icon. bind() is the entry point. On every call it
 * looks up the child views again, sets the dividers and the score, and then hands off to
 * bindExamState and bindLivingState. Those two choose labels, icons and click handlers from the
 * server time, the record's answerStatus and the bean's states. Clicks lead to ExamReportHelper,
 * to MockHelper's live or playback callback, or to a sticky ClickCourseWareEvent. checkShareState
 * asks MockExamModelImpl.isShare2 through OpenExamCallback, which then either continues or shows
 * MockShareDialog.
 */
package com.evdanix.mock.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.dialog.MockShareDialog
import com.evdanix.mock.entity.ClassMockExamRecordBean
import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.mock.model.MockExamModelImpl
import com.evdanix.mock.other.ClickCourseWareEvent
import com.evdanix.mock.other.IsShareCallBack
import com.evdanix.mock.utils.ExamReportHelper
import com.evdanix.module_frame.mock.MockHelper
import com.evdanix.textdown.TextDownBean
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AnalyticsEvents
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2 as ToastUtils
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2 as CommonUtils
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import java.text.DecimalFormat

/**
 * The click handlers read examPosition in two ways. It decides whether a paper whose paperStatus
 * is not 3 is refused, and it is also passed on to ExamReportHelper.
 */
class MockExamViewHolder(activity: FragmentActivity?, itemView: View, var examPosition: Int) : RecyclerView.ViewHolder(itemView) {
    private var topLine: View? = null
    private var middleLine: View? = null
    private var middleDriving: View? = null
    private var drivingLayout: LinearLayout? = null
    private var livingLayout: RelativeLayout? = null
    private var examLayout: RelativeLayout? = null
    private var examStateLayout: LinearLayout? = null
    private var livingStateLayout: LinearLayout? = null
    private var scoreLayout: LinearLayout? = null
    private var courseTextbookLayout: LinearLayout? = null
    private var examTimeText: TextView? = null
    private var livingTimeText: TextView? = null
    private var examStateText: TextView? = null
    private var livingStateText: TextView? = null
    private var livingText: TextView? = null
    private var examText: TextView? = null
    private var examNameText: TextView? = null
    private var examStateIcon: ImageView? = null
    private var examRankLayout: LinearLayout? = null
    private var hundredImage: ImageView? = null
    private var tenImage: ImageView? = null
    private var oneImage: ImageView? = null
    private var spotImage: ImageView? = null
    private var decimalImage: ImageView? = null
    private var redEnvelopeImage: ImageView? = null
    private var livingStateImage: SimpleDraweeView? = null
    private var courseTextbookImage: SimpleDraweeView? = null
    /**
     * bind() replaces this listener on every call. onRedEnvelopeClick hands it the red-envelope
     * image view.
     */
    var clickListener: Callbacks.ClickListener? = null
    /**
     * OpenExamCallback uses this activity to show the share dialog, and it must be non-null by
     * then.
     */
    var activity: FragmentActivity? = activity
    /**
     * bind() passes this view to bindViews on every call, so the child views are looked up again
     * for each binding.
     */
    var itemView: View = itemView

    /**
     * 直播未开始
     *
     * @param view 视图
     */
    private fun onLivingNotStartClick(view: View) {
        ToastUtils.showMessage("直播未开始")
    }

    /**
     * Type 1 needs a non-blank ccRoomId and type 2 needs a non-blank genseeId. Any other type
     * always shows the failure toast. For example, type 2 with a blank genseeId does not open the
     * live room.
     */
    private fun onLivingEnterClick(examBean: ClassMockExamsBean, holder: MockExamViewHolder, isTrial: Boolean, from: Int, view: View?) {
        if (examBean.type == 1 && CommonUtils.isNotBlank(examBean.ccRoomId) || examBean.type == 2 && CommonUtils.isNotBlank(examBean.genseeId)) {
            holder.startLiving(examBean, isTrial, from)
        } else {
            ToastUtils.showShortFormat("打开直播失败！")
        }
    }

    /**
     * Unlike entering a live room, playback checks no room ids before delegating.
     */
    private fun onLivingReplayClick(holder: MockExamViewHolder, examBean: ClassMockExamsBean, isTrial: Boolean, from: Int, view: View?) {
        holder.startRecordPlayback(examBean, isTrial, from)
    }

    /**
     * 考试没开始
     *
     * @param view view 视图
     */
    private fun onExamNotStartClick(view: View) {
        ToastUtils.showMessage("考试尚未开始")
    }

    /**
     * 查看报告点击
     *
     * @param now         服务器当前时间
     * @param examBean    考试实体类
     * @param holder      viewHolder
     * @param recordBean  考试记录
     * @param view
     */
    private fun onSeeReportClick(now: Long, examBean: ClassMockExamsBean, holder: MockExamViewHolder, recordBean: ClassMockExamRecordBean, view: View?) {
        // The report opens only once now has reached reportTime. Before that, the toast shows
        // reportTime formatted as a date and minute.
        if (now >= examBean.reportTime) { //考试报告时间已到
            // This check is wider than the one in the exam handlers. Any examPosition of 0 or more
            // refuses a paper whose paperStatus is not 3, so position 2 with status 1 is blocked
            // here but not in onContinueExamClick.
            if (holder.examPosition >= 0 && recordBean.paperStatus != 3) {
                ToastUtils.showMessage("试卷已禁用")
                return
            }
            // Mode 0 opens the report from the record's userPaperId and classMockExamId, with true
            // as the final flag.
            ExamReportHelper.reportPaperResultWithClass(0, recordBean.userPaperId,
                    recordBean.answerStatus, recordBean.recordType, recordBean.classMockExamId.toLong(), examBean.reportTime, holder.examPosition, examBean.name, true)
        } else ToastUtils.showShortFormat("本次考试报告于" + DateUtils.formatMillis(examBean.reportTime, "yyyy-MM-dd HH:mm") + "后可以查看")
    }

    /**
     * The state button uses the record's userPaperId and classMockExamId. The rank button's
     * handler uses the exam's paperId and id instead.
     */
    private fun onContinueExamClick(holder: MockExamViewHolder, recordBean: ClassMockExamRecordBean, examBean: ClassMockExamsBean, view: View?) {
        AnalyticsEvents.doExercise("全部试题")
        if ((holder.examPosition == 0 || holder.examPosition == 1) && recordBean.paperStatus != 3) {
            ToastUtils.showMessage("试卷已禁用")
            return
        }
        ExamReportHelper.reportPaperResult("" + recordBean.userPaperId, recordBean.classMockExamId.toLong(), recordBean.answerStatus, recordBean.recordType, examBean.reportTime, holder.examPosition)
    }

    /**
     * Mode 1 with the exam's paperId and id, and false as the final flag, distinguishes this path
     * from the report path.
     */
    private fun onContinueExamPaperClick(holder: MockExamViewHolder, recordBean: ClassMockExamRecordBean, examBean: ClassMockExamsBean, view: View?) {
        AnalyticsEvents.doExercise("全部试题")
        if ((holder.examPosition == 0 || holder.examPosition == 1) && recordBean.paperStatus != 3) {
            ToastUtils.showMessage("试卷已禁用")
            return
        }
        ExamReportHelper.reportPaperResultWithClass(1, examBean.paperId.toString(),
                recordBean.answerStatus, recordBean.recordType, examBean.id.toLong(), examBean.reportTime, holder.examPosition, examBean.name, false)
    }

    /**
     * The body matches onContinueExamClick. Only the label chosen in bindExamState differs between
     * the two.
     */
    private fun onStartExamClick(holder: MockExamViewHolder, recordBean: ClassMockExamRecordBean, examBean: ClassMockExamsBean, view: View?) {
        AnalyticsEvents.doExercise("全部试题")
        if ((holder.examPosition == 0 || holder.examPosition == 1) && recordBean.paperStatus != 3) {
            ToastUtils.showMessage("试卷已禁用")
            return
        }
        ExamReportHelper.reportPaperResult("" + recordBean.userPaperId, recordBean.classMockExamId.toLong(), recordBean.answerStatus, recordBean.recordType, examBean.reportTime, holder.examPosition)
    }

    /**
     * The body matches onContinueExamPaperClick.
     */
    private fun onStartExamPaperClick(holder: MockExamViewHolder, recordBean: ClassMockExamRecordBean, examBean: ClassMockExamsBean, view: View?) {
        AnalyticsEvents.doExercise("全部试题")
        if ((holder.examPosition == 0 || holder.examPosition == 1) && recordBean.paperStatus != 3) {
            ToastUtils.showMessage("试卷已禁用")
            return
        }
        ExamReportHelper.reportPaperResultWithClass(1, examBean.paperId.toString(),
                recordBean.answerStatus, recordBean.recordType, examBean.id.toLong(), examBean.reportTime, holder.examPosition, examBean.name, false)
    }

    private fun startLiving(examBean: ClassMockExamsBean, isTrial: Boolean, from: Int) {
        // In trial mode the classId is replaced with 0. Every other field is forwarded unchanged.
        MockHelper.getInstance().mockCallBack.toMockLiving(examBean.classStartTime, examBean.classEndTime, if (isTrial) 0 else examBean.classId,
                examBean.id, examBean.type, examBean.ccRoomId, examBean.playPass, examBean.genseeId, examBean.name,
                examBean.authorityUserId, examBean.teacherName, examBean.liveRoomSignature, examBean.talkType, examBean.redpackNotice, from)
        AnalyticsEvents.enterCourseLiving("模考大赛", "1")
    }

    /**
     * A null bean returns without opening anything.
     */
    private fun startRecordPlayback(examBean: ClassMockExamsBean?, isTrial: Boolean, from: Int) {
        if (examBean == null) {
            return
        }
        MockHelper.getInstance().mockCallBack.toMockRecord(examBean.classStartTime, examBean.classEndTime, if (isTrial) 0 else examBean.classId,
                examBean.id, examBean.type, examBean.ccRoomId, examBean.videoId, examBean.ccLiveId, examBean.playPass,
                examBean.genseeId, examBean.name, examBean.authorityUserId, examBean.teacherName, examBean.liveRoomSignature, from)
    }

    /**
     * The lookups written as findViewById<View>(...) as X are hard casts, so they throw if the id
     * is missing from the layout. The plain generic lookups just store null, and later ?. calls
     * skip those views.
     */
    private fun bindViews(view: View) {
        middleLine = view.findViewById(R.id.middle_line)
        livingLayout = view.findViewById<View>(R.id.rl_living_layout) as RelativeLayout
        examLayout = view.findViewById(R.id.rl_exam_layout)
        examStateLayout = view.findViewById<View>(R.id.ll_exam_state) as LinearLayout
        livingStateLayout = view.findViewById<View>(R.id.ll_living_state) as LinearLayout
        examTimeText = view.findViewById<View>(R.id.tv_exam_time) as TextView
        livingTimeText = view.findViewById<View>(R.id.tv_living_time) as TextView
        examStateText = view.findViewById<View>(R.id.tv_exam_state) as TextView
        livingStateText = view.findViewById<View>(R.id.tv_living_state) as TextView
        examStateIcon = view.findViewById<View>(R.id.iv_exam_state) as ImageView
        livingStateImage = view.findViewById<View>(R.id.iv_living_state) as SimpleDraweeView
        examRankLayout = view.findViewById<View>(R.id.ll_exam_rank) as LinearLayout
        examText = view.findViewById<View>(R.id.tv_exam) as TextView
        livingText = view.findViewById<View>(R.id.tv_living) as TextView
        redEnvelopeImage = view.findViewById<View>(R.id.iv_living_red_envelope) as ImageView
        scoreLayout = view.findViewById<View>(R.id.ll_score) as LinearLayout
        examNameText = view.findViewById<View>(R.id.tv_exam_name) as TextView
        hundredImage = view.findViewById<View>(R.id.iv_hundred) as ImageView
        tenImage = view.findViewById<View>(R.id.iv_ten) as ImageView
        oneImage = view.findViewById<View>(R.id.iv_one) as ImageView
        spotImage = view.findViewById<View>(R.id.iv_spot) as ImageView
        decimalImage = view.findViewById<View>(R.id.iv_decimal) as ImageView
        middleDriving = view.findViewById(R.id.view_middle_driving)
        topLine = view.findViewById(R.id.view_top_line)
        drivingLayout = view.findViewById(R.id.view_driving)
        courseTextbookLayout = view.findViewById(R.id.ll_course_textbook)
        courseTextbookImage = view.findViewById(R.id.iv_course_textbook)
        // The courseware icon is reset to its default on every bind. bindCoursewareDownload may
        // then replace it.
        courseTextbookImage?.setImageResource(R.drawable.mock_v3_0_schedule_courseware)
    }

    /**
     * 判断是否分享
     *
     * @param examBean 模考Bean
     * @param state    模考分享状态
     * @param back     回调
     */
    private fun checkShareState(examBean: ClassMockExamsBean, state: Int, back: IsShareCallBack) {
        // A state of -1 continues at once without a network call. Any other value is sent to
        // OpenExamCallback as its position.
        if (state == -1) { //不需要分享
            back.goOn()
        } else { //需要分享
            MockExamModelImpl().isShare2(examBean.openMockExamId, OpenExamCallback(back, examBean, this, state))
        }
    }

    /**
     * Digits outside 0..9 return without calling setImageResource, so the view keeps whatever
     * drawable it had before.
     */
    private fun setDigitImage(image: ImageView, digit: Int) {
        var res = 0
        when (digit) {
            0 -> res = R.drawable.mock_v3_0_mockexam_zero
            1 -> res = R.drawable.mock_v3_0_mockexam_one
            2 -> res = R.drawable.mock_v3_0_mockexam_two
            3 -> res = R.drawable.mock_v3_0_mockexam_three
            4 -> res = R.drawable.mock_v3_0_mockexam_four
            5 -> res = R.drawable.mock_v3_0_mockexam_five
            6 -> res = R.drawable.mock_v3_0_mockexam_six
            7 -> res = R.drawable.mock_v3_0_mockexam_seveb
            8 -> res = R.drawable.mock_v3_0_mockexam_eight
            9 -> res = R.drawable.mock_v3_0_mockexam_nine
            else -> return
        }
        image.setImageResource(res)
    }

    private fun bindLivingState(examBean: ClassMockExamsBean, downTextMap: Map<Long, TextDownBean>, downFrom: Int, isTrial: Boolean, from: Int) {
        // The live block is shown only when classDate and type are both positive and both class
        // times are non-blank. Otherwise the block and its divider are hidden.
        if (examBean.classDate > 0 && examBean.type > 0 && CommonUtils.isNotBlank(examBean.classStartTime) && CommonUtils.isNotBlank(examBean.classEndTime)) {
            livingLayout?.visibility = View.VISIBLE
            livingStateLayout?.visibility = View.VISIBLE
            // The red envelope appears only when redpackNotice is 1. Its click goes to
            // clickListener.
            if (examBean.redpackNotice == 1) {
                redEnvelopeImage?.visibility = View.VISIBLE
                BindingClickHelper.bindClicks(redEnvelopeImage) { v -> onRedEnvelopeClick(this@MockExamViewHolder, v) }
            } else {
                redEnvelopeImage?.visibility = View.GONE
            }
            // A states value other than 0, 1 or 2 sets no text, icon or click handler here, so
            // those keep whatever an earlier binding left.
            if (examBean.states == 0) { //未开始
                livingText?.text = "直播讲解"
                // -0xcccccd is the signed-int form of the ARGB colour 0xFF333333, an opaque dark
                // grey.
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "未开始"
                FrescoHelper.setImage(livingStateImage, R.drawable.mock_ai_service_living_not_begun)
                BindingClickHelper.bindClicks(livingStateLayout) { view -> onLivingNotStartClick(view) }
            } else if (examBean.states == 1) { //直播中
                livingText?.text = "直播讲解"
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "直播"
                FrescoHelper.setResourceImage(livingStateImage, R.drawable.mock_ai_service_living)
                BindingClickHelper.bindClicks(livingStateLayout) { view -> onLivingEnterClick(examBean, this@MockExamViewHolder, isTrial, from, view) }
            } else if (examBean.states == 2) { //有回放
                livingText?.text = "直播讲解"
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "回放"
                FrescoHelper.setImage(livingStateImage, R.drawable.mock_ai_service_living_record)
                BindingClickHelper.bindClicks(livingStateLayout) { view -> onLivingReplayClick(this@MockExamViewHolder, examBean, isTrial, from, view) }
            }
        } else {
            livingStateLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
            livingLayout?.visibility = View.GONE
        }
        // This text is set even when the live block is hidden. Each end of the range combines
        // classDate with one of the time strings.
        livingTimeText?.text = (DateUtils.formatMonthDayTimeSlash(DateUtils.parseDateTime(examBean.classDate, examBean.classStartTime)) + "-  " +
                DateUtils.formatMonthDayTimeSlash(DateUtils.parseDateTime(examBean.classDate, examBean.classEndTime)))
        // The courseware icon and its click are bound whether or not the live block is visible.
        bindCoursewareDownload(examBean, downTextMap)
        // Courseware uses subscribeClicks where the other buttons use bindClicks.
        BindingClickHelper.subscribeClicks(courseTextbookLayout) { view -> onCoursewareClick(examBean, downFrom, view) }
    }

    private fun onCoursewareClick(examBean: ClassMockExamsBean, downFrom: Int, view: View?) {
        // The event is posted sticky, so a subscriber that registers after the click still
        // receives it.
        EventBusHelper.postSticky(ClickCourseWareEvent(examBean, downFrom))
    }

    private fun onRedEnvelopeClick(holder: MockExamViewHolder, view: View?) {
        if (holder.clickListener != null) {
            holder.clickListener!!.onClick(holder.redEnvelopeImage)
        }
    }

    /**
     * The icon is shown only when pptUrl is non-blank and ends with the lower-case ".pdf". The
     * download state is looked up by exam id. No entry shows the not-downloaded icon, downState 1
     * shows the downloaded icon, and any other value shows the downloading image.
     */
    fun bindCoursewareDownload(examBean: ClassMockExamsBean, downTextMap: Map<Long, TextDownBean>?) {
        if (CommonUtils.isNotBlank(examBean.pptUrl) && examBean.pptUrl.endsWith(".pdf")) {
            courseTextbookLayout?.visibility = View.VISIBLE
            val downModel = downTextMap?.get(examBean.id.toLong())
            if (downModel != null) {
                if (downModel.downState != 1) {
                    FrescoHelper.setResourceImage(courseTextbookImage, R.drawable.mock_ai_service_courseware_downloading)
                } else {
                    courseTextbookImage?.setImageResource(R.drawable.mock_ai_service_courseware_downloaded)
                }
            } else {
                courseTextbookImage?.setImageResource(R.drawable.mock_ai_service_courseware_undownload)
            }
        } else {
            courseTextbookLayout?.visibility = View.GONE
        }
    }

    /**
     * 绑定数据
     *
     * @param examBean
     * @param isFirstLast
     * @param textDownMap
     * @param downFrom
     * @param isTrial
     * @param from
     * @param clickListener
     */
    fun bind(examBean: ClassMockExamsBean?, isFirstLast: Boolean, textDownMap: Map<Long, TextDownBean>, downFrom: Int, isTrial: Boolean, from: Int, clickListener: Callbacks.ClickListener?) {
        // The listener is stored before anything else, so a red-envelope click reaches the
        // listener from the latest bind.
        this.clickListener = clickListener
        bindViews(itemView)
        // isFirstLast hides drivingLayout. Any other value shows it again, because recycled rows
        // keep their old visibility.
        if (isFirstLast){
            drivingLayout?.visibility = View.GONE
        }else{
            drivingLayout?.visibility = View.VISIBLE
        }
        // Server time is read once here for the score check. bindExamState reads it again.
        val serviceTime = ServerTimeHelper.getServerTime()
        // A null or blank name falls back to the default title.
        if (CommonUtils.isNotBlank(examBean?.name)) {
            examNameText?.text = examBean?.name
        } else {
            examNameText?.text = "模拟考试"
        }

        // A null bean or a missing record also takes the else branch and hides the score.
        if (examBean != null && examBean.classMockExamRecordBean != null && examBean.classMockExamRecordBean.paperStatus == 3 && examBean.classMockExamRecordBean.answerStatus == 100 && serviceTime >= examBean.examEndTime){
            //试卷状态为3、答题状态为100，并且服务器时间超过了考试结束时间时显示成绩
            val recordBean = examBean.classMockExamRecordBean
            scoreLayout?.visibility = View.VISIBLE
            middleDriving?.visibility = View.GONE
            // "#.0" keeps one decimal, so 87.46 becomes "87.5" and 90 becomes "90.0". Because the
            // integer part is optional, 0.5 becomes ".5".
            val df = DecimalFormat("#.0")
            val scoreString = df.format(recordBean.score)
            var decimal = 0
            // The last character is read as the decimal digit. For example, "87.5" gives 5, while
            // "90.0" leaves decimal at 0.
            if (scoreString.contains(".") && !scoreString.contains(".0")) { //分数有小数并且小数位不为0的，才显示小数
                val decimalString = scoreString.substring(scoreString.length - 1)
                decimal = decimalString.toInt()
            }
            oneImage?.visibility = View.VISIBLE
            // toInt() truncates toward zero, so 87.5 gives 87. When no decimal is shown the whole
            // part is the score rounded instead, so 89.96 ("90.0") gives 90.
            val score = if (decimal == 0) Math.round(recordBean.score).toInt() else recordBean.score.toInt()
            // For 125, hundredScore is 1, tenScore is (125 - 100) / 10 = 2, and oneScore below is
            // 5.
            if (score >= 100) {
                hundredImage?.visibility = View.VISIBLE
                tenImage?.visibility = View.VISIBLE
                val hundredScore = score / 100
                val tenScore = (score - hundredScore * 100) / 10
                setDigitImage(hundredImage!!, hundredScore)
                setDigitImage(tenImage!!, tenScore)
            } else if (score >= 10) {
                hundredImage?.visibility = View.GONE
                tenImage?.visibility = View.VISIBLE
                // For 87, the tens digit is 8. The hundreds image is hidden because recycled rows
                // may still show it.
                val tenScore = score / 10
                setDigitImage(tenImage!!, tenScore)
            } else {
                hundredImage?.visibility = View.GONE
                tenImage?.visibility = View.GONE
            }
            // The units digit is always shown, so a score of 7 shows one image only.
            val oneScore = score % 10
            setDigitImage(oneImage!!, oneScore)
            // The point and decimal images appear only for a non-zero decimal digit, so 87.5 is
            // drawn as 8, 7, point, 5.
            if (decimal > 0) {
                spotImage?.visibility = View.VISIBLE
                decimalImage?.visibility = View.VISIBLE
                setDigitImage(decimalImage!!, decimal)
            } else {
                spotImage?.visibility = View.GONE
                decimalImage?.visibility = View.GONE
            }
        }else{
            scoreLayout?.visibility = View.GONE
            middleDriving?.visibility = View.VISIBLE
        }
        // The middle divider is reset to visible on every bind. The exam or live branches below
        // may hide it again.
        middleLine?.visibility = View.VISIBLE
        // A paperId of 0 makes isVirtual 1, which hides the exam block and the divider. A non-zero
        // paperId binds the exam state.
        val isVirtual = if (examBean != null && examBean.paperId == 0) 1 else 0
        if (isVirtual == 0) {
            examLayout?.visibility = View.VISIBLE
            bindExamState(examBean!!)
        } else {
            examLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
        }
        // A zero authorityUserId hides the live block. A non-zero one shows it, although
        // bindLivingState may still hide it.
        if (examBean!!.authorityUserId != 0) {
            livingLayout?.visibility = View.VISIBLE
            bindLivingState(examBean, textDownMap, downFrom, isTrial, from)
        } else {
            livingLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
        }
    }

    private fun bindExamState(examBean: ClassMockExamsBean) {
        val serviceTime = ServerTimeHelper.getServerTime()
        // The rank button starts hidden and is shown only in the continue and start branches.
        examRankLayout?.visibility = View.GONE
        examText?.text = "模拟考试"
        examText?.setTextColor(-0xcccccd)
        // The shown range runs from examStartTime to reportTime, not to examEndTime.
        examTimeText?.text = (DateUtils.formatMonthDayTimeSlash(examBean.examStartTime) + "- " +
                DateUtils.formatMonthDayTimeSlash(examBean.reportTime))
        // Both conditions must hold: the exam start has passed and a record exists. If either
        // fails, the row shows the waiting state.
        if (serviceTime >= examBean.examStartTime && examBean.classMockExamRecordBean != null) {
            //已经开始考试了
            examStateLayout?.visibility = View.VISIBLE
            val recordBean = examBean.classMockExamRecordBean
            // An answerStatus of 100 shows the report button. The values 2 and 4 show continue,
            // and any other value shows start.
            if (recordBean.answerStatus == 100) { //查看报告
                examStateText?.text = "查看报告"
                examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_see_report)
                // The report-time check reads the server time again at the time of the click.
                BindingClickHelper.bindClicks(examStateLayout) { view -> onSeeReportClick(ServerTimeHelper.getServerTime(), examBean, this@MockExamViewHolder, recordBean, view) }
            } else {
                examText?.text = "模拟考试"
                examText?.setTextColor(-0xcccccd)
                if (recordBean.answerStatus == 2 || recordBean.answerStatus == 4) { //继续考试
                    examStateText?.text = "继续考试"
                    BindingClickHelper.bindClicks(examStateLayout) { view -> onContinueExamClick(this@MockExamViewHolder, recordBean, examBean, view) }
                    examRankLayout?.visibility = View.VISIBLE
                    BindingClickHelper.bindClicks(examRankLayout) { view -> onContinueExamPaperClick(this@MockExamViewHolder, recordBean, examBean, view) }
                } else { //立即考试
                    examStateText?.text = "立即考试"
                    BindingClickHelper.bindClicks(examStateLayout) { view -> onStartExamClick(this@MockExamViewHolder, recordBean, examBean, view) }
                    examRankLayout?.visibility = View.VISIBLE
                    BindingClickHelper.bindClicks(examRankLayout) { view -> onStartExamPaperClick(this@MockExamViewHolder, recordBean, examBean, view) }
                }
                examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_go)
            }
        } else {
            //考试未开始
            examStateLayout?.visibility = View.VISIBLE
            examStateText?.text = "等待考试"
            examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_wait)
            BindingClickHelper.bindClicks(examStateLayout) { view -> onExamNotStartClick(view) }
        }
    }

    /**
     * 模考分享
     */
    class OpenExamCallback(private val back: IsShareCallBack, private val examBean: ClassMockExamsBean, private val holder: MockExamViewHolder, private val position: Int) : MVPModelCallbacks<Any> {
        override fun onSuccess(isShareObj: Any) {
            // The result must be numeric, otherwise the cast throws ClassCastException.
            val isShare = (isShareObj as Number).toInt()
            handleShareResult(isShare)
        }

        override fun onException(model: BaseModel<*>?) {
        }

        override fun onError(e: Throwable) {
        }

        fun handleShareResult(isShare: Int) {
            // Only 1 continues. Any other value copies the exam's identity and timing into an
            // OpenMockExamBean and opens the share dialog.
            if (isShare == 1) {
                back.goOn()
            } else {
                val bean = OpenMockExamBean()
                bean.openMockExamId = examBean.openMockExamId
                bean.name = examBean.name
                bean.examStartTime = examBean.examStartTime
                bean.reportTime = examBean.reportTime
                bean.classDate = examBean.classDate
                bean.classStartTime = examBean.classStartTime
                bean.classEndTime = examBean.classEndTime
                // The dialog receives position + 2, so a state of 0 is passed as 2. show()
                // requires holder.activity to be non-null.
                MockShareDialog.createDialog().withData(holder.activity, bean, position + 2).show(holder.activity!!.supportFragmentManager, "")
            }
        }
    }
}
