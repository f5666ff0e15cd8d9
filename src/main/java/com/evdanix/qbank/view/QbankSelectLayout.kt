/*
 * Shows one question from a TitleEntity as a list of tappable options, a free-text answer box, or
 * both, and writes the learner's input back into that entity. bindData chooses which views are
 * visible from typeModel, paperMode and whether answers are being reviewed, then passes the
 * options and answers to QbankSelectOptionAdapter. Option taps and text edits both change the
 * shared userAnswer list and then call syncUserAnswer, which recomputes the entity's status and
 * stores the list back. bindData must run before any tap or edit, because the listeners read the
 * lateinit titleEntity.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankSelectOptionAdapter
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.utils.AnswerComparator
import com.evdanix.qbank.view.richtext.QbankRichTextView

/**
 * 选择题
 * 单选多选
 */
class QbankSelectLayout : LinearLayout {

    lateinit var rcl_selects: RecyclerView
    lateinit var tv_judge: QbankSizeChangeTextView
    lateinit var et_judgereason: QbankRichEditTextForScrollView
    lateinit var tv_judgereason_analyze: QbankRichTextView

    lateinit var qbankSelectOptionAdapter: QbankSelectOptionAdapter
    var paperMode = -1
    var onAnswerClick: (() -> Unit)? = null
    /**
     * Holds the learner's input. After bindData it is the same list object as
     * titleEntity.userAnswers whenever that was non-null, so edits reach the entity directly. For
     * typeModel 10, index 0 is the chosen option and index 1 is the reason text.
     */
    var userAnswer = mutableListOf<String>()
    /**
     * Survives from the previous bind when the new entity's answers are null, because bindData
     * only overwrites it with a non-null value.
     */
    var answers = mutableListOf<String>()
    lateinit var titleEntity: com.evdanix.qbank.bean.answer.TitleEntity

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun bindOptions(anlyzeState: Boolean, clickAble: Boolean) {
        qbankSelectOptionAdapter.apply {
            correctAnswers = answers
            // For typeModel 10 only the first entry goes to the adapter, so the reason text never
            // counts as a selected option. For example, ["A", "text"] becomes ["A"].
            userAnswers = if (10 == titleEntity.typeModel && userAnswer.isNotEmpty()) {
                userAnswer.subList(0, 1)
            } else {
                userAnswer
            }
            questionType = titleEntity.typeModel
            showResult = anlyzeState
            clickable = clickAble
            setNewData(titleEntity.options)
        }
    }

