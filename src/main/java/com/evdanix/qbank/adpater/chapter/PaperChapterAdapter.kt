/*
 * Binds a list of mock exam papers to rows that show the name, attempt count, difficulty and an
 * entry button. The button's label and style follow each paper's last attempt status.
 * onCreateViewHolder inflates each row and stores the parent's context, which onBindViewHolder
 * then uses for resources, dialogs and launches, so binding relies on a holder having been created
 * first. A tap on the button is throttled, then routed by login state, the vipOnly flag and the
 * user's VIP status to a login prompt, a points-redeem dialog, a consult dialog or a QbankLauncher
 * page launch. fragmentManager is read only on the redeem-dialog path.
 */
package com.evdanix.qbank.adpater.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.VipRedeemDialogHelper
import com.evdanix.qbank.view.CommonDialog2
import com.jakewharton.rxbinding2.view.RxView
import login.QbankLib
import java.util.concurrent.TimeUnit

/**
 * 模拟试卷
 */
class PaperChapterAdapter(var papers: ArrayList<TestChapterEntity.PaperVoBean>,var vipOnly: Boolean = false, var fragmentManager: FragmentManager? = null) : RecyclerView.Adapter<PaperChapterAdapter.PaperViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; because it is lateinit, reading it before any holder has
     * been created throws.
     */
    private lateinit var context: Context
    override fun getItemCount(): Int {
        return papers.size
    }

    override fun onBindViewHolder(holder: PaperViewHolder, position: Int) {
        holder.title.text = papers[position]?.name
        holder.countView.text = papers[position]?.doCountString
        holder.difficultyView.text = papers[position]?.difficulty.toString()
        // Status -1 shows "start test", 0 and 2 show "continue practice", and 100 shows "view
        // report". Any other value sets nothing here, so the button keeps the text and style the
        // reused holder last had.
        when (papers[position]!!.lastDoStatus) {
            -1 -> {
                holder.enterView.text = "开始测试"
                holder.enterView.setTextColor(context.resources.getColor(R.color.qbank_c_ffffff))
                holder.enterView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg1)
            }
            0, 2 -> {
                holder.enterView.text = "继续练习"

                holder.enterView.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                holder.enterView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg2)
            }
            100 -> {
                holder.enterView.text = "查看报告"

                holder.enterView.setTextColor(context.resources.getColor(R.color.qbank_color_vice))
                holder.enterView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg3)
            }
        }
        // Divider lines are hidden only on the final row; with 5 papers, position 4 hides them and
        // positions 0 to 3 show them. The else branch is needed because holders are reused across
        // positions.
        if (position == papers.size - 1) {
            holder.centerLine.visibility = View.INVISIBLE
            holder.bottomLine.visibility = View.INVISIBLE
        } else {
            holder.centerLine.visibility = View.VISIBLE
            holder.bottomLine.visibility = View.VISIBLE
        }
        // throttleFirst passes the first tap and drops further taps for one second after it. The
        // lambda captures position as it was at bind time.
        RxView.clicks(holder.enterView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // A user who is not logged in only gets the login prompt action, and nothing is
            // launched.
            if (QbankLib.isLogin()) {
                if(vipOnly) {
                    if(!UserInfoHelper.instance.isUserVip()){
                        //未开通VIP的用户如果是从积分兑换过来的标志,就弹窗引导用户兑换
                        if(SPUtils.getInstance("qbank-setting").getBoolean("sp_qbank_have_integral_shop",false) && fragmentManager != null){
                            VipRedeemDialogHelper.showPointsRedeemDialog(context,fragmentManager!!)

                        }else{
                            // The dialog cannot be dismissed by cancel. Its single button sends a
                            // consult action only when QbankConfig.isOpen is true; otherwise it
                            // shows a long toast.
                            CommonDialog2(context)
                                    .setContentText("本项目只有VIP成员可以学习哈!")
                                    .setStyle(1)
                                    .setButtonText("点击咨询")
                                    .setIcon(R.drawable.nqbank_dialog_common_consult)
                                    .setCloseVisible(true)
                                    .setCancelableFlag(false)
                                    .setSingleListener(object: CommonDialog2.SingleClickListener{
                                        override fun onClick() {
                                            if (QbankConfig.isOpen){
                                                QbankActions.sendConsult("c_guide_vip")
                                            }else{
                                                Toast.makeText(context,"暂未开通咨询功能", Toast.LENGTH_LONG).show()
                                            }
                                        }
                                    }).show()
                        }
                    }else{
                        // This is the same launch as the non-VIP-only branch: mode 2 with the last
                        // status, the paper id as a string, and the last user paper id, or an
                        // empty string when that id is null.
                        QbankLauncher(context,2,papers[position]!!.lastDoStatus)
                            .setPaperId(papers[position]?.id.toString())
                            .setUserPaperNumber(papers[position].lastDoUserPaperId ?:"")
                            .launchPage()
                    }
                }else{
                    QbankLauncher(context,2,papers[position]!!.lastDoStatus)
                        .setPaperId(papers[position]?.id.toString())
                        .setUserPaperNumber(papers[position].lastDoUserPaperId ?:"")
                        .launchPage()
                }

            } else {
                QbankActions.sendLoginPosition("r_ztmkzczj_tikuregister")

            }
        }
    }

    /**
     * The parent's context serves both inflation and the shared context field. attachToRoot is
     * false so that RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperViewHolder {
        context = parent.context
        return PaperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_chapter_two, parent, false))
    }

    /**
     * Looks up each row view once at creation so that binding does not search again; this adapter
     * never changes topLine or rootView.
     */
    class PaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.qbank_item_chapter_item_two_tv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_two_top_line)
        var centerLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_two_center_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_two_bottom_line)
        var enterView: TextView = itemView.findViewById(R.id.qbank_chapter_item_into_tv)
        var difficultyView: TextView = itemView.findViewById(R.id.qbank_item_chapter_item_two_difficulty)
        var countView: TextView = itemView.findViewById(R.id.qbank_item_chapter_item_two_number)
        var rootView: View = itemView

    }
}
