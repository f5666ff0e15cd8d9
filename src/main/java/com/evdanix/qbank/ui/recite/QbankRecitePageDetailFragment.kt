/*
 * Shows one recite entry taken from the shared ReciteCache list and lets the user memorize it or
 * mark it as remembered, depending on the page type passed in the arguments. initData2 picks the
 * entry and creates the presenter and dialogs. initView then lays out the views for type 1 (read
 * only), 2 (remember toggle) or 3 (memorize/answer toggle plus a remember button); it dereferences
 * reciteDetail and both dialogs, so initData2 must run first. Clicks either flip the display
 * locally or go through a confirm dialog to submitRememberState, and onRememberResult applies the
 * new remembered state to the views and the entry.
 */
package com.evdanix.qbank.ui.recite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import contract.ReciteContract
import app.recite.cache.ReciteCache
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.recite.ReciteDetailVo
import com.evdanix.qbank.ui.recite.dialog.ReciteDialog
import com.evdanix.qbank.ui.recite.presenter.ReciteDetailPresenter
import com.evdanix.qbank.view.richtext.QbankRichTextView

class QbankRecitePageDetailFragment : QbankBaseFragment(), ReciteContract.ReciteCallback, View.OnClickListener {

    /**
     * Position in ReciteCache's details list, read from the QBANK_TITLE_INDEX argument, default 0.
     */
    private var titleIndex: Int = 0
    /**
     * Page mode from QBANK_RECITE_PAGE_TYPE, default 3; only 1, 2 and 3 change the layout or
     * clicks.
     */
    private var reciteType: Int = 0
    private var reciteBtn: TextView? = null
    private var rememberBtn: TextView? = null
    private var describeView: TextView? = null

    /**
     * The same object held in the cache list, so changes to isBtnState and whetherRember here are
     * visible through that list too.
     */
    private var reciteDetail: ReciteDetailVo? = null
    /**
     * Both dialogs call submitRememberState on "是", which picks the direction from whetherRember
     * rather than from the dialog used.
     */
    private var rememberDialog: ReciteDialog? = null
    private var cancelRememberDialog: ReciteDialog? = null

    private var richTextView: QbankRichTextView? = null
    private var rootView2: View? = null

    private var presenter: ReciteDetailPresenter? = null

    /**
     * isBtnState true pairs with this state: the check-answer label, a visible remember button,
     * and content rendered without filInfo.
     */
    private fun showAnswerState() {
        reciteBtn!!.setText(R.string.qbank_recite_check)
        rememberBtn!!.visibility = View.VISIBLE
        describeView!!.text = "点击按钮，查看答案"
    }

    private fun showMemorizeState() {
        reciteBtn!!.setText(R.string.qbank_recite_memorization)
        rememberBtn!!.visibility = View.GONE
        describeView!!.text = "点击按钮，开始默记"
    }

    /*提交记牢服务器*/
    private fun submitRememberState() {
        // Request body: entry id, exam point id and the wanted remembered flag.
        val params = HashMap<String, Any>()
        params["lemmaId"] = reciteDetail!!.entryId
        params["aiPointId"] = reciteDetail!!.examPointId
        /*0代表取消记牢，1代表记牢*/
        val whetherRember = reciteDetail!!.whetherRember
        // Sends the opposite of the current flag: whetherRember 1 sends 0, while 0 or any other
        // value sends 1.
        params["type"] = if (1 == whetherRember) 0 else 1
        // The presenter was built in initData2 with this fragment as its callback.
        presenter!!.deleteCollect(this, params)
    }

    /* 当前是[点击按钮开始默写]状态，按钮变为[看答案]；
       当前是[看答案]状态，按钮变为[开始默写]*/

