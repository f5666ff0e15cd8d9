/*
 * Binds special-practice entries to list rows that show a name, the last accuracy, a do count and
 * an entry button. Taps on that button lead to a login prompt, a VIP dialog or the practice
 * launcher. onCreateViewHolder captures the parent context, and onBindViewHolder later uses it for
 * colours, drawables and dialogs, so binding relies on a holder having been created first.
 * Accuracy is coloured against accuracyThreshold, and the button's text and style follow
 * lastDoStatus. Button clicks are throttled before the login and vipOnly checks run.
 */
package com.evdanix.qbank.adpater.special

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
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.VipRedeemDialogHelper
import com.evdanix.qbank.view.CommonDialog2
import com.jakewharton.rxbinding2.view.RxView
import login.LoginHelper
import java.util.concurrent.TimeUnit

/**
 * 专项练习
 */

class SpecialListAdapter2(
        /*
   * 专项练习列表
   */
        var data: ArrayList<SpecialListEntity>,
        /*
   * 正确率阈值，
   * 大于等于正确率阈值时，文字颜色显示主色
   * 低于正确率阈值时，文字颜色显示警告字体色
   */
        var accuracyThreshold: Int,
        /*
   * 专项练习只会员权限
   * true：需要会员权限，false：不需要会员权限
   */
        var vipOnly: Boolean,
        var fragmentManager: FragmentManager? = null
) : RecyclerView.Adapter<SpecialListAdapter2.SpecialViewHolder>() {
    /**
     * Assigned in each onCreateViewHolder call; reading it before any holder has been created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: SpecialViewHolder, position: Int) {
        val entity = data[position]
        holder.titleView.setText(entity.name)
        // The accuracy text is StarRatingHelper.formatScore of lastAccuracy with "%" appended.
        holder.accuracyView.setText(StarRatingHelper.formatScore(entity.lastAccuracy) + "%")
        // difficultyView is filled with doCount.
        holder.difficultyView.setText(entity.doCount.toString())
        val lastAccuracy = entity.lastAccuracy
        // Three colour bands are used. With a threshold of 60, an accuracy of 0 takes c_6c6f76, 45
        // takes c_f5444b, and 60 or more takes qbank_color_main.
        if (lastAccuracy <= 0) {
            holder.accuracyView.setTextColor(context.resources.getColor(R.color.qbank_c_6c6f76))
        } else if (lastAccuracy < accuracyThreshold) {
            holder.accuracyView.setTextColor(context.resources.getColor(R.color.qbank_c_f5444b));
        } else if (lastAccuracy >= accuracyThreshold) {
            holder.accuracyView.setTextColor(context.resources.getColor(R.color.qbank_color_main));
        }


        val status = entity.lastDoStatus
        // Statuses 0 and 2 share the continue style. A status of -1 also resets the accuracy
        // colour chosen above to c_6c6f76. Any other status leaves the button's text and
        // background as the recycled view last had them.
        when (status) {
            0, 2 // 继续练习
            -> {
                holder.intoView.text = "继续练习"
                holder.intoView.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                holder.intoView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg2)
            }
            100 // 查看报告
            -> {
                holder.intoView.text = "查看报告"
                holder.intoView.setTextColor(context.resources.getColor(R.color.qbank_color_vice))
                holder.intoView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg3)
            }
            -1 // 随机练习
            -> {
                holder.intoView.text = "随机练习"
                holder.intoView.setTextColor(context.resources.getColor(R.color.qbank_c_ffffff))
                holder.intoView.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg1)
                holder.accuracyView.setTextColor(context.resources.getColor(R.color.qbank_c_6c6f76));
            }
        }
        // Only the final row hides its centre and bottom lines; with 5 items that is position 4.
        // INVISIBLE keeps the space those lines take. topLine is not changed here.
        var lineVisibility = View.VISIBLE
        if (position == data.size - 1) {
            lineVisibility = View.INVISIBLE
        }
        holder.centerLine.visibility = lineVisibility
        holder.bottomLine.visibility = lineVisibility
        // throttleFirst lets the first click through and drops any further clicks within the next
        // second.
        RxView.clicks(holder.intoView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // A user who is not logged in is sent to login with the tag below. A logged-in
                    // user faces the VIP check only when vipOnly is true.
                    if (LoginHelper.isLogin()) {
                        if (vipOnly) {
                            // A non-VIP user gets the points redeem dialog only when the
                            // qbank-setting preference reports a points shop and a fragmentManager
                            // was supplied. Otherwise the consult dialog is shown.
                            if (!UserInfoHelper.instance.isUserVip) {//非会员提示开通会员
                                /**
                                 * 是否有积分商城 true： 有，false：没有
                                 */
                                if (SPUtils.getInstance("qbank-setting").getBoolean("sp_qbank_have_integral_shop", false) && fragmentManager != null) {
                                    VipRedeemDialogHelper.showPointsRedeemDialog(context, fragmentManager)
                                } else {
                                    // The dialog cannot be cancelled from outside but shows a
                                    // close button. Its single button starts a consult only while
                                    // QbankConfig.instance.isOpen is true; otherwise it shows a
                                    // long toast.
                                    CommonDialog2(context)
                                            .setContentText("本项目只有VIP成员可以学习哈!")
                                            .setStyle(1)
                                            .setButtonText("点击咨询")
                                            .setIcon(R.drawable.nqbank_dialog_common_consult)
                                            .setCloseVisible(true)
                                            .setCancelableFlag(false)
                                            .setSingleListener {
                                                if (QbankConfig.instance.isOpen) {
                                                    QbankActions.sendConsult("c_guide_vip")
                                                } else {
                                                    Toast.makeText(context, "暂未开通咨询功能", Toast.LENGTH_LONG).show()
                                                }
                                            }
                                            .show()
                                }
                                // This leaves only the subscribe lambda, so this click ends
                                // without launching a page. The subscription itself stays active.
                                return@subscribe
                            }
                        }
                        // data[position] is read when the click happens, so it uses whatever
                        // entity sits at the captured index at that moment. A null
                        // lastDoUserPaperId becomes an empty string.
                        QbankLauncher(context, 8, data[position].lastDoStatus!!)
                                .setPaperId(data[position].id.toString())
                                .setUserPaperNumber(data[position].lastDoUserPaperId?:"")
                                .launchPage()
                    } else {
                        // Reached for any user who is not logged in, whatever vipOnly is.
                        QbankActions.sendLoginPosition("r_ztmkzczx_tikuregister")
                    }
                }
    }


    override fun getItemCount(): Int {
        return data.size;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialViewHolder {
        // Stores the parent's context, which onBindViewHolder needs for resources and dialogs.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_special_two, parent, false)
        return SpecialViewHolder(view)
    }

    /**
     * Each row view is looked up once per holder; rootView is the item view itself.
     */
    class SpecialViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView
        var topLine: View
        var centerLine: View
        var bottomLine: View
        var intoView: TextView
        var difficultyView: TextView
        var accuracyView: TextView
        var rootView: View
        init {
            titleView = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_tv);
            topLine = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_top_line);
            centerLine = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_center_line);
            bottomLine = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_bottom_line);
            intoView = itemView.findViewById(com.evdanix.qbank.R.id.qbank_special_item_into_tv);
            difficultyView = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_difficulty);
            accuracyView = itemView.findViewById(com.evdanix.qbank.R.id.qbank_item_special_item_two_accuracy);
            rootView = itemView
        }
    }
}