    private fun initListeners() {
        qbankSelectOptionAdapter.bindOptionItemClickListener { _, vo ->
            when {
                (2 == titleEntity.typeModel) -> {
                    // Each tap toggles membership and the list is then sorted, so tapping C and
                    // then A gives ["A", "C"] whatever the click order.
                    if (userAnswer.contains(vo.sortStr)) {
                        userAnswer.remove(vo.sortStr)
                    } else {
                        userAnswer.add(vo.sortStr)
                    }
                    userAnswer.sort()
                    syncUserAnswer()
                }
                (1 == titleEntity.typeModel || 3 == titleEntity.typeModel) -> {
                    // Keeps at most one entry. Tapping the selected option empties the list, and
                    // tapping another replaces it, so ["A"] plus a tap on B gives ["B"].
                    if (userAnswer.size > 0) {
                        if (userAnswer.contains(vo.sortStr)) {
                            userAnswer.remove(vo.sortStr)
                        } else {
                            userAnswer[0] = vo.sortStr
                        }
                    } else {
                        userAnswer.add(vo.sortStr)
                    }
                    syncUserAnswer()
                    // Only this branch notifies onAnswerClick, and it does so after the status has
                    // been synced.
                    onAnswerClick?.invoke()
                }
                10 == titleEntity.typeModel -> {
                    if (userAnswer.size > 0) {
                        // Tapping the chosen option again blanks index 0 instead of removing it,
                        // so the reason text stays at index 1.
                        userAnswer[0] = if (userAnswer[0] == vo.sortStr) "" else vo.sortStr
                    } else {
                        userAnswer.add(vo.sortStr)
                    }
                    syncUserAnswer()
                }
                else -> {

                }
            }
            // Refreshes the adapter's marked answers using the same first-entry slicing that
            // bindOptions applies.
            qbankSelectOptionAdapter.setAnswersAndNotify(
                if (10 == titleEntity.typeModel && userAnswer.isNotEmpty()) {
                    userAnswer.subList(0, 1)
                } else {
                    userAnswer
                }
            )
        }
        et_judgereason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val userAnner = et_judgereason.text.toString().trim()
                when (titleEntity.typeModel) {
                    10 -> {
                        if (userAnswer.size == 0) {
                            // This assigns a new list object, so the entity sees it only after
                            // syncUserAnswer writes it back. Both checks make sure index 1 exists
                            // before the write.
                            userAnswer = mutableListOf("", "")
                        }
                        if (userAnswer.size == 1) {
                            userAnswer.add("")
                        }
                        userAnswer[1] = userAnner
                    }
                    6 -> {
                        // For typeModel 6, the whole trimmed text is the single answer at index 0.
                        if (userAnswer.size > 0) {
                            userAnswer[0] = userAnner
                        } else {
                            userAnswer.add(userAnner)
                        }
                    }
                    else -> {

                    }
                }
                // Runs for every type, including types this watcher leaves unchanged.
                syncUserAnswer()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun initView(context: Context) {
        // The layout is inflated without attaching and added below, so its root becomes a single
        // child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_select_layout, this, false)
        rcl_selects = view.findViewById(R.id.rcl_selects)
        rcl_selects.layoutManager = LinearLayoutManager(context)
        qbankSelectOptionAdapter = QbankSelectOptionAdapter()
        rcl_selects.adapter = qbankSelectOptionAdapter
        tv_judge = view.findViewById(R.id.tv_judge)
        et_judgereason = view.findViewById(R.id.et_judgereason)
        tv_judgereason_analyze = view.findViewById(R.id.tv_judgereason_analyze)
        rcl_selects.isFocusable = false
        // The option list neither takes focus nor scrolls as a nested child.
        rcl_selects.isNestedScrollingEnabled = false
        addView(view)
        // Listeners are attached once here, but they read titleEntity only when they fire, so they
        // work only after bindData.
        initListeners()
    }

    fun bindData(vo: com.evdanix.qbank.bean.answer.TitleEntity, paperMode: Int, anlyzeState: Boolean, clickAble: Boolean = true) {
        titleEntity = vo
        this.paperMode = paperMode
        userAnswer = titleEntity.userAnswers ?: mutableListOf()
        titleEntity.answers?.let { answers = it }
        if (10 == titleEntity.typeModel) {
            rcl_selects.visibility = View.VISIBLE
            tv_judge.text = "判断理由"
            et_judgereason.hint = "请填写理由"
            // paperMode 6 hides the label, input and rendered answer. Otherwise, review
            // (anlyzeState true or clickAble false) shows the rendered answer, and editing shows
            // the input box.
            if (paperMode == 6) {
                tv_judge.visibility = View.GONE
                et_judgereason.visibility = View.GONE
                tv_judgereason_analyze.visibility = View.GONE
            } else {
                if (anlyzeState || !clickAble) {
                    tv_judge.visibility = View.VISIBLE
                    et_judgereason.visibility = View.GONE
                    tv_judgereason_analyze.visibility = View.VISIBLE
                } else {
                    et_judgereason.visibility = View.VISIBLE
                    tv_judge.visibility = View.VISIBLE
                    tv_judgereason_analyze.visibility = View.GONE
                }
            }
            // The reason is shown only when both slots exist. A list holding just the option falls
            // through, and in review it renders the placeholder text.
            if (userAnswer.size == 2) {
                if (anlyzeState || !clickAble) {
                    if (TextUtils.isEmpty(userAnswer[1])) {
                        tv_judgereason_analyze.render("未作答")
                    } else {
                        tv_judgereason_analyze.render(userAnswer[1])
                    }
                } else {
                    et_judgereason.setEditDes(userAnswer[1])
                }
            } else {
                if (anlyzeState || !clickAble) {
                    tv_judgereason_analyze.render("未作答")
                }
            }
        } else {
            if (titleEntity.typeModel == 6) {
                rcl_selects.visibility = View.GONE
                tv_judge.text = "我的答案"
                et_judgereason.hint = "请输入答案"
                if (paperMode == 6) {
                    tv_judge.visibility = View.GONE
                    et_judgereason.visibility = View.GONE
                    tv_judgereason_analyze.visibility = View.GONE
                } else {
                    if (anlyzeState || !clickAble) {
                        tv_judge.visibility = View.VISIBLE
                        et_judgereason.visibility = View.GONE
                        tv_judgereason_analyze.visibility = View.VISIBLE
                    } else {
                        et_judgereason.visibility = View.VISIBLE
                        tv_judge.visibility = View.VISIBLE
                        tv_judgereason_analyze.visibility = View.GONE
                    }
                }
                // In review an empty stored string also renders the placeholder. In edit mode the
                // stored text is put back into the input box.
                if (userAnswer.size > 0) {
                    if (anlyzeState || !clickAble) {
                        if (TextUtils.isEmpty(userAnswer[0])) {
                            tv_judgereason_analyze.render("未作答")
                        } else {
                            tv_judgereason_analyze.render(userAnswer[0])
                        }
                    } else {
                        et_judgereason.setEditDes(userAnswer[0])
                    }
                } else {
                    if (anlyzeState || !clickAble) {
                        tv_judgereason_analyze.render("未作答")
                    }
                }
                // 该题型没有选项列表，不绑定选项
                return
            } else {
                // tv_judgereason_analyze is not touched here, so it keeps whatever visibility an
                // earlier bind gave it.
                rcl_selects.visibility = View.VISIBLE
                et_judgereason.visibility = View.GONE
                tv_judge.visibility = View.GONE
            }
        }
        // Reached for every type except 6, which returns earlier because it has no options.
        bindOptions(anlyzeState, clickAble)
    }

    fun getEt(): EditText {
        return et_judgereason
    }

    /**
     * Turns touch focus and clicks on the input box on or off together.
     */
    fun setEditState(state: Boolean) {
        et_judgereason.isFocusable = state
        et_judgereason.isFocusableInTouchMode = state
        et_judgereason.isClickable = state
    }

    fun setEtFocus(state: Boolean) {
        et_judgereason.requestFocus()
    }

    fun setOnAnswerClickLis(lis: () -> Unit) {
        onAnswerClick = lis
    }

    fun syncUserAnswer() {
        // typeModel 1 and 3 are graded on every change: -1 when empty, 1 when
        // AnswerComparator.matchesAnswers accepts the list, and 0 otherwise.
        if (1 == titleEntity.typeModel || 3 == titleEntity.typeModel) {
            if (userAnswer.isEmpty()) {
                titleEntity.status = -1
            } else {
                if (AnswerComparator.matchesAnswers(titleEntity.answers, userAnswer)) {
                    titleEntity.status = 1
                } else {
                    titleEntity.status = 0
                }
            }
        }
        if (10 == titleEntity.typeModel || 6 == titleEntity.typeModel || 2 == titleEntity.typeModel) {
            // These types never overwrite an existing 0 or 1. From any other status they become -1
            // when the list is empty, or 5 when it holds anything, even blank strings such as ["",
            // ""].
            if (titleEntity.status != 0 && titleEntity.status != 1) {
                if (userAnswer.isEmpty()) {
                    titleEntity.status = -1
                } else {
                    titleEntity.status = 5
                }
            }
        }
        // Writing the list back reconnects the entity after the text watcher has swapped in a new
        // list.
        titleEntity.userAnswers = userAnswer
    }
}
