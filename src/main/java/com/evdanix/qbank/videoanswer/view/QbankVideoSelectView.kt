/*
 * Shows one question's options in a vertical list and records the user's picks back into the
 * question entity. bindData loads the question's answer lists into the view, then refreshAdapter
 * passes them to the adapter along with the mode and the analysis and clickable flags. Option taps
 * go through the listener installed at init: it edits mUserAnswer according to typeModel,
 * recomputes the entity status in updateAnswerStatus, and hands the list back to the adapter.
 * bindData must run before the first tap, because mTitleEntity is lateinit.
 */
package com.evdanix.qbank.videoanswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.utils.AnswerComparator
import skin.support.widget.SkinCompatLinearLayout

class QbankVideoSelectView : SkinCompatLinearLayout {
    lateinit var qbankVideoSelectOptionAdapter: QbankVideoSelectOptionAdapter
    lateinit var mTitleEntity: TitleEntity     //题目数据
    lateinit var qbank_vanswer_select_rlv_select: RecyclerView
    var mUserAnswer: MutableList<String> = mutableListOf() //用户答案
    /**
     * Called only after a tap on a typeModel 1 or 3 question, once the status has been updated;
     * multi-select taps never call it.
     */
    var onAnswerClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    var mAnswers: MutableList<String> = mutableListOf() //正确答案

    private fun initView(context: Context) {
        // Inflated without attaching so that the RecyclerView can be looked up and configured
        // before the tree is added at the end.
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_video_select_layout, this, false)
        qbank_vanswer_select_rlv_select = view.findViewById(R.id.qbank_vanswer_select_rlv_select)
        qbank_vanswer_select_rlv_select.layoutManager = LinearLayoutManager(context)
        qbankVideoSelectOptionAdapter = QbankVideoSelectOptionAdapter()
        qbank_vanswer_select_rlv_select.adapter = qbankVideoSelectOptionAdapter
        qbank_vanswer_select_rlv_select.isFocusable = false
        qbank_vanswer_select_rlv_select.isNestedScrollingEnabled = false
        addView(view)
        // Must run after the adapter is created above, since the listener is registered on it.
        initAnswerClick()
    }


    /**
     * A null userAnswers list starts an empty one; a null answers list keeps the list from the previous bind.
     */
    fun bindData(vo: TitleEntity, anlyzeState: Boolean, clickAble: Boolean = true) {
        mTitleEntity = vo
        if (mTitleEntity.userAnswers != null) {
            mUserAnswer = mTitleEntity.userAnswers
        } else {
            mUserAnswer = mutableListOf()
        }
        if (mTitleEntity.answers != null) {
            mAnswers = mTitleEntity.answers
        }
        refreshAdapter(anlyzeState, clickAble)
    }


    private fun refreshAdapter(anlyzeState: Boolean, clickAble: Boolean) {
        // The adapter gets the view's own mAnswers and mUserAnswer references, so later in-place
        // edits of mUserAnswer are what updateUserAnswers reports.
        qbankVideoSelectOptionAdapter.correctAnswers = mAnswers
        qbankVideoSelectOptionAdapter.userAnswers = mUserAnswer
        qbankVideoSelectOptionAdapter.mode = mTitleEntity.typeModel
        qbankVideoSelectOptionAdapter.answerShown = anlyzeState
        qbankVideoSelectOptionAdapter.clickable = clickAble
        qbankVideoSelectOptionAdapter.setNewData(mTitleEntity.options)
    }


    private fun initAnswerClick() {
        // For typeModel 2 a tap toggles the option and keeps the list sorted, so with ["C"] a tap
        // on A gives ["A","C"]. For typeModel 1 and 3, tapping the chosen option clears it, and
        // tapping another replaces it: with ["B"], a tap on B gives [] and a tap on D gives ["D"].
        // Any other typeModel leaves the list untouched, but the adapter is still refreshed.
        qbankVideoSelectOptionAdapter.setOptionClickListener { position, vo ->
            //多选逻辑
            if (2 == mTitleEntity.typeModel) {
                if (mUserAnswer.contains(vo.sortStr)) {
                    mUserAnswer.remove(vo.sortStr)
                } else {
                    mUserAnswer.add(vo.sortStr)
                }
                mUserAnswer.sort()
                updateAnswerStatus()
            } else if ((1 == mTitleEntity.typeModel) || (3 == mTitleEntity.typeModel)) {
                //单选、判断逻辑
                if (mUserAnswer.size > 0) {
                    if (mUserAnswer.contains(vo.sortStr)) {
                        //选中的再次点击了
                        mUserAnswer.remove(vo.sortStr)
                    } else {
                        // Overwrites the first slot instead of appending, so a single-choice
                        // answer does not grow past one entry.
                        mUserAnswer[0] = vo.sortStr
                    }
                } else {
                    mUserAnswer.add(vo.sortStr)
                }
                updateAnswerStatus()
                onAnswerClick?.invoke()
            }
            qbankVideoSelectOptionAdapter.updateUserAnswers(mUserAnswer)
        }
    }

    /**
     * Sets the status codes -1 (unanswered), 1 (correct), 0 (wrong) and 5 (multi-select has
     * picks). Types 1 and 3 are judged against the entity's own answers, not mAnswers. For type 2,
     * a status already set to 0 or 1 is kept, so reselecting cannot undo a graded result.
     */
    fun updateAnswerStatus() {
        var type = mTitleEntity.typeModel
        if ((1 == type) || (3 == mTitleEntity.typeModel)) {
            if (mUserAnswer.isEmpty()) {
                mTitleEntity.status = -1 //未作答
            } else {
                if (AnswerComparator.matchesAnswers(mTitleEntity.answers, mUserAnswer)) {
                    mTitleEntity.status = 1 //正确
                } else {
                    mTitleEntity.status = 0 //错误
                }
            }
        }
        if (2 == mTitleEntity.typeModel) {
            if (mTitleEntity.status == 0 || mTitleEntity.status == 1) {
                //已判定对错的不再修改
            } else {
                if (mUserAnswer.isEmpty()) {
                    mTitleEntity.status = -1
                } else {
                    mTitleEntity.status = 5 //多选已选择
                }
            }
        }
        // The current picks are written back to the entity for every typeModel, including ones no
        // branch above handles.
        mTitleEntity.userAnswers = mUserAnswer
    }

    fun setOnAnswerClickLis(lis: () -> Unit) {
        onAnswerClick = lis
    }

}
