/*
 * Shows one question of a paper and lets the user answer, rate, grade, mark and submit it, working
 * on the titleEntity, recordId, paperMode and pageType held by QbankBaseAnswerFragment. initData2
 * reads the arguments and selects the question, initView and initListener wire the views, and
 * loadData settles the status before the first refreshAll. refreshAll runs each update method in a
 * fixed order. Clicks, the grade dialog, adapter callbacks and stem edits change titleEntity and
 * then call refreshAll again. Visibility changes register EventBus and the PaperTimer listener,
 * while pause and hide stop audio and destroy the lazily created speech recognizer.
 */
package com.evdanix.qbank.ui.answer

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankDlppAdapter
import com.evdanix.qbank.bean.KeyBoardStateEvent
import com.evdanix.qbank.utils.AnswerComparator
import com.evdanix.qbank.utils.AppContextHolder
import com.evdanix.qbank.utils.NumberFormatter
import com.evdanix.qbank.utils.PaperTimer
import com.evdanix.qbank.utils.SpeechJsonParser
import com.evdanix.qbank.view.QbankAnalyzeView
import com.evdanix.qbank.view.QbankAnswerVoiceView
import com.evdanix.qbank.view.QbankGradeDialog
import com.evdanix.qbank.view.QbankSelectLayout
import com.evdanix.qbank.view.QbankSizeChangeTextView
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.evdanix.qbank.view.richtext.QbankTianKongTextView
import com.evdanix.qbank_transfer.init.QbankConfigHolder
import com.evdanix.tool_core.utils.CommonUtils2
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the rating, grading, submit, mark and analysis views, and as the
 * PaperTimer second listener so the visible question accumulates use time.
 */
class QbankAnswerFragment : QbankBaseAnswerFragment(), View.OnClickListener, PaperTimer.SecondListener {
    /**
     * A hadMarked of 1 gives the selected icon and any other value the unselected one; throws if
     * titleEntity is null.
     */
    private fun updateMarkIcon() {
        if (titleEntity!!.hadMarked == 1) {
            markImage.setImageResource(R.drawable.nqbank_bj_xz_daynight)
        } else {
            markImage.setImageResource(R.drawable.nqbank_bj_wxz_daynight)
        }
    }

    /**
     * Applies a value emitted by viewModel.markResult: 0 and 1 update both hadMarked and the icon,
     * while null or any other value leaves them unchanged.
     */
    private fun onMarkChanged(integer: Int?) {
        if (integer != null) {
            if (integer == 0) {
                titleEntity?.hadMarked = 0
                markImage.setImageResource(R.drawable.nqbank_bj_wxz_daynight)
                return
            }
            if (integer == 1) {
                titleEntity?.hadMarked = 1
                markImage.setImageResource(R.drawable.nqbank_bj_xz_daynight)
                return
            }
        }
    }

    /**
     * Later rules override earlier ones. Types 6, 7 and 10 show the check button, paperMode 1
     * forces it visible, then recordId 100 or an analysed question hides it. Example: typeModel 1,
     * paperMode 1, recordId 0, not analysed gives visible. updateAnalysisButton reads this result,
     * so this must run first.
     */
    private fun updateButtonVisibility() {
        when (titleEntity?.typeModel) {
            6, 7, 10 -> {
                checkAnalyzeText.visibility = View.VISIBLE
            }
            else -> {
                checkAnalyzeText.visibility = View.GONE
            }
        }
        if (paperMode == 1) {
            checkAnalyzeText.visibility = View.VISIBLE
        }
        if (recordId != 100) {
            if (titleEntity!!.isAnalysisState) {
                checkAnalyzeText.visibility = View.GONE
            }
        } else {
            checkAnalyzeText.visibility = View.GONE
        }
        // zxTsjyImage is only updated when the check button ends up hidden. Otherwise it keeps
        // whatever visibility it had from the previous binding.
        if (checkAnalyzeText.visibility == View.GONE) {
            if (QbankConfigHolder.instance.config.isShowAi) {
                zxTsjyImage.visibility = View.VISIBLE
            } else {
                zxTsjyImage.visibility = View.GONE
            }
        }
    }

    /**
     * The analysis panel shows for recordId 100 or an analysed question, and is rebound on every
     * refresh.
     */
    private fun updateAnalysisView() {
        if (recordId != 100) {
            if (!titleEntity!!.isAnalysisState) {
                analyzeView!!.visibility = View.GONE
                return
            }
        }
        analyzeView!!.visibility = View.VISIBLE
        analyzeView!!.bindTitle(titleEntity!!, recordId, paperMode, examType)
        // pageType 1 pages sit inside a parent fragment (see notifyParentFinish), so they use the
        // child manager. Other pages use the host's manager, which throws if the fragment is
        // detached.
        analyzeView!!.fragmentManager = if (pageType == 1) childFragmentManager else fragmentManager!!
    }

    /**
     * updateButtonVisibility must precede updateAnalysisButton, which reads checkAnalyzeText's
     * visibility. updateTitleHeader runs first so the header reflects the status already set by
     * the caller.
     */
    private fun refreshAll() {
        updateTitleHeader()
        updateQuestionStems()
        updateVoiceView()
        updateSelectLayout()
        updateButtonVisibility()
        updateAnalysisButton()
        updateAnalysisView()
        updateZipingView()
        updateDlppList()
        updateSubmitVisibility()
    }

    /**
     * showResult is only ever set to true here and never reset, so once a question has been
     * analysed its adapter keeps showing results.
     */
    private fun updateDlppList() {
        if (recordId != 100) {
            if (titleEntity!!.isAnalysisState) {
                dlppAdapter.showResult = true
            }
        } else {
            dlppAdapter.showResult = true
        }
        // takeIf yields null for every type but 9, which sends control to the run block that hides
        // the grid.
        titleEntity.takeIf { it?.typeModel == 9 }
                ?.let {
                    dlppRecycler.visibility = View.VISIBLE
                    dlppAdapter.setNewData(it.paragraphMatchs)
                    // Existing answers are passed with the correct answers so the adapter can mark
                    // each choice. With no answer yet, only the paragraph list is bound.
                    if (!it.userAnswers.isNullOrEmpty()) {
                        dlppAdapter.setAnswers(titleEntity!!.userAnswers, titleEntity!!.answers)
                    }
                } ?: kotlin.run {
            dlppRecycler.visibility = View.GONE
        }
    }

