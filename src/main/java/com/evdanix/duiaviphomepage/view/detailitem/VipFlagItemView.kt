/*
 * Builds the detail page for a VIP identity-mark privilege: a full-height card with a mark image,
 * a status line, a rules list and a toggle that shows or hides the rules. Callers store the data
 * with bind, inflate the layout with getView, then call render. render relies on both earlier
 * steps, because it reads the views from rootView and force-unwraps privilegeInfos. Sizes and
 * positions are set in code, as fractions of the app screen height.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils

class VipFlagItemView : DetailItemView {
    /**
     * Set only by getView and read by render; render finds nothing while this is still null.
     */
    private var rootView:View?=null
    var statusText:TextView?=null
    var privilegeText:TextView?=null
    var fragmentManager: FragmentManager?=null
    var privilegeInfos: PrivilegeInfos? = null
    var viewModel: PrivilegeViewModel? = null
    var memberFlag = false
    var declareToggle:TextView?=null
    var privilegeType:Int=-1

    private fun styleDeclareToggle() {
        declareToggle?.let { entry ->
            entry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            entry.paint.isAntiAlias = true
        }
    }

    /**
     * Only stores its arguments; no view is touched until render runs.
     */
    override fun bind(
        mInfo: PrivilegeInfos,
        memberFlag: Boolean,
        mViewModel: PrivilegeViewModel,
        fragmentManager: FragmentManager
    ) {
        privilegeInfos = mInfo
        this.memberFlag = memberFlag
        this.privilegeType = mInfo.privilegeType
        viewModel = mViewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * Each call inflates a new tree and replaces rootView. Because the parent is null, the root's
     * XML layout params are dropped, so render sets them itself.
     */
    override fun getView(): View {
        rootView= LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.vip_view_vipflag_item, null,false)
        return rootView!!
    }

    /**
     * Precondition: bind and getView must be called first, or the privilegeInfos!! dereferences
     * throw.
     */
    fun render() {
        val clAll=rootView?.findViewById<ConstraintLayout>(R.id.cl_vipflag)
        val param=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Container height is 68% of ScreenUtils.getAppScreenHeight(); for example, 1080 gives a height of 734.
        param.height=(ScreenUtils.getAppScreenHeight() * 0.68f).toInt()
        clAll?.layoutParams=param

        statusText=rootView?.findViewById<TextView>(R.id.tv_vipflag_btn)
        privilegeText=rootView?.findViewById(R.id.tv_vipflag_prm)
        val prtWidth= SizeUtils.dp2px(64f)
        val prtHeight= SizeUtils.dp2px(25f)
        val privilegeParam=ConstraintLayout.LayoutParams(prtWidth, prtHeight)
        // horizontally centered, placed by a fraction of the container height
        privilegeParam.apply {
            topToTop= ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft= ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight= ConstraintLayout.LayoutParams.PARENT_ID
            // With a container height of 734, the top margin is 543 (0.74 × 734 = 543.16,
            // truncated).
            topMargin=(0.74f * param.height).toInt()
        }
        privilegeText?.layoutParams=privilegeParam

        val paramText=ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        paramText.apply {
            topToTop= ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft= ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight= ConstraintLayout.LayoutParams.PARENT_ID
            // With a container height of 734, the top margin is 660 (0.9 × 734 = 660.6,
            // truncated).
            topMargin=(0.9f * param.height).toInt()
        }
        statusText?.layoutParams=paramText


        val ruleRv=rootView?.findViewById<RecyclerView>(R.id.rcv_vipflag_declare)
        val layoutManager = LinearLayoutManager(AppContext.getApplication())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        ruleRv?.layoutManager=layoutManager
        // If viewModel is null, the adapter receives null instead of the split rules.
        ruleRv?.adapter= DeclareAdapter(
            AppContext.getApplication(), viewModel?.splitRules(privilegeInfos!!.rule)
        )

        val statusTxt=rootView?.findViewById<TextView>(R.id.tv_vipflag_btn)
        val markImg=rootView?.findViewById<ImageView>(R.id.iv_vipflag_icon)
        // A non-blank memberMarkImg is encoded and loaded by Glide, with the bundled badge shown
        // until it loads. Otherwise the bundled badge is set directly.
        if (CommonUtils2.isNotBlank(privilegeInfos!!.memberMarkImg)){
            Glide.with(AppContext.getApplication())
                .load(ImageUrlUtils.encodeUrl(privilegeInfos!!.memberMarkImg))
                .placeholder(AppContext.getApplication().resources.getDrawable(R.drawable.vip_tq_bs_gg))
                .into(markImg!!)
        }else{
            markImg?.setImageResource(R.drawable.vip_tq_bs_gg)
        }
        // The status line wording depends only on the memberFlag passed to bind.
        if (memberFlag){
            statusTxt?.text = "尊贵的VIP会员您已享受会员身份标识"
        }else{
            statusTxt?.text = "达到会员相应等级，享受会员身份标识"
        }

        // This is the same view already stored in privilegeText.
        declareToggle=rootView?.findViewById(R.id.tv_vipflag_prm)
        // toggles the visibility of the rule list
        declareToggle?.setOnClickListener {
            // Only the exact label text switches to the expanded state. Any other text, including
            // the layout's initial text, collapses the list and resets the label.
            if (declareToggle?.text.toString() =="查看说明"){
                declareToggle?.text ="收起说明"
                ruleRv?.visibility = View.VISIBLE
            }else{
                declareToggle?.text ="查看说明"
                ruleRv?.visibility = View.GONE
            }
        }

        // Must run after declareToggle is assigned above; before that it does nothing.
        styleDeclareToggle()
    }
}