    private fun toggleReciteState() {
        // Flips isBtnState and the matching UI, so repeated taps alternate: true goes to memorize
        // view with filInfo, false goes to answer view without it.
        val btnState = reciteDetail!!.isBtnState
        if (btnState) {
            /*默写状态*/
            showMemorizeState()
            reciteDetail!!.isBtnState = false
            richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), reciteDetail!!.filInfo, -100, true)

        } else {
            /*显示答案状态*/
            showAnswerState()
            reciteDetail!!.isBtnState = true
            richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), null, -100, false)
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        presenter = ReciteDetailPresenter(this)
        // A missing argument falls back to 0 for the index and 3 for the page type.
        titleIndex = arguments!!.getInt("QBANK_TITLE_INDEX", 0)
        reciteType = arguments!!.getInt("QBANK_RECITE_PAGE_TYPE", 3)
        // reciteDetail is only set when the cached list has entries.
        val details = ReciteCache.getInstance().details
        if (details != null && details.isNotEmpty()) {
            reciteDetail = details[titleIndex]
        }
        // Dialogs are created here so initView can fill in their texts and buttons.
        rememberDialog = ReciteDialog(context)
        cancelRememberDialog = ReciteDialog(context)
    }

    override fun onNetworkError() {
        showToast(getString(R.string.qbank_nonetwork_toast))
    }

    override fun createViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_recite_answer
    }


    override fun initListener() {
        reciteBtn!!.setOnClickListener(this)
        rememberBtn!!.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        richTextView = view!!.findViewById(R.id.tv_questions_stems)
        richTextView?.banClick()
        reciteBtn = view.findViewById(R.id.tv_recite_btn_text)
        rememberBtn = view.findViewById(R.id.tv_rember_btn)
        describeView = view.findViewById(R.id.rv_btn_describe)

        // Colors the remember button: 0 gives gray, any other value green, matching what
        // onRememberResult later applies.
        val whetherRember = reciteDetail!!.whetherRember
        if (whetherRember == 0) {
            rememberBtn?.setTextColor(resources.getColor(R.color.qbank_c_666666))
            rememberBtn?.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg)
        } else {
            rememberBtn?.setTextColor(resources.getColor(R.color.qbank_c_47c88a))
            rememberBtn?.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg)
        }
        // Type 2 uses reciteBtn itself as the remember toggle and hides the separate remember
        // button.
        if (reciteType == 2) {
            rememberBtn?.visibility = View.GONE
            describeView?.visibility = View.INVISIBLE
            richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), reciteDetail!!.filInfo, -100, true)
            if (1 == whetherRember) {
                reciteBtn?.setText(R.string.qbank_recite_cancel_rember)
                reciteBtn?.setBackgroundResource(R.drawable.qbank_recite_btn_gray)
            } else {
                reciteBtn?.setText(R.string.qbank_recite_rember)
                reciteBtn?.setBackgroundResource(R.drawable.qbank_recite_btn)
            }
        } else if (reciteType == 1) {
            // Type 1 only shows the content; onClick has no action for this type either.
            richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), reciteDetail!!.filInfo, -100, true)
            reciteBtn?.visibility = View.GONE
            rememberBtn?.visibility = View.GONE
            describeView?.visibility = View.GONE
        } else if (reciteType == 3) {
            reciteBtn?.setText(R.string.qbank_recite_memorization)
            reciteBtn?.setBackgroundResource(R.drawable.qbank_recite_btn)
            //答案是否默认展开
            if (reciteDetail!!.isBtnState) {
                richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), null, -100, false)
                showAnswerState()

            } else {
                richTextView?.render(reciteDetail!!.entryInfo, null, emptyList(), reciteDetail!!.filInfo, -100, true)
                showMemorizeState()
            }
        }

        // Both texts are set once here; onClick also rewrites rememberDialog's text before each
        // show.
        rememberDialog!!.setContent("是否确认记牢？")
        rememberDialog!!.setNegativeButton("否", null)
        rememberDialog!!.setPositiveButton("是") { di -> submitRememberState() }

        cancelRememberDialog!!.setContent("是否取消记牢？")
        cancelRememberDialog!!.setNegativeButton("否", null)
        cancelRememberDialog!!.setPositiveButton("是") { di -> submitRememberState() }
    }

    override fun loadData() {

    }


    /**
     * 记牢结果回调
     *
     * @param type
     */
    override fun onRememberResult(type: Int) {
        // Takes the flag the server applied: 0 = not remembered, 1 = remembered; type 1 pages get
        // only the stored flag updated.
        when (type) {
            0 -> {
                when (reciteType) {
                    2 -> {
                        reciteBtn!!.setText(R.string.qbank_recite_rember)
                        reciteBtn!!.setBackgroundResource(R.drawable.qbank_recite_btn)
                    }
                    3 -> {
                        rememberBtn!!.setTextColor(resources.getColor(R.color.qbank_c_666666))
                        rememberBtn!!.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg)
                    }
                }
                // Storing the flag makes the next submitRememberState send the opposite value.
                reciteDetail!!.whetherRember = 0
            }
            1 -> {
                when (reciteType) {
                    2 -> {
                        reciteBtn!!.setText(R.string.qbank_recite_cancel_rember)
                        reciteBtn!!.setBackgroundResource(R.drawable.qbank_recite_btn_gray)
                    }
                    3 -> {
                        rememberBtn!!.setTextColor(resources.getColor(R.color.qbank_c_47c88a))
                        rememberBtn!!.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg)
                    }
                }
                reciteDetail!!.whetherRember = 1
            }

            else -> showToast("异常状态")
        }
    }

    override fun onClick(v: View?) {
        // tv_recite_btn_text acts by page type; tv_rember_btn always opens a confirm dialog.
        when (v!!.id) {
            R.id.tv_recite_btn_text ->
                //记牢 或者 开始默写
                if (reciteType == 2) {
                    submitRememberState()
                } else if (reciteType == 1) {

                } else if (reciteType == 3) {
                    toggleReciteState()
                }
            R.id.tv_rember_btn -> {
                // This local shadows the rememberDialog field; the field is reached through this.
                val rememberDialog: ReciteDialog
                val whetherRember = reciteDetail!!.whetherRember
                // A flag of 1 shows the cancel dialog; otherwise the confirm dialog is shown.
                if (1 == whetherRember) {
                    this.rememberDialog!!.setContent("是否取消记牢？")
                    rememberDialog = cancelRememberDialog!!
                } else {
                    this.rememberDialog!!.setContent("是否确认记牢？")
                    rememberDialog = this.rememberDialog!!
                }
                rememberDialog.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