    lateinit var submitView: View
    lateinit var answerMainLayout: RelativeLayout
    lateinit var submitAnswerText: TextView
    lateinit var mainViewLayout: LinearLayout
    lateinit var paperLayout: RelativeLayout
    lateinit var buliaojieText: TextView
    lateinit var paperNameText: QbankSizeChangeTextView
    lateinit var partText: QbankSizeChangeTextView
    lateinit var titleCountText: QbankSizeChangeTextView
    lateinit var markImage: ImageView
    lateinit var zxTsjyImage: ImageView
    lateinit var answerScrollView: NestedScrollView
    lateinit var questionTypesContainer: LinearLayout
    lateinit var questionTypesAppText: QbankSizeChangeTextView
    lateinit var questionTypesText: QbankSizeChangeTextView
    lateinit var questionStemsText: QbankRichTextView
    lateinit var videoView: QbankAnswerVoiceView
    lateinit var selectLayout: QbankSelectLayout
    /**
     * Nullable rather than lateinit, so stopAnalyzeIfVisible can be called safely from onPause and
     * visibility changes.
     */
    var analyzeView: QbankAnalyzeView? = null
    /**
     * Read from the "typePage" argument. A value of 1 selects the grouped path: three-argument
     * selectTitle, child fragment manager, group header text and parent-fragment navigation.
     */
    private var pageType = 0
    lateinit var caViLayout: LinearLayout
    lateinit var speechInputLayout: LinearLayout
    lateinit var changeInputTypeImage: ImageView
    lateinit var panfenText: TextView
    lateinit var dlppRecycler: RecyclerView
    lateinit var speechInputBtnLayout: LinearLayout
    lateinit var mkImage: ImageView
    lateinit var speechText: TextView
    lateinit var yinyinView: View
    lateinit var dlppAdapter: QbankDlppAdapter
    /**
     * Built on the first upward scroll and reused afterwards. Its listener toggles animEnableFlag
     * and hideAnimEnable.
     */
    private var showAnimator: ObjectAnimator? = null
    lateinit var languageTypeImage: ImageView
    lateinit var checkAnalyzeText: TextView
    var speechRecognizer: SpeechRecognizer? = null
    lateinit var zipingResultText: TextView
    /**
     * Position of this question from the arguments. In grouped mode, index + 1 is shown as the
     * number and compared with titleCount to find the last child.
     */
    var index = 0
    private var hideAnimator: ObjectAnimator? = null
    lateinit var zipingView: View
    lateinit var zipingLayout: RelativeLayout
    lateinit var panfenTextView: TextView
    lateinit var gradeDialog: QbankGradeDialog
    lateinit var zipingContainer: LinearLayout
    lateinit var zhangwoText: TextView
    lateinit var fenLayout: LinearLayout
    /**
     * Index into answerViewModle.titles of the group this page belongs to. Paragraph-match answers
     * and group submission write through it.
     */
    var fatherIndex = 0
    lateinit var gradeFenText: TextView
    var isChild = false
    /**
     * Meta-data key read from the application manifest when the user has not chosen a recognition
     * language.
     */
    val mAsrLanguage = "ASR_LANGUAGE"
    val mAsrLanguageZh = "zh_cn"
    val mAsrLanguageEn = "en_us"
    /**
     * Language passed to the recognizer. It starts as the Chinese code and is replaced by the
     * stored preference or manifest value in initSpeechInput.
     */
    var mLanguage: String? = mAsrLanguageZh
    var answerMap = LinkedHashMap<String, String>()
    /**
     * False while either float animation is running, so scroll events cannot start a second
     * animation on the same view mid-flight.
     */
    private var animEnableFlag = true
    /**
     * True when the floating button is at rest in view, so only a hide may play; false after a
     * hide, so only a show may play.
     */
    private var hideAnimEnable = true

    fun setShowAnimEnabled(enabled: Boolean) { animEnableFlag = enabled }

    fun setHideAnimEnabled(enabled: Boolean) { hideAnimEnable = enabled }

    /**
     * Called once per second by PaperTimer while this page is its listener. Does nothing when no
     * question is bound.
     */
    override fun onSecond() {
        titleEntity?.let {
            it.useTime++
        }
    }

    /**
     * arguments!! throws for a fragment built without a bundle. newInstance only stores "index",
     * so typePage, fatherIndex and isChild fall back to 0, 0 and false.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        index = arguments!!.getInt("index")
        pageType = arguments!!.getInt("typePage")
        fatherIndex = arguments!!.getInt("fatherIndex")
        isChild = arguments!!.getBoolean("isChild", false)
        if (1 == pageType) {
            selectTitle(index, fatherIndex, pageType)
        } else {
            selectTitle(index)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_answer
    }

    /**
     * Only types 6, 7 and 10 outside recordId 100 show this block. paperMode 3 uses the grading
     * row; other modes use the two self-rating buttons.
     */
    private fun updateZipingView() {
        val entity = titleEntity
        if (entity != null && (entity.typeModel == 6 || entity.typeModel == 10 || entity.typeModel == 7)) {
            if (recordId != 100) {
                zipingView.visibility = View.VISIBLE
                if (paperMode == 3) {
                    zipingContainer.visibility = View.VISIBLE
                    zhangwoText.visibility = View.GONE
                    buliaojieText.visibility = View.GONE
                    panfenText.visibility = View.VISIBLE
                    // A userScore above -1 means a grade was given, so the score replaces the
                    // grading button. Example: userScore 0.0 shows the score "0".
                    if (titleEntity!!.userScore > -1) {
                        showScore()
                    } else {
                        fenLayout.visibility = View.GONE
                        panfenText.visibility = View.VISIBLE
                    }
                } else {
                    zipingContainer.visibility = View.VISIBLE
                    zhangwoText.visibility = View.VISIBLE
                    buliaojieText.visibility = View.VISIBLE
                    panfenText.visibility = View.GONE
                    // A status of 1 or 0 replaces both buttons with the result text. Any other
                    // status leaves the buttons visible for the user to choose.
                    if (titleEntity != null && titleEntity!!.status == 1) {
                        showMasteredState()
                    } else if (titleEntity != null && titleEntity!!.status == 0) {
                        showNotUnderstood()
                    }
                }
            } else {
                zipingView.visibility = View.GONE
            }
        } else {
            zipingView.visibility = View.GONE
        }
    }

