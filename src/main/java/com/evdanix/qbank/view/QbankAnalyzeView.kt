/*
 * Shows the answer-analysis panel for one question inside a FrameLayout. The constructors inflate
 * the layout once and keep references to its child views. bindTitle stores the question and the
 * three paper flags. It then picks an answer routine by typeModel, and each routine first hides
 * every answer view and then shows its own. After that, bindAnalysisViews toggles the voice,
 * video, text-analysis and knowledge-point sections. The click listeners read titleEntity when a
 * click happens, so bindTitle must run before any click. Voice playback goes through the
 * VideoPlayerManager singleton, whose callbacks drive the spinner, the frame animation and the
 * countdown text.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.PointsAdapter
import com.evdanix.qbank.adpater.QbankXctkAnswerAdapter
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.QbankVideoActivity
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.utils.VideoPlayerManager
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

class QbankAnalyzeView : FrameLayout {
    /**
     * Filled only by findViewCached and emptied only by clearViewCache. Keys are view ids.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * These stay at -1 until bindTitle sets them. The code tests paperState against 100,
     * paperModle against 1, 3 and 6, and paperSource against 24 to choose which views appear.
     */
    var paperState = -1
    var paperModle = -1
    var paperSource = -1

    lateinit var mContext: Context
    lateinit var ll_point: LinearLayout
    lateinit var rcv_point: RecyclerView
    lateinit var analyzePointAdapter: PointsAdapter
    /**
     * Scratch list that buildPointBundle rebuilds on every point click. It holds the clicked point
     * followed by its chain of first children.
     */
    var point: MutableList<TitleEntity.PointsEntity> = ArrayList() // 知识点集合，供弹窗计算
    /**
     * One dialog instance is reused for every point click. It is removed and shown again each
     * time.
     */
    lateinit var qbankPointInfoDialog: QbankPointInfoDialog
    lateinit var tv_ckjx_text: QbankSizeChangeTextView
    lateinit var rc_xctk: RecyclerView
    lateinit var qbankXctkAnswerAdapter: QbankXctkAnswerAdapter
    lateinit var ll_danx_duox_answer: LinearLayout
    lateinit var tv_answer: QbankSizeChangeTextView
    lateinit var v_answer_lin: View
    lateinit var tv_my_answer_text: QbankSizeChangeTextView
    lateinit var tv_my_answer: QbankSizeChangeTextView
    lateinit var anserinfo_danxuan: QbankAnswerInfoView
    lateinit var rl_zwpj: RelativeLayout
    lateinit var iv_zzpf_state: ImageView//自我判分状态(如：对，错)
    lateinit var anserinfo_zizhupanfen: QbankAnswerInfoView
    lateinit var tv_grade: QbankSizeChangeTextView //自我判分状态(如：3分，10分)
    lateinit var tv_zwpj_text: QbankSizeChangeTextView
    lateinit var tv_panduan_reason: QbankRichTextView
    lateinit var tv_voice_text: TextView
    lateinit var rl_voice: RelativeLayout
    lateinit var iv_voice_anim: ImageView
    lateinit var iv_voice_end_view: ImageView// 播放完成后看见该View
    /**
     * The background of iv_voice_anim must be an AnimationDrawable, or the cast in initViews
     * throws. Frame 2 is used as the still icon whenever the voice is not playing.
     */
    lateinit var analyzeVoiceAnim: AnimationDrawable
    lateinit var tv_analyze_voice_time: TextView
    lateinit var iv_voice_analyze_loading: ImageView
    lateinit var operatingAnim: Animation
    lateinit var lin: LinearInterpolator
    lateinit var tv_video_text: QbankSizeChangeTextView
    lateinit var iv_video_pic: ImageView
    lateinit var tv_answer_analyze_text: QbankSizeChangeTextView
    lateinit var tv_answer_analyze_content: QbankRichTextView
    lateinit var ll_bm_layout: LinearLayout
    lateinit var tv_bm_jx_text: QbankSizeChangeTextView
    lateinit var tv_bm_answer: QbankSizeChangeTextView

    /**
     * This class never assigns it. A caller must set it before a knowledge point is clicked, or
     * reading the lateinit throws.
     */
    lateinit var fragmentManager: FragmentManager
    /**
     * Set only by bindTitle. The show routines and every listener read it, so touching them before
     * the first bind throws.
     */
    lateinit var titleEntity: TitleEntity

    /**
     * All three constructors funnel into initViews, so the view is usable whether it is built in
     * code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view, which is what lets
     * the findViewById calls below succeed. setListeners runs last because its lambdas capture
     * views assigned above.
     */
    private fun initViews(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.nqbank_analyze_view, this, true)
        ll_point = findViewById(R.id.ll_point)
        rcv_point = findViewById(R.id.rcv_point)

        // 解析知识点
        val layoutManager = FlexboxLayoutManager(context)
        //设置主轴排列方式
        layoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //设置第一行的Item怎么和第二行进行对齐
        layoutManager.alignItems = AlignItems.STRETCH
        //设置多个Item在主轴方向的对齐方式
        layoutManager.justifyContent = JustifyContent.FLEX_START
        // The flexbox manager with WRAP lays knowledge-point chips left to right and wraps them
        // onto new lines when a row is full.
        rcv_point.layoutManager = layoutManager
        analyzePointAdapter = PointsAdapter(context)
        rcv_point.adapter = analyzePointAdapter
        qbankPointInfoDialog = QbankPointInfoDialog()

        tv_ckjx_text = findViewById(R.id.tv_ckjx_text)
        //选词填空
        rc_xctk = findViewById(R.id.rc_xctk)
        rc_xctk.layoutManager = LinearLayoutManager(context)
        qbankXctkAnswerAdapter = QbankXctkAnswerAdapter()
        rc_xctk.adapter = qbankXctkAnswerAdapter
        //单选多选
        ll_danx_duox_answer = findViewById(R.id.ll_danx_duox_answer)
        tv_answer = findViewById(R.id.tv_answer)
        v_answer_lin = findViewById(R.id.v_answer_lin)
        tv_my_answer_text = findViewById(R.id.tv_my_answer_text)
        tv_my_answer = findViewById(R.id.tv_my_answer)
        anserinfo_danxuan = findViewById(R.id.anserinfo_danxuan)
        //自我判分
        rl_zwpj = findViewById(R.id.rl_zwpj)
        iv_zzpf_state = findViewById(R.id.iv_zzpf_state)
        anserinfo_zizhupanfen = findViewById(R.id.anserinfo_zizhupanfen)
        tv_grade = findViewById(R.id.tv_grade)
        tv_zwpj_text = findViewById(R.id.tv_zwpj_text)
        //判断题
        tv_panduan_reason = findViewById(R.id.tv_panduan_reason)

        //语音解析
        tv_voice_text = findViewById(R.id.tv_voice_text)
        rl_voice = findViewById(R.id.rl_voice)
        iv_voice_end_view = findViewById(R.id.iv_voice_end_view)
        iv_voice_anim = findViewById(R.id.iv_voice_anim)
        analyzeVoiceAnim = iv_voice_anim.background as AnimationDrawable
        // Shows frame 2 as the idle voice icon before anything has played.
        analyzeVoiceAnim.selectDrawable(2)

        tv_analyze_voice_time = findViewById(R.id.tv_analyze_voice_time)
        iv_voice_analyze_loading = findViewById(R.id.iv_voice_analyze_loading)
        //动画loading
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.nqbank_rotate_anim)
        lin = LinearInterpolator()
        // A linear interpolator keeps the loading spinner rotating at a constant speed instead of
        // easing in and out.
        operatingAnim.interpolator = lin
        //视频解析
        tv_video_text = findViewById(R.id.tv_video_text)
        iv_video_pic = findViewById(R.id.iv_video_pic)
        //题目解析
        tv_answer_analyze_text = findViewById(R.id.tv_answer_analyze_text)
        tv_answer_analyze_content = findViewById(R.id.tv_answer_analyze_content)
        //不默认
        ll_bm_layout = findViewById(R.id.ll_bm_layout)
        tv_bm_jx_text = findViewById(R.id.tv_bm_jx_text)
        tv_bm_answer = findViewById(R.id.tv_bm_answer)

        setListeners()
    }


    //// ======================================绑定数据======================================

    /**
     * 显示xctk的答案解析
     */
    private fun showXctkAnswerLayout() {
        // Runs for typeModel 8. The counts row appears only when paperState is 100 and paperModle
        // is not 6. Unlike showDanxuanLayout, paperSource is not checked here.
        hideAllAnswerViews()
        tv_ckjx_text.visibility = VISIBLE
        rc_xctk.visibility = VISIBLE
        qbankXctkAnswerAdapter.setNewData(titleEntity.answers)
        //答题次数等信息
        if (paperState == 100 && paperModle != 6) {
            anserinfo_danxuan.visibility = VISIBLE
            anserinfo_danxuan.updateCounts(titleEntity.useTime, titleEntity.errorCount, titleEntity.doCount)
        } else{
            anserinfo_danxuan.visibility = View.GONE
        }
    }

    //显示自主判分分数
    private fun updateGradeView() {
        // paperModle 3 shows a score. Example: userScore 10 with score 10 gives "10分" in group13.
        // userScore 3 with score 10 gives "3分" in group7. Any userScore of 0 or less shows "0分" in
        // group7.
        if (paperModle == 3) {
            tv_grade.visibility = VISIBLE
            if (titleEntity.userScore > 0) {
                tv_grade.setTextColor(resources.getColor(if (titleEntity.userScore >= titleEntity.score) R.color.nqbank_daynight_group13 else R.color.nqbank_daynight_group7))
                tv_grade.text = titleEntity.userScore.toString() + "分"
            } else {
                tv_grade.text = "0分"
                tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group7))
            }
            iv_zzpf_state.visibility = GONE
            tv_zwpj_text.text = "自我判分"
        } else {
            // For other modes the status icon is used: 1 shows green and 0 shows red. For -1 the
            // icon is replaced by the text "未做题". Any other status leaves the icon visible with
            // whatever image it already had.
            tv_grade.visibility = GONE
            iv_zzpf_state.visibility = VISIBLE
            tv_zwpj_text.text = "自我评价"
            if (titleEntity.status == 1) {
                iv_zzpf_state.setImageResource(R.drawable.nqbank_zwpj_green_daynighht)
            } else if (titleEntity.status == 0) {
                iv_zzpf_state.setImageResource(R.drawable.nqbank_zwpj_red_daynighht)
            } else if (titleEntity.status == -1) {//未做题
                iv_zzpf_state.visibility = GONE
                tv_grade.visibility = VISIBLE
                tv_grade.text = "未做题"
                tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group7))
            }
        }
    }

    //我的答案显示
    private fun showMyAnswer() {
        // Answers are joined with no separator, so ["A","C"] is shown as "AC". Callers reach this
        // only when userAnswers is non-empty.
        val sb_my = StringBuilder()
        for (item in titleEntity.userAnswers) {
            sb_my.append(item)
        }
        tv_my_answer.text = sb_my.toString()
        //判断我的答案是否正确
        val isTrue =
            //typeModel==9 时直接比较答案
            if (titleEntity.typeModel == 9) {
                // For typeModel 9 only the first user answer is compared with the first correct
                // answer. The answers list is checked for emptiness first, so indexing it is
                // guarded.
                !titleEntity.answers.isNullOrEmpty() && titleEntity.userAnswers[0] == titleEntity.answers[0]
            } else {
                // 其他题型使用status状态判断对错
                titleEntity.status == 1
            }
        //答题结果用颜色区分
        if (isTrue) {
            // group13 marks a correct answer and group19 a wrong one, the same pair
            // showSingleAnswer uses.
            tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
        } else {
            tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
        }
    }

    //隐藏语音loading，显示播放动画
    private fun resetVoiceLoading() {
        // This makes the animation view visible, so callers that want it hidden must set GONE
        // after calling this. onRelease does exactly that. clearAnimation stops the spinner's
        // rotation.
        iv_voice_anim.visibility = VISIBLE
        iv_voice_analyze_loading.visibility = GONE
        iv_voice_analyze_loading.clearAnimation()
    }

    /**
     * 构建bundle--知识点弹窗
     */
    private fun buildPointBundle(pointsEntity: TitleEntity.PointsEntity): Bundle {
        // The list is cleared first so that chains from earlier clicks do not pile up.
        point.clear()
        createKnowledgePointChain(pointsEntity)
        val sb = StringBuilder()
        var ponitFrequency = 0
        // Walks from the deepest point back to the clicked one. Example: a clicked point A with
        // first child B, whose first child is C, gives point = [A,B,C] and the string "C>B>A". The
        // frequency is taken from C, at index size-1. A single point yields just its own name and
        // frequency.
        for (j in point.size - 1 downTo 0) {
            sb.append(if (j == 0) point[j].epName else point[j].epName + ">")
            if (j == point.size - 1) {
                ponitFrequency = point[j].frequence
            }
        }
        val bundle = Bundle()
        // The dialog reads these two keys from its arguments.
        bundle.putString("key_point", sb.toString())
        bundle.putInt("key_ponitFrequency", ponitFrequency)
        return bundle
    }

    /**
     * Recursively appends the point, then follows only the first child of each level. Siblings are
     * ignored, and the recursion depth equals the length of the chain.
     */
    private fun createKnowledgePointChain(point_one: TitleEntity.PointsEntity) {
        point.add(point_one)
        val childrenPoint = point_one.childrenPoints
        if (!childrenPoint.isNullOrEmpty()) {
            createKnowledgePointChain(point_one.childrenPoints[0])
        }
    }

    /**
     * 绑定解析各组件数据（与题型无关）
     */
    private fun bindAnalysisViews() {
        //语音解析
        if (TextUtils.isEmpty(titleEntity.analyzeVoiceUrl)) {
            // Each section below is hidden when its source is empty, independent of question type.
            // The voice branch also resets the icon to frame 2.
            tv_voice_text.visibility = GONE
            rl_voice.visibility = GONE
        } else {
            tv_voice_text.visibility = VISIBLE
            rl_voice.visibility = VISIBLE
            analyzeVoiceAnim.selectDrawable(2)
        }
        //视频解析
        if (TextUtils.isEmpty(titleEntity.letvVuId)) {
            tv_video_text.visibility = GONE
            iv_video_pic.visibility = GONE
        } else {
            tv_video_text.visibility = VISIBLE
            iv_video_pic.visibility = VISIBLE
        }
        //题目解析
        if (titleEntity.analyzeTexts.isNullOrEmpty()) {
            // Only the first entry of analyzeTexts is rendered, even if there are more.
            tv_answer_analyze_text.visibility = GONE
            tv_answer_analyze_content.visibility = GONE
        } else {
            tv_answer_analyze_text.visibility = VISIBLE
            tv_answer_analyze_content.visibility = VISIBLE
            tv_answer_analyze_content.render(titleEntity.analyzeTexts[0])
        }
        //知识点
        if (titleEntity.points.isNullOrEmpty()) {
            ll_point.visibility = GONE
            rcv_point.visibility = GONE
        } else {
            ll_point.visibility = VISIBLE
            rcv_point.visibility = VISIBLE
            // Points are shown as chips. The click handler for them is wired in setListeners.
            analyzePointAdapter.setNewData(titleEntity.points)

        }
    }

    private fun setListeners() {
        //语音解析
        rl_voice.setOnClickListener {
            // Tapping toggles playback. If the manager is already playing this URL, the tap stops
            // it; otherwise playback starts with the four callbacks below.
            if (VideoPlayerManager.getInstance().isPlayingUrl(titleEntity.analyzeVoiceUrl)) {
                stopVoicePlayback()
            } else {
                VideoPlayerManager.getInstance().play(
                        titleEntity.analyzeVoiceUrl,
                        object : VideoPlayerManager.ProgressListener {
                            override fun onProgress(position: Int, duration: Int) {
                                val tag = tv_analyze_voice_time.tag
                                // Reads the duration that onPreparing stored in the tag. The tag
                                // must already hold a Long when progress arrives, or the cast
                                // fails.
                                tv_analyze_voice_time.text = TimeUtils.formatCountdown(tag as Long, duration.toLong())
                            }
                        },
                        object : VideoPlayerManager.PreparingListener {
                            override fun onPreparing(player: SimpleExoPlayer?, visibleDot: Boolean) {
                                // visibleDot true means the player is still preparing, so the
                                // spinner is shown. false means playback has begun: the animation
                                // starts, the spinner hides, and the duration is saved for
                                // onProgress. The player must be non-null here.
                                if (visibleDot) {
                                    startVoiceLoading()
                                } else {
                                    iv_voice_anim.visibility = VISIBLE
                                    iv_voice_end_view.visibility = GONE
                                    analyzeVoiceAnim.start()
                                    resetVoiceLoading()
                                    tv_analyze_voice_time.tag = player!!.duration
                                }
                            }
                        },
                        object : VideoPlayerManager.ReleaseListener {
                            // Restores the idle state. resetVoiceLoading runs first because it
                            // makes the animation visible, and the next line then hides it again.
                            override fun onRelease(player: SimpleExoPlayer?) {
                                //恢复初始状态
                                resetVoiceLoading()
                                iv_voice_anim.visibility = GONE
                                iv_voice_end_view.visibility = VISIBLE
                                analyzeVoiceAnim.selectDrawable(2)
                                analyzeVoiceAnim.stop()
                                tv_analyze_voice_time.text = ""
                            }
                        },
                        object : VideoPlayerManager.ErrorListener {
                            // On a load or playback error the idle state is restored, as in
                            // onRelease, and a no-network toast is shown.
                            override fun onError(player: SimpleExoPlayer?, e: IOException?, error: ExoPlaybackException?) {
                                //恢复初始状态
                                iv_voice_anim.visibility = GONE
                                iv_voice_end_view.visibility = VISIBLE
                                analyzeVoiceAnim.selectDrawable(2)
                                analyzeVoiceAnim.stop()
                                resetVoiceLoading()
                                tv_analyze_voice_time.text = ""
                                Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG).show()
                            }
                        }
                )
            }
        }
        //知识点
        analyzePointAdapter.setItemClickListener { pointsEntity ->
            if (fragmentManager.findFragmentByTag("qbank_ponit_info") != null) {
                fragmentManager.beginTransaction().remove(qbankPointInfoDialog).commit()
            }
            qbankPointInfoDialog.arguments = buildPointBundle(pointsEntity)
            qbankPointInfoDialog.show(fragmentManager, "qbank_ponit_info")
        }
        //视频解析
        iv_video_pic.setOnClickListener {
            // The image is visible only when letvVuId is non-empty, so the extra is never blank
            // for a tap that can actually happen.
            val intent = Intent(context, QbankVideoActivity::class.java)
            intent.putExtra("videoId", titleEntity.letvVuId)
            context.startActivity(intent)
        }
    }

    //停止播放
    fun stopVoicePlayback() {
        iv_voice_end_view.visibility = VISIBLE
        iv_voice_anim.visibility = GONE
        analyzeVoiceAnim.selectDrawable(2)
        analyzeVoiceAnim.stop()
        if (VideoPlayerManager.getInstance().isCurrentUrl(titleEntity.analyzeVoiceUrl)) {
            VideoPlayerManager.getInstance().reset()
        }
    }

    // ======================================显示不同题型答案解析======================================
    /**
     * 显示语音解析的loading
     */
    private fun startVoiceLoading() {
        // Hides both voice icons and shows the rotating spinner. resetVoiceLoading undoes this.
        iv_voice_anim.visibility = GONE
        iv_voice_end_view.visibility = GONE
        iv_voice_analyze_loading.visibility = VISIBLE
        iv_voice_analyze_loading.startAnimation(operatingAnim)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks the id up in the cache and falls back to findViewById on a miss. Null results are not
     * cached, so a later call tries the lookup again.
     */
    fun findViewCached(IdRes: Int): View? {
        var view = viewCache[IdRes]
        if (view == null) {
            view = findViewById(IdRes)
            if(view!=null) {
                viewCache[IdRes] = view
            }
        }
        return view
    }

    //隐藏所有答案解析视图
    fun hideAllAnswerViews(){
        tv_ckjx_text.visibility = GONE
        rc_xctk.visibility = GONE

        tv_answer.visibility = GONE
        tv_my_answer.visibility = GONE
        anserinfo_danxuan.visibility = GONE

        rl_zwpj.visibility = GONE
        iv_zzpf_state.visibility = GONE
        anserinfo_zizhupanfen.visibility = GONE

        tv_panduan_reason.visibility = GONE
        //单选多选
        ll_danx_duox_answer.visibility = GONE
        ll_bm_layout.visibility = GONE
    }

    /**
     * 绑定基础数据
     */
    fun bindTitle(vo: TitleEntity, paperState: Int, paperModle: Int, paperSource: Int) {
        // All four fields are assigned before dispatch because every routine below reads them. For
        // a typeModel not listed, no answer routine runs and the answer views keep their state
        // from the previous bind. The analysis sections are still refreshed in every case.
        this.titleEntity=vo
        this.paperState=paperState
        this.paperModle=paperModle
        this.paperSource=paperSource
        when (titleEntity.typeModel) {
            8 -> {
                showXctkAnswerLayout()
            }
            1, 2, 3, 9 -> {
                showDanxuanLayout()
            }
            10 -> {
                showTypeTenLayout()
            }
            7 -> {
                showXctkOnlyLayout()
            }
            6 -> {
                showPanduanLayout()
            }
        }
        bindAnalysisViews()
    }

    //显示选择类题型的答案解析
    private fun showDanxuanLayout(){
        // Handles typeModel 1, 2, 3 and 9. The counts row also requires paperSource to differ from
        // 24.
        hideAllAnswerViews()
        ll_danx_duox_answer.visibility = VISIBLE
        tv_answer.visibility = VISIBLE
        tv_my_answer.visibility = VISIBLE

        //答题次数等信息
        if (paperState == 100 && paperModle != 6 && paperSource != 24) {
            anserinfo_danxuan.visibility = VISIBLE
            anserinfo_danxuan.updateCounts(titleEntity.useTime, titleEntity.errorCount, titleEntity.doCount)
        } else {
            anserinfo_danxuan.visibility = View.GONE
        }

        if (titleEntity.typeModel == 1 || titleEntity.typeModel == 2 ||
                titleEntity.typeModel == 9) {
            //正确答案显示
            if (titleEntity.answers != null) {
                // Correct answers are concatenated with no separator. If answers is null,
                // tv_answer and tv_bm_answer keep their previous text.
                val sb = StringBuilder()
                for (item in titleEntity.answers) {
                    sb.append(item)
                }
                tv_answer.text = sb.toString()
                tv_bm_answer.text = sb.toString()

            }
            // For paperModle 6, or paperModle 1 with paperState other than 100, only the correct
            // answer is shown in the bm layout. Example: paperModle 1 with paperState 100 takes
            // the else branch and shows the user's own answer.
            if ((paperModle == 1 && paperState != 100) ||paperModle== 6) {
                ll_danx_duox_answer.visibility = GONE
                ll_bm_layout.visibility = VISIBLE
            } else {
                ll_danx_duox_answer.visibility = VISIBLE
                ll_bm_layout.visibility = GONE

                // An empty userAnswers list, or a typeModel 9 whose first answer is empty, counts
                // as unanswered. Both show "未作答" in group19.
                if (titleEntity.userAnswers.isNullOrEmpty() || (titleEntity.typeModel==9 && TextUtils.isEmpty(titleEntity.userAnswers[0]))) {
                    tv_my_answer.text = "未作答"
                    tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                } else {
                    //我的答案
                    showMyAnswer()
                }
            }
        } else if (titleEntity.typeModel == 3) {
            // typeModel 3 shows a single answer instead of a concatenated one.
            showSingleAnswer()
        }
    }

    private fun showPanduanLayout(){
        // Runs for typeModel 6. The first answer is rendered as rich text in the reason view,
        // followed by the self-grading block.
        hideAllAnswerViews()
        tv_ckjx_text.visibility = VISIBLE

        tv_panduan_reason.visibility = VISIBLE
        if(!titleEntity.answers.isNullOrEmpty()) {
            tv_panduan_reason.render(titleEntity.answers[0])
        }
        //自主判分
        updateZizhuPanfen()
    }
    //typeModel==10
    private fun showTypeTenLayout() {
        // Runs for typeModel 10. answers[0] is shown as the answer through showSingleAnswer.
        // answers[1] is rendered as the reason only when the list has at least two entries.
        hideAllAnswerViews()
        ll_danx_duox_answer.visibility = VISIBLE
        tv_answer.visibility = VISIBLE
        tv_my_answer.visibility = VISIBLE

        tv_panduan_reason.visibility = VISIBLE
        showSingleAnswer()
        if (titleEntity.answers !=null && titleEntity.answers.size >1) {
            tv_panduan_reason.render(titleEntity.answers[1])
        }
        //自主判分
        updateZizhuPanfen()
    }

    // typeModel==7
    private fun showXctkOnlyLayout() {
        // Runs for typeModel 7. It uses the same fill-in list as typeModel 8 but adds the
        // self-grading block instead of the counts row.
        hideAllAnswerViews()
        tv_ckjx_text.visibility = VISIBLE
        rc_xctk.visibility = VISIBLE
        qbankXctkAnswerAdapter.setNewData(titleEntity.answers)
        //自主判分
        updateZizhuPanfen()
    }

    private fun showSingleAnswer() {
        // Only the first element of answers is shown, for both the normal and the bm layout.
        if(!titleEntity.answers.isNullOrEmpty()) {
            tv_answer.setText(titleEntity.answers[0])
            tv_bm_answer.setText(titleEntity.answers[0])
        }
        // Same layout switch as in showDanxuanLayout: paperModle 6, or paperModle 1 without
        // paperState 100, shows only the correct answer.
        if ((paperModle == 1 && paperState != 100) ||paperModle== 6) {
            ll_danx_duox_answer.visibility = GONE
            ll_bm_layout.visibility = VISIBLE
        } else {
            ll_danx_duox_answer.visibility = VISIBLE
            ll_bm_layout.visibility = GONE

            if(!titleEntity.userAnswers.isNullOrEmpty()) {
                tv_my_answer.setText(titleEntity.userAnswers[0])
                //判断我的答案正确还是错误(颜色区分)
                if (titleEntity.typeModel == 10) {
                    if (!TextUtils.isEmpty(titleEntity.userAnswers[0])) {
                        if (titleEntity.answers.isNullOrEmpty() || titleEntity.userAnswers[0] != titleEntity.answers[0]) {
                            tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                        } else {
                            tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
                        }
                    } else {
                        tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                        tv_my_answer.text = "未作答"
                    }
                } else {
                    if (titleEntity.status != 1) {
                        tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                    } else {
                        tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
                    }
                }
            } else {
                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                tv_my_answer.text = "未作答"
            }
        }
    }

    //自主判分-我的答案
    private fun updateZizhuPanfen(){
        // The self-grading block uses the same gate as the counts row: paperState 100 and
        // paperModle other than 6. When it shows, it refreshes the counts and then the grade.
        if (paperState == 100 && paperModle != 6) {
            rl_zwpj.visibility = VISIBLE
            anserinfo_zizhupanfen.visibility = VISIBLE
            anserinfo_zizhupanfen.updateCounts(titleEntity.useTime, titleEntity.errorCount, titleEntity.doCount)
            updateGradeView()
        } else {
            rl_zwpj.visibility = GONE
            anserinfo_zizhupanfen.visibility = GONE
        }
    }
}
