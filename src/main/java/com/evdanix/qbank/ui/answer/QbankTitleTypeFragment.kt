/*
 * Displays a paper name, a question-type name and its rules text, all passed in as fragment
 * arguments. newInstance writes the three strings into a Bundle under the private keys, and
 * initData2 reads them back into fields. loadData then copies them into the three TextViews bound
 * in initView. No view model is created.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankTitleTypeFragment : QbankBaseFragment() {
    private var paperNameView: TextView? = null
    private var typeNameView: TextView? = null
    private var rulesView: TextView? = null

    private var paperName: String? = null
    private var typeName: String? = null
    private var tiJudge: String? = null

    override fun initData2(savedInstanceState: Bundle?) {
        // If the arguments are absent or a key is missing, the matching field stays null.
        paperName = arguments?.getString(PAPER_NAME_KEY)
        typeName = arguments?.getString(TYPE_NAME_KEY)
        tiJudge = arguments?.getString(TI_JUDGE_KEY)
    }

    override fun createViewModel(): QbankBaseViewModel? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_title_type
    }

    override fun initListener() {

    }

    override fun initView(view: View) {
        paperNameView = view.findViewById(R.id.qbank_tv_paper_name)
        typeNameView = view.findViewById(R.id.qbank_tv_title_name)
        rulesView = view.findViewById(R.id.qbank_tv_title_rules)
    }

    override fun loadData() {
        // The ?. calls skip any view that findViewById did not return, and a null field leaves
        // that TextView showing empty text.
        paperNameView?.text = paperName
        typeNameView?.text = typeName
        rulesView?.text = tiJudge
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object Factory {
        /**
         * newInstance and initData2 share these keys; changing a key on only one side leaves the
         * matching field null.
         */
        private val PAPER_NAME_KEY = "paperName"
        private val TYPE_NAME_KEY = "typeName"
        private val TI_JUDGE_KEY = "tiJudge"


        /**
         * Only paperName may be null here; typeName and tiJudge must be non-null at the call site.
         */
        fun newInstance(paperName: String?, typeName: String, tiJudge: String): QbankTitleTypeFragment {
            val f = QbankTitleTypeFragment()
            val args = Bundle()
            args.putString(PAPER_NAME_KEY, paperName)
            args.putString(TYPE_NAME_KEY, typeName)
            args.putString(TI_JUDGE_KEY, tiJudge)

            f.arguments = args
            return f
        }
    }
}