    /**
     * Fills the header numbering, mark icon and status colours from the current question and mode.
     */
    private fun updateTitleHeader() {
        if (pageType == 1) {
            paperNameText.text = "本大题共" + titleCount + "小题"
            // Paragraph-match children number themselves locally. Example: index 2 of a 5-question
            // group shows "3" over "5", and marking is hidden.
            if (titleEntity!!.typeModel == 9) {
                partText.text = (index + 1).toString()
                titleCountText.text = titleCount.toString()
                markImage.visibility = View.GONE
            } else {
                partText.text = answerViewModle!!.findTitlePosition(titleEntity!!.titleId).toString()
                titleCountText.text = answerViewModle!!.getDisplayCount().toString()
                // Marking is hidden for paperMode 4, 5 and 6 and for recordId 100.
                if (paperMode == 6 || recordId == 100 || paperMode == 5 || paperMode == 4) {
                    markImage.visibility = View.GONE
                } else {
                    markImage.visibility = View.VISIBLE
                    updateMarkIcon()
                }
            }
        } else {
            paperNameText.text = answerViewModle!!.paper?.name
            partText.text = answerViewModle!!.findTitlePosition(titleEntity!!.titleId).toString()
            titleCountText.text = answerViewModle!!.getDisplayCount().toString()
            if (paperMode == 6 || recordId == 100 || paperMode == 5 || paperMode == 4) {
                markImage.visibility = View.GONE
            } else {
                markImage.visibility = View.VISIBLE
                updateMarkIcon()
            }
        }
        // For recordId 100 the scroll background changes and status colours always apply;
        // otherwise colours depend on paperMode.
        if (recordId != 100) {
            val color = activity!!.resources.getColor(R.color.nqbank_daynight_group11)
            answerScrollView.setBackgroundColor(color)
            if (1 == paperMode) {
                // In paperMode 1, an analysed question with a status set gets status colours.
                // Types 1 and 3 get them as soon as their status differs from -1, even before
                // analysis.
                if ((titleEntity!!.isAnalysisState && titleEntity!!.status != -1) || ((titleEntity!!.typeModel == 1 || titleEntity!!.typeModel == 3) && titleEntity!!.status != -1)) {
                    updateStatusColors()
                } else if (titleEntity!!.typeModel == 6 || titleEntity!!.typeModel == 7 || titleEntity!!.typeModel == 10) {
                    if (titleEntity!!.status == 0 || titleEntity!!.status == 1) {
                        updateStatusColors()
                    } else {
                        paperLayout.setBackgroundColor(resources.getColor(R.color.nqbank_daynight_group11))
                        paperNameText.setTextColor(resources.getColor(R.color.qbank_c_909399))
                        partText.setTextColor(resources.getColor(R.color.nqbank_daynight_group22))
                    }
                } else {
                    paperLayout.setBackgroundColor(resources.getColor(R.color.nqbank_daynight_group11))
                    paperNameText.setTextColor(resources.getColor(R.color.qbank_c_909399))
                    partText.setTextColor(resources.getColor(R.color.nqbank_daynight_group22))
                }
            } else {
                // In paperMode 4 both checks may apply status colours. When neither does, the
                // header keeps the colours from the previous binding rather than resetting them.
                if (4 == paperMode) {
                    if (titleEntity!!.isAnalysisState) {
                        updateStatusColors()
                    }
                    if (titleEntity!!.typeModel == 6 || titleEntity!!.typeModel == 7 || titleEntity!!.typeModel == 10) {
                        if (titleEntity!!.status == 0 || titleEntity!!.status == 1) {
                            updateStatusColors()
                        }
                    }
                } else {
                    paperLayout.setBackgroundColor(resources.getColor(R.color.nqbank_daynight_group11))
                    paperNameText.setTextColor(resources.getColor(R.color.qbank_c_909399))
                    partText.setTextColor(resources.getColor(R.color.nqbank_daynight_group22))
                }
            }
        } else {
            answerScrollView.setBackgroundColor(activity!!.resources.getColor(R.color.nqbank_daynight_group33))
            updateStatusColors()
        }
    }

    /**
     * Paragraph-match children in grouped mode hide the type label, since the group header already
     * describes them.
     */
    private fun updateQuestionStems() {
        if (pageType == 1 && titleEntity != null && titleEntity!!.typeModel == 9) {
            questionTypesContainer.visibility = View.GONE
        } else {
            questionTypesContainer.visibility = View.VISIBLE
            questionTypesText.text = titleEntity?.typeName
        }
        // Types 7 and 8 render the stem with inline blanks. In analysis the blanks show
        // userAnswers, falling back to answers when there are none. The last argument is true in
        // analysis or for recordId 100, and otherwise only once the question is rated or scored.
        if (titleEntity?.typeModel == 8 || titleEntity?.typeModel == 7) {
            questionStemsText.render(titleEntity!!.des, titleEntity?.options, titleEntity?.answers, if (titleEntity!!.isAnalysisState) titleEntity?.userAnswers ?: titleEntity?.answers else titleEntity?.userAnswers, titleEntity!!.typeModel, if (titleEntity!!.isAnalysisState || recordId == 100) true else titleEntity!!.status == 1 || titleEntity!!.status == 0 || titleEntity!!.userScore > -1)
        } else {
            questionStemsText.render(titleEntity!!.des)
        }
    }

    /**
     * Types 7, 8 and 9 are answered in the stem or the grid, so the option layout is hidden and
     * not bound.
     */
    private fun updateSelectLayout() {
        when (titleEntity?.typeModel) {
            8, 7, 9 -> {
                selectLayout.visibility = View.GONE
                return
            }
            else -> {
                selectLayout.visibility = View.VISIBLE
            }
        }
        // For recordId 100 options bind with the final flag true, and the main layout loses any
        // keyboard-dismiss click listener set by onKeyBoardStateChange.
        if (recordId == 100) {
            selectLayout.bindData(titleEntity!!, paperMode, true)
            mainViewLayout.setOnClickListener(null)
            mainViewLayout.isClickable = false
            return
        }
        // This branch handles questions already rated 1 or 0 or given a score.
        if (titleEntity!!.status == 1 || titleEntity!!.status == 0 || titleEntity!!.userScore > -1) {
            if (paperMode == 1) {
                selectLayout.bindData(titleEntity!!, paperMode, true)
                return
            }
            if (paperMode == 4 && !((titleEntity!!.typeModel == 2) && (titleEntity!!.typeModel == 1) && (titleEntity!!.typeModel == 9)) && titleEntity!!.isAnalysisState) {
                selectLayout.bindData(titleEntity!!, paperMode, true)
                return
            }
            // Rated questions other than types 6 and 10 bind with false. Unanalysed 6 and 10 use
            // the four-argument form with two false flags, and analysed ones use true.
            if (titleEntity!!.typeModel != 6 && titleEntity!!.typeModel != 10) {
                selectLayout.bindData(titleEntity!!, paperMode, false)
            } else if (!titleEntity!!.isAnalysisState) {
                selectLayout.bindData(titleEntity!!, paperMode, false, false)
            } else {
                selectLayout.bindData(titleEntity!!, paperMode, true)
            }
        } else {
            // Unrated questions bind with false, except analysed paperMode 1 questions, which bind
            // with true.
            if (paperMode == 1) {
                if (titleEntity!!.isAnalysisState) {
                    selectLayout.bindData(titleEntity!!, paperMode, true)
                    return
                }
            }
            selectLayout.bindData(titleEntity!!, paperMode, false)
        }
    }

    /**
     * caViLayout holds the check button and speech row. It shows for types 6 and 10 or when the
     * check button is visible, but never for recordId 100.
     */
    private fun updateAnalysisButton() {
        val typeModel = titleEntity?.typeModel
        if (typeModel == 6 || typeModel == 10 || checkAnalyzeText.visibility == View.VISIBLE) {
            if (recordId != 100) {
                caViLayout.visibility = View.VISIBLE
            } else {
                caViLayout.visibility = View.GONE
            }
        } else {
            caViLayout.visibility = View.GONE
        }
        if (typeModel != 6 && typeModel != 10) {
            speechInputLayout.visibility = View.GONE
            return
        }
        // Speech input appears only on unrated type 6 and 10 questions outside recordId 100.
        // initSpeechInput runs on every such refresh, and its setOnClickListener calls replace the
        // earlier listeners rather than stacking them.
        if (titleEntity!!.status != 1 && titleEntity!!.status != 0 && recordId != 100) {
            speechInputLayout.visibility = View.VISIBLE
            initSpeechInput()
        } else {
            speechInputLayout.visibility = View.GONE
        }
    }

    /**
     * Only paperMode 4 shows a per-question submit button, for types 1, 2, 3, 8 and 9 not yet
     * submitted.
     */
    private fun updateSubmitVisibility() {
        if (paperMode == 4) {
            when (titleEntity!!.typeModel) {
                1, 2, 3, 8, 9 -> {
                    if (!titleEntity!!.isDanTiSubmitState) {
                        if (pageType == 1) {
                            if (titleEntity!!.typeModel == 9) {
                                // only the last child of the group shows the submit button
                                if (titleCount == index + 1) {
                                    // Example: titleCount 4 and index 3 show the button; indexes 0
                                    // to 2 hide it.
                                    submitView.visibility = View.VISIBLE
                                } else {
                                    submitView.visibility = View.GONE
                                }
                            } else {
                                submitView.visibility = View.VISIBLE
                            }
                        } else {
                            submitView.visibility = View.VISIBLE
                        }
                    } else {
                        submitView.visibility = View.GONE
                    }
                }
                else -> {
                    submitView.visibility = View.GONE
                }
            }
        } else {
            submitView.visibility = View.GONE
        }
    }

    /**
     * Grouped pages never show the stem audio player, and neither does a question with an empty or
     * null desAudio.
     */
    private fun updateVoiceView() {
        if (1 == pageType || TextUtils.isEmpty(titleEntity?.desAudio)) {
            videoView.visibility = View.GONE
        } else {
            videoView.visibility = View.VISIBLE
            videoView.bind(titleEntity!!, paperMode, recordId)
        }
    }

    /**
     * The language comes from the stored user choice. Without one it comes from the manifest
     * meta-data, which falls back to Chinese when blank. With no meta-data at all, mLanguage keeps
     * its current value.
     */
    private fun initSpeechInput() {
        val mAsrLanguageLocal = SPUtils.getInstance("qbank-setting").getString("asrLanguageByUser", "")
        if (TextUtils.isEmpty(mAsrLanguageLocal)) {
            var appInfo: ApplicationInfo? = null
            try {
                // The !! on activity throws if the fragment is detached. A missing package is only
                // logged, which leaves appInfo null and mLanguage unchanged.
                appInfo = activity?.packageManager!!.getApplicationInfo(activity?.packageName!!, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (appInfo?.metaData != null) {
                mLanguage = appInfo.metaData.getString(mAsrLanguage)
                if (TextUtils.isEmpty(mLanguage)) mLanguage = mAsrLanguageZh
            }
        } else {
            mLanguage = mAsrLanguageLocal
        }
        if (mLanguage == mAsrLanguageEn) {
            languageTypeImage.setImageResource(R.drawable.nqbank_language_en_daynight)
        } else {
            languageTypeImage.setImageResource(R.drawable.nqbank_language_ch_daynight)
        }
        // Stops any running session first, so an ongoing recognition is not left running in the
        // previous language.
        languageTypeImage.setOnClickListener {
            if (speechRecognizer != null) {
                if (speechRecognizer!!.isListening) {
                    speechRecognizer!!.stopListening()
                }
            }
            // Only the two known codes toggle. Any other value from meta-data stays as it is but
            // is still written to the preference.
            if (mLanguage == mAsrLanguageEn) {
                mLanguage = mAsrLanguageZh
                languageTypeImage.setImageResource(R.drawable.nqbank_language_ch_daynight)
            } else if (mLanguage == mAsrLanguageZh) {
                mLanguage = mAsrLanguageEn
                languageTypeImage.setImageResource(R.drawable.nqbank_language_en_daynight)
            }
            SPUtils.getInstance("qbank-setting").put("asrLanguageByUser", mLanguage)
        }
        // isSpeechInputState lives on the question, so each question reopens in the input mode the
        // user last chose for it.
        if (titleEntity!!.isSpeechInputState) {
            selectLayout.setEditState(false)
            changeInputTypeImage.setImageResource(R.drawable.nqbank_change_keyboard_daynight)
            showSpeechInputState()
        } else {
            selectLayout.setEditState(true)
            changeInputTypeImage.setImageResource(R.drawable.nqbank_change_seppch_daynight)
            speechInputBtnLayout.background = context?.resources?.getDrawable(R.drawable.nqbank_transparent_bg)
            mkImage.visibility = View.GONE
            speechText.text = "请在输入框内填写答案"
            speechText.setTextColor(context?.resources!!.getColor(R.color.nqbank_daynight_group15))
        }
        // Switching to keyboard destroys the recognizer and focuses the field. Switching to speech
        // drops focus so the soft keyboard hides.
        changeInputTypeImage.setOnClickListener {
            if (titleEntity!!.isSpeechInputState) {
                titleEntity!!.isSpeechInputState = false
                selectLayout.setEditState(true)
                selectLayout.setEtFocus(true)
                changeInputTypeImage.setImageResource(R.drawable.nqbank_change_seppch_daynight)
                destroySpeechRecognizer()
                speechInputBtnLayout.background = context?.resources?.getDrawable(R.drawable.nqbank_transparent_bg)
                mkImage.visibility = View.GONE
                speechText.text = "请在输入框内填写答案"
                speechText.setTextColor(context?.resources!!.getColor(R.color.nqbank_daynight_group15))
            } else {
                titleEntity!!.isSpeechInputState = true
                changeInputTypeImage.setImageResource(R.drawable.nqbank_change_keyboard_daynight)
                selectLayout.setEditState(false)
                //隐藏键盘
                selectLayout.setEtFocus(false)
                showSpeechInputState()
            }
        }
        // Taps are ignored in keyboard mode and offline. The microphone permission is requested on
        // each tap before recognition starts.
        speechInputBtnLayout.setOnClickListener {
            if (!(titleEntity!!.isSpeechInputState)) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(context, getString(R.string.qbank_no_network), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            RxPermissions(activity!!).request(Manifest.permission.RECORD_AUDIO).subscribe { isSuccess: Boolean ->
                if (isSuccess) {
                    // A tap during listening stops the session instead of starting a new one, so
                    // the same button both starts and stops input.
                    if (speechRecognizer != null) {
                        if (speechRecognizer!!.isListening) {
                            //停止识别
                            speechRecognizer!!.stopListening()
                            return@subscribe
                        }
                    }
                    // Created lazily and set to null on finish, error, pause or hide, so each new
                    // session after those gets a fresh recognizer.
                    if (speechRecognizer == null) {
                        speechRecognizer = SpeechRecognizer.createRecognizer(activity, null)
                    }
                    // Switches the button to its listening look before the parameters are set and
                    // listening starts.
                    setSpeechPromptState()
                    speechRecognizer?.setParameter("cloud_grammar", null)
                    speechRecognizer?.setParameter("subject", null)
                    // 设置引擎类型
                    speechRecognizer?.setParameter("engine_type", "cloud")
                    // 设置返回结果格式
                    speechRecognizer?.setParameter("result_type", "json")
                    //set vad time
                    speechRecognizer?.setParameter("vad_eos", "10000")
                    // 指定识别语言
                    speechRecognizer?.setParameter("language", mLanguage)
                    speechRecognizer?.setParameter("asr_ptt", "1")
                    speechRecognizer?.setParameter("engine_mode", null)
                    // Results arrive through this listener on the recognizer's callbacks. Each
                    // result updates the edit field owned by selectLayout.
                    speechRecognizer?.startListening(object : RecognizerListener {
                        override fun onBeginOfSpeech() {
                            Log.e("SpeechRecognizer", "onBeginOfSpeech")
                        }

                        override fun onEndOfSpeech() {
                            Log.e("SpeechRecognizer", "onEndOfSpeech")
                        }

                        // After an error the button returns to its idle look and the recognizer is
                        // released, so the next tap starts over.
                        override fun onError(speechError: SpeechError?) {
                            Toast.makeText(context, "语音识别失败，请重试", Toast.LENGTH_SHORT).show()
                            showSpeechInputState()
                            destroySpeechRecognizer()
                            Log.e("SpeechRecognizer", "onError${speechError?.errorCode},${speechError?.errorDescription} , ${speechError?.message}")
                        }

                        override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
                            Log.e("SpeechRecognizer", "onEvent i=$i, i1 = $i1 , i2 = $i2")
                        }

                        // Each partial result is appended and the cursor is moved to the end. When
                        // b is true the UI resets and the recognizer is destroyed.
                        override fun onResult(recognizerResult: RecognizerResult?, b: Boolean) {
                            val text: String = SpeechJsonParser.parseSpeechResult(recognizerResult?.resultString)
                            Log.e("SpeechRecognizer", text)
                            selectLayout.getEt().append(text)
                            selectLayout.getEt().setSelection(selectLayout.getEt().text.toString().length)
                            if (b) {
                                showSpeechInputState()
                                destroySpeechRecognizer()
                            }
                        }

                        override fun onVolumeChanged(i: Int, bytes: ByteArray?) {
                            Log.e("SpeechRecognizer", "onVolumeChanged i = $i")
                        }
                    })
                } else {
                    Toast.makeText(context, "拒绝了怎么录音啊，亲。如果您点击了不再提示，需要在设置里打开权限开关噢", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Replaces both rating buttons with the result text after the second choice.
     */
    private fun showNotUnderstood() {
        zipingResultText.text = "不了解"
        zipingResultText.visibility = View.VISIBLE
        buliaojieText.visibility = View.GONE
        zhangwoText.visibility = View.GONE
    }

    /**
     * Only status 1 and 0 have colours here. Any other status leaves the header colours as they
     * were.
     */
    private fun updateStatusColors() {
        if (titleEntity != null && titleEntity!!.status == 1) {
            paperLayout.setBackgroundColor(resources.getColor(R.color.nqbank_daynight_group4))
            paperNameText.setTextColor(resources.getColor(R.color.nqbank_daynight_group13))
            partText.setTextColor(resources.getColor(R.color.nqbank_daynight_group13))
        } else if (titleEntity != null && titleEntity!!.status == 0) {
            paperLayout.setBackgroundColor(resources.getColor(R.color.nqbank_daynight_group5))
            paperNameText.setTextColor(resources.getColor(R.color.nqbank_daynight_group19))
            partText.setTextColor(resources.getColor(R.color.nqbank_daynight_group19))
        }
    }

    /**
     * Can be called repeatedly. Setting the field to null makes the next speech tap create a new
     * recognizer.
     */
    fun destroySpeechRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer!!.destroy()
            speechRecognizer = null
        }
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // throttleFirst drops further taps for 2 seconds after one is handled, so a burst of taps
        // sends one broadcast.
        RxView.clicks(zxTsjyImage).throttleFirst(2, TimeUnit.SECONDS).subscribe { sendQbankActionBroadcast() }
        // Scrolling up slides the floating button back in and scrolling down slides it out by
        // about 40 dp. Both directions do nothing while an animation runs or while the button is
        // not shown.
        answerScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY < oldScrollY) {
                if (zxTsjyImage.isShown && animEnableFlag) {
                    showAnimator ?: kotlin.run {
                        showAnimator = ObjectAnimator.ofFloat(zxTsjyImage, "translationX", CommonUtils2.dpToPx(40.18f).toFloat(), 0f).apply {
                            duration = 300
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    animEnableFlag = false
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    animEnableFlag = true
                                    hideAnimEnable = true
                                }
                            })
                        }
                    }
                    // The show animation runs only after a hide has finished. Example: starting
                    // with hideAnimEnable true, a down scroll plays the hide and sets it false,
                    // and a later up scroll plays the show and sets it true again.
                    if (hideAnimEnable) {
                        return@setOnScrollChangeListener
                    }
                    showAnimator?.start()
                }
            } else if (scrollY > oldScrollY) {
                if (zxTsjyImage.isShown && animEnableFlag) {
                    hideAnimator ?: kotlin.run {
                        hideAnimator = ObjectAnimator.ofFloat(zxTsjyImage, "translationX", 0f, CommonUtils2.dpToPx(40.18f).toFloat()).apply {
                            duration = 300
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    animEnableFlag = false
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    animEnableFlag = true
                                    hideAnimEnable = false
                                }
                            })
                        }

                    }
                    // A hide plays only while the button is considered shown, so repeated down
                    // scrolls do not replay it.
                    if (!hideAnimEnable) {
                        return@setOnScrollChangeListener
                    }
                    hideAnimator?.start()
                }
            }
        }
        checkAnalyzeText.setOnClickListener(this)
        // In paperMode 1 choosing an answer reveals the analysis at once. Otherwise an answered
        // question moves on, which notifyParentFinish skips in paperMode 4.
        selectLayout.setOnAnswerClickLis {
            if (paperMode == 1) {
                setAnalysisStateAndRefresh()
            } else {
                if (titleEntity?.status != -1) notifyParentFinish()
            }
        }
        zhangwoText.setOnClickListener(this)
        buliaojieText.setOnClickListener(this)
        panfenText.setOnClickListener(this)
        gradeDialog.setOnGradeBackListener(object : QbankGradeDialog.OnGradeBackListener {
            override fun onGradeBack(num: String) {
                if (titleEntity?.score == num.toDouble()) {
                    titleEntity?.status = 1
                } else {
                    titleEntity?.status = 0
                }
                titleEntity?.userScore = num.toDouble()
                refreshAll()
            }

        })

        // A paragraph-match child holds one answer in slot 0. Both the child and its group in
        // answerViewModle get status 5, and the grid is rebound without a full refresh.
        dlppAdapter.setOnItemClickListener { answer: String ->
            if (titleEntity?.userAnswers.isNullOrEmpty()) {
                titleEntity?.userAnswers = mutableListOf(answer)
            } else {
                titleEntity!!.userAnswers[0] = answer
            }
            titleEntity!!.status = 5
            answerViewModle!!.titles[fatherIndex].status = 5
            dlppAdapter.setAnswers(titleEntity!!.userAnswers, titleEntity!!.answers)
        }
        // Edits in the stem blanks replace userAnswers wholesale and set status 5 without
        // refreshing the views.
        questionStemsText.setOnUserAnswerChangeListener(object : QbankTianKongTextView.OnUserAnswerChangeListener {
            override fun onAnswersChanged(answers: MutableList<String>) {
                titleEntity!!.status = 5
                titleEntity!!.userAnswers = answers
            }
        })
        submitAnswerText.setOnClickListener(this)
        markImage.setOnClickListener(this)

    }

    /**
     * Must run before initListener and loadData, which use every view assigned here.
     */
    override fun initView(view: View?) {
        mainViewLayout = view!!.findViewById(R.id.ll_main_view)
        paperLayout = view.findViewById(R.id.rl_paper)
        paperNameText = view.findViewById(R.id.tv_papername)
        partText = view.findViewById(R.id.tv_part)
        titleCountText = view.findViewById(R.id.tv_title_count)
        markImage = view.findViewById(R.id.iv_mark)
        answerScrollView = view.findViewById(R.id.qbank_answer_sv)
        questionTypesContainer = view.findViewById(R.id.tv_question_types_container)
        questionTypesText = view.findViewById(R.id.tv_question_types)
        questionTypesAppText = view.findViewById(R.id.tv_question_types_app)
        questionStemsText = view.findViewById(R.id.tv_questions_stems)
        videoView = view.findViewById(R.id.qbank_video)
        selectLayout = view.findViewById(R.id.select_layout)
        zxTsjyImage = view.findViewById(R.id.iv_ai_withanim)
        analyzeView = view.findViewById(R.id.qbank_analyze_view)
        checkAnalyzeText = view.findViewById(R.id.tv_check_Analyze)
        caViLayout = view.findViewById(R.id.rl_ca_vi)
        speechInputLayout = view.findViewById(R.id.ll_speech_input_layout)
        changeInputTypeImage = view.findViewById(R.id.iv_change_input_type)
        speechInputBtnLayout = view.findViewById(R.id.ll_speech_input_btn)
        mkImage = view.findViewById(R.id.iv_mk)
        speechText = view.findViewById(R.id.tv_speech_text)
        languageTypeImage = view.findViewById(R.id.iv_language_type)
        zipingLayout = view.findViewById(R.id.rl_ziping)
        panfenTextView = view.findViewById(R.id.tv_panfen_text)
        zipingContainer = view.findViewById(R.id.ll_ziping)
        zhangwoText = view.findViewById(R.id.tv_zhangwo)
        buliaojieText = view.findViewById(R.id.tv_buliaojie)
        panfenText = view.findViewById(R.id.tv_panfen)
        yinyinView = view.findViewById(R.id.v_yinyin)
        zipingResultText = view.findViewById(R.id.tv_ziping_result)
        // The grade dialog is created in code rather than from the layout, and is shown later from
        // showGradeDialog.
        gradeDialog = QbankGradeDialog()
        fenLayout = view.findViewById(R.id.ll_fen)
        gradeFenText = view.findViewById(R.id.tv_grade_fen)
        zipingView = view.findViewById(R.id.v_ziping)
        submitView = view.findViewById(R.id.v_tijiao)
        submitAnswerText = view.findViewById(R.id.tv_submit_answer)
        dlppRecycler = view.findViewById(R.id.rcv_dlpp)
        // Paragraph-match choices are laid out six per row.
        dlppRecycler.layoutManager = GridLayoutManager(context, 6)
        dlppAdapter = QbankDlppAdapter()
        dlppRecycler.adapter = dlppAdapter
    }

    /**
     * Not shown for child pages. The header text mixes a custom asset font with bold separators.
     */
    override fun loadData() {
        if (!isChild) {
            questionTypesAppText.visibility = View.VISIBLE
            val caviTypeFace = Typeface.createFromAsset(activity!!.assets, "fonts/dinpro_midium.otf")
            SpanUtils.with(questionTypesAppText).append("示例应用").setTypeface(caviTypeFace).append("-").setBold().append("题库").setTypeface(caviTypeFace).append("-").setBold().create()
        } else {
            questionTypesAppText.visibility = View.GONE
        }
        // The fragment itself is the lifecycle owner, so mark results keep arriving until it is
        // destroyed.
        viewModel.markResult.observe(this, Observer { integer -> onMarkChanged(integer) })
        // A paperMode 1 question of type 1 or 3 already answered with status 5 is graded on load
        // and opened in analysis. Null userAnswers count as wrong.
        if (paperMode == 1 && (titleEntity!!.typeModel == 1 || titleEntity!!.typeModel == 3) && titleEntity!!.status == 5) {
            if (titleEntity!!.userAnswers != null) {
                if (AnswerComparator.matchesAnswers(titleEntity!!.answers, titleEntity!!.userAnswers)) {
                    titleEntity!!.status = 1
                } else {
                    titleEntity!!.status = 0
                }
            } else {
                titleEntity!!.status = 0
            }
            titleEntity!!.isAnalysisState = true
        }

        // A paperMode 3 subjective question rates from the stored score. Example: score 5.0 and
        // userScore 5.0 give 1, 3.0 gives 0, and -1 leaves status unchanged.
        if (paperMode == 3) {
            if (titleEntity!!.typeModel == 10 ||
                    titleEntity!!.typeModel == 6 ||
                    titleEntity!!.typeModel == 7) {
                if (titleEntity!!.userScore > -1) {
                    if (titleEntity?.score == titleEntity!!.userScore) {
                        titleEntity?.status = 1
                    } else {
                        titleEntity?.status = 0
                    }
                }
            }
        }
        refreshAll()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit_answer -> {
                // A paragraph-match submit sends the whole group, then rebuilds the group's
                // answers from each child's first answer. Example: children answered A, none and C
                // give ["A", "", "C"]. One comparison sets the same status on every child.
                if (titleEntity!!.typeModel == 9) {
                    answerViewModle!!.submitSingleTitle(answerViewModle!!.titles[fatherIndex])
                    val childTitles = answerViewModle!!.titles[fatherIndex].childTitles
                    // 某一道大问题的答案
                    answerViewModle!!.titles[fatherIndex].userAnswers = ArrayList()
                    for (i in childTitles.indices) {
                        answerViewModle!!.titles[fatherIndex].userAnswers?.add(i, childTitles[i].userAnswers?.firstOrNull() ?: "")
                    }
                    if (AnswerComparator.matchesAnswers(answerViewModle!!.titles[fatherIndex].answers, answerViewModle!!.titles[fatherIndex].userAnswers)) {
                        for (i in childTitles.indices) {
                            childTitles[i].status = 1
                            childTitles[i].isAnalysisState = true
                        }
                    } else {
                        for (i in childTitles.indices) {
                            childTitles[i].status = 0
                            childTitles[i].isAnalysisState = true
                        }
                    }
                } else {
                    answerViewModle!!.submitSingleTitle(titleEntity!!)
                }
                // Type 2 is graded locally after submission. Other types keep whatever status they
                // already had.
                if (titleEntity!!.typeModel == 2) {
                    if (AnswerComparator.matchesAnswers(titleEntity!!.answers, titleEntity!!.userAnswers)) {
                        titleEntity!!.status = 1
                    } else {
                        titleEntity!!.status = 0
                    }
                }
                // refreshAll runs while isDanTiSubmitState is still false and may show the submit
                // button again, so it is hidden explicitly afterwards.
                setAnalysisStateAndRefresh()
                submitView.visibility = View.GONE
                titleEntity!!.isDanTiSubmitState = true
            }
            R.id.tv_panfen -> {
                showGradeDialog()
            }
            // Self-rating sets status and refreshes first. Only paperMode 4 also submits the
            // question right away.
            R.id.tv_zhangwo -> {
                titleEntity?.status = 1
                refreshAll()
                if (paperMode == 4) {
                    answerViewModle!!.submitSingleTitle(titleEntity!!)
                }
            }
            R.id.tv_buliaojie -> {
                titleEntity?.status = 0
                refreshAll()
                if (paperMode == 4) {
                    answerViewModle!!.submitSingleTitle(titleEntity!!)
                }
            }
            // The icon is not changed here; it updates when markResult emits through
            // onMarkChanged. peekPaper()!! throws when no paper is loaded.
            R.id.iv_mark -> if (titleEntity!!.hadMarked == 1) {
                viewModel.markQuestion(titleEntity!!.titleId, 0, answerViewModle!!.peekPaper()!!.userPaperId)
            } else {
                viewModel.markQuestion(titleEntity!!.titleId, 1, answerViewModle!!.peekPaper()!!.userPaperId)
            }
            R.id.tv_check_Analyze -> setAnalysisStateAndRefresh()
        }
    }

    /**
     * Used by answer clicks, the check button and submit to switch the question into analysis and
     * redraw everything.
     */
    private fun setAnalysisStateAndRefresh() {
        titleEntity?.isAnalysisState = true
        refreshAll()
    }

    /**
     * The question's full score is passed as max_num. The dialog uses the same fragment manager
     * choice as the analysis panel.
     */
    private fun showGradeDialog() {
        val bundle = Bundle()
        bundle.putDouble("max_num", titleEntity!!.score)
        gradeDialog.setArguments(bundle)
        gradeDialog.show(if (pageType == 1) getChildFragmentManager() else getFragmentManager()!!, "data_grade_dialog")
    }

    /**
     * Shows the given grade in place of the grading button, formatted by NumberFormatter.
     */
    private fun showScore() {
        fenLayout.visibility = View.VISIBLE
        panfenText.visibility = View.GONE
        gradeFenText.text = NumberFormatter.formatNumber(titleEntity!!.userScore)
    }

    /**
     * Mirrors showNotUnderstood for status 1.
     */
    private fun showMasteredState() {
        zipingResultText.text = "掌握"
        zipingResultText.visibility = View.VISIBLE
        buliaojieText.visibility = View.GONE
        zhangwoText.visibility = View.GONE
    }

    /**
     * paperMode 4 never advances automatically. Grouped pages ask the parent pager to advance, and
     * other pages ask the activity. Either cast throws if the host is of another type.
     */
    private fun notifyParentFinish() {
        if (paperMode != 4) {
            if (pageType == 1) {
                (parentFragment as QbankAnswerCaiLiaoVPFragment).goToNextPage()
            } else {
                (activity as QbankAnswerActivity).goNextTitle()
            }
        }
    }

    /**
     * Only the visible page acts on types 6, 7 and 10. With the keyboard open the rating block
     * hides and a tap on the main layout closes the keyboard; on close both are restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyBoardStateChange(state: KeyBoardStateEvent) {
        if (userVisibleHint && titleEntity != null && recordId != 100) {
            if (titleEntity!!.typeModel == 7 || titleEntity!!.typeModel == 10 || titleEntity!!.typeModel == 6) {
                if (state.isState) {
                    zipingView.visibility = View.GONE
                    mainViewLayout.isClickable = true
                    mainViewLayout.setOnClickListener { KeyboardUtils.hideSoftInput(activity!!) }
                } else {
                    updateZipingView()
                    mainViewLayout.setOnClickListener(null)
                    mainViewLayout.isClickable = false
                }
            }
        }
    }

    /**
     * Listening look: the button background changes and the prompt switches to "stop" wording.
     */
    private fun setSpeechPromptState() {
        speechInputBtnLayout.background = context?.resources?.getDrawable(R.drawable.nqbank_speech_input_btn_select_bg)
        mkImage.setImageResource(R.drawable.nqbank_mk2)
        speechText.text = "点击按钮，暂停输入"
        speechText.setTextColor(context?.resources!!.getColor(R.color.qbank_c_ffffff))
    }

    /**
     * Idle look, also used after errors and final results. It makes the microphone image visible,
     * which keyboard mode hides.
     */
    private fun showSpeechInputState() {
        mkImage.visibility = View.VISIBLE
        speechInputBtnLayout.background = context?.resources?.getDrawable(R.drawable.nqbank_speech_input_btn_bg)
        mkImage.setImageResource(R.drawable.nqbank_mk)
        speechText.text = "点击按钮，语音输入"
        speechText.setTextColor(context?.resources!!.getColor(R.color.nqbank_daynight_group40))
    }

    /**
     * Only the visible page owns audio and the recognizer, so only it stops them when the host
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            stopAnalyzeIfVisible()
            playDesAudio()
            destroySpeechRecognizer()
        }
    }

    /**
     * Resumes stem audio left mid-way when the page returns.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            resumeAudioIfNeeded()
        }
    }

    /**
     * Registering while visible limits keyboard events and timer ticks to the current page, so
     * useTime grows only for the question on screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            EventBus.getDefault().register(this)
            PaperTimer.getInstance().setSecondListener(this)
            resumeAudioIfNeeded()
            // A group submit from the last child changes sibling children's status and analysis
            // state without redrawing them, so they refresh when shown.
            if (titleEntity != null && pageType == 1 && paperMode == 4) {
                if (titleEntity!!.isAnalysisState && titleEntity!!.typeModel == 9) {
                    refreshAll()
                }
            }
        } else {
            EventBus.getDefault().unregister(this)
            stopAnalyzeIfVisible()
            playDesAudio()
            destroySpeechRecognizer()
        }
    }

    /**
     * Playback resumes only for paperMode 3 with recordId -1, 0 or 2, and a saved progress
     * strictly between 0 and 1000. Example: progress 0 or 1000 does not resume.
     */
    private fun resumeAudioIfNeeded() {
        if (titleEntity != null && !TextUtils.isEmpty(titleEntity!!.desAudio) && titleEntity!!.currentProgress > 0 && titleEntity!!.currentProgress < 1000
                && paperMode == 3
                && (recordId == -1 || recordId == 2 || recordId == 0)) {
            videoView.startPlayback()
        }
    }

    /**
     * Halts the analysis panel's voice playback only while the panel is shown.
     */
    fun stopAnalyzeIfVisible() {
        if (analyzeView != null && analyzeView!!.visibility == View.VISIBLE) {
            analyzeView!!.stopVoicePlayback()
        }
    }

    /**
     * Stops the stem audio if it is playing; it does not start playback.
     */
    private fun playDesAudio() {
        if (titleEntity != null && !TextUtils.isEmpty(titleEntity!!.desAudio)) {
            videoView.stopIfPlaying(titleEntity!!.desAudio)
        }
    }

    /**
     * The action is the package name plus a fixed suffix with type 100. It is sent through
     * LocalBroadcastManager, so only receivers registered there in this process get it.
     */
    fun sendQbankActionBroadcast() {
        val qbankAction = Intent()
        qbankAction.action = AppContextHolder.getContext().packageName + ".QBANK_ACTION"
        qbankAction.putExtra("QBANK_ACTION_TYPE", 100)
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(qbankAction)
    }

    companion object Factory {
        /**
         * Only the index argument is set, so the other arguments read in initData2 take their
         * defaults and the page uses the non-grouped path.
         */
        fun newInstance(index: Int): QbankAnswerFragment {
            val fragment = QbankAnswerFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
