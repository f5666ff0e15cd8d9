/*
 * Binds a list of papers to rows that show an icon, difficulty, name, do-count and a status
 * button, and opens a paper page when the button is tapped. The type field, set through setType or
 * setAdapterType, picks the row icon and, together with the user's VIP flag, the button style.
 * Because convert reads type for each row, type should be set before data is bound, and rows bound
 * earlier keep their old look until they are bound again. Each button click goes to
 * handleItemClick. It first reports the row's index to the select listener and then either
 * launches the paper or shows a no-network toast.
 */
package com.evdanix.qbank.adpater.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankLauncher as PaperSubmitRequest
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.bean.list.PapersEntity

class QbankHistoryAndBetAdapter :
    BaseQuickAdapter<PapersEntity.Papers, QbankHistoryAndBetAdapter.HistoryAndBetViewHolder>(R.layout.nqbank_item_betzhenti_view) {

    /** 列表数据类型 */
    private var type: Int = 0

    /**
     * Optional callback. It is told the row index on each button tap, before the network check, so
     * it fires even when offline.
     */
    private var selectListener: ItemSelectListener? = null

    // ===== 点击处理 =====
    private fun handleItemClick(item: PapersEntity.Papers, view: View) {
        // The index can be -1 if the item is no longer in mData.
        selectListener?.onSelect(indexOfItem(item))
        if (NetworkUtils.isConnected()) {
            // The list type and the paper's last status go to the launcher constructor, and the
            // paper id is set before launching.
            PaperSubmitRequest(mContext, type, item.lastDoStatus)
                .setPaperId(item.id.toString()).apply {
                    // A null or empty last user paper id launches without a user paper number.
                    // Otherwise that number is attached first, so the earlier attempt is reused.
                    if (item.lastDoUserPaperId.isNullOrEmpty()) {
                        launchPage()
                    } else {
                        setUserPaperNumber(item.lastDoUserPaperId).launchPage()
                    }
                }
        } else Toast.makeText(mContext, mContext.getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
    }

    private fun indexOfItem(item: PapersEntity.Papers?): Int {
        // Returns -1 for a null item or for null or empty data. indexOf compares with equals, so
        // when items are duplicated it gives the first equal item's index.
        return if (item == null || mData.isNullOrEmpty()) -1 else mData.indexOf(item)
    }

    // ===== Setter =====
    fun setType(type: Int) {
        // Writes the same field as setAdapterType, so either setter has the same effect.
        this.type = type
    }

    // ===== Getter =====
    fun getType(): Int {
        return type
    }

    fun setSelectListener(listener: ItemSelectListener) {
        selectListener = listener
    }

    /**
     * Passing null clears the listener, so later taps only launch or toast.
     */
    fun setSelectListenerNullable(listener: ItemSelectListener?) {
        selectListener = listener
    }

    fun getSelectListener(): ItemSelectListener? {
        return selectListener
    }

    /**
     * True only for a VIP user with type 5. A VIP user with type 4 gets the VIP icon but the
     * non-VIP button colours and backgrounds.
     */
    private fun isBetVipMode(): Boolean {
        return UserInfoHelper.instance.isUserVip && type == 5
    }

    fun setAdapterType(type: Int) {
        this.type = type
    }

    override fun convert(helper: HistoryAndBetViewHolder, item: PapersEntity.Papers) {
        // Type 3 always gets the same icon whatever the VIP state. Every other type picks the icon
        // only by VIP state.
        if (type == 3) {
            helper.iconView?.setImageResource(R.drawable.nqbank_zt_item_icon)
        } else {
            if (UserInfoHelper.instance.isUserVip) {
                helper.iconView?.setImageResource(R.drawable.nqbank_bet_item_vip_icon)
            } else {
                helper.iconView?.setImageResource(R.drawable.nqbank_bet_item_icon)
            }
        }
        helper.difficultyView?.text = item.difficulty.toString()
        helper.titleView?.text = item.name
        helper.peopleNumView?.text = item.doCountString
        // Statuses other than 0, 2 and 100 are shown like -1, so a recycled holder never keeps
        // the previous row's text and style.
        when (item.lastDoStatus.takeIf { it == 0 || it == 2 || it == 100 } ?: -1) {
            -1 -> {
                helper.clickView?.text = mContext.resources.getString(R.string.qbank_list_startnew)
                helper.clickView?.setTextColor(mContext.resources.getColor(if (!isBetVipMode()) R.color.qbank_c_ffffff else R.color.qbank_c_644629))
                helper.clickView?.background = mContext.resources.getDrawable(
                    if (!isBetVipMode()) R.drawable.nqbank_bzt_btn_bg1 else R.drawable.nqbank_shape_bzt_btn_vip_bg
                )
            }
            0, 2 -> {
                helper.clickView?.text = mContext.resources.getString(R.string.qbank_list_goon)
                helper.clickView?.setTextColor(mContext.resources.getColor(if (!isBetVipMode()) R.color.qbank_color_main else R.color.qbank_c_9B7D3C))
                helper.clickView?.background =
                    mContext.resources.getDrawable(
                        if (!isBetVipMode()) R.drawable.nqbank_bzt_btn_bg2 else
                            R.drawable.nqbank_bzt_btn_vip_bg
                    )
            }
            100 ->//完成
            {
                helper.clickView?.text = mContext.resources.getString(R.string.qbank_list_finish)
                helper.clickView?.setTextColor(mContext.resources.getColor(if (!isBetVipMode()) R.color.qbank_color_vice else R.color.qbank_c_9B7D3C))
                helper.clickView?.background =
                    mContext.resources.getDrawable(if (!isBetVipMode()) R.drawable.nqbank_bzt_btn_bg3 else R.drawable.nqbank_bzt_btn_vip_bg)
            }
        }
        // Visibility is reset first because holders are reused, and a reused holder could still be
        // hiding the line from an earlier last row.
        helper.bottomLine?.visibility = View.VISIBLE
        //最后一项隐藏下划线
        if (mData[mData.size - 1] == item)
            helper.bottomLine?.visibility = View.INVISIBLE
        // The listener is replaced on every bind, so a reused view always captures the item it
        // currently shows.
        helper.clickView?.setOnClickListener { view ->
            handleItemClick(item, view)
        }
    }

    //历史，做过列表列表item布局
    class HistoryAndBetViewHolder(view: View?) : BaseViewHolder(view) {
        //标题
        var titleView: TextView? = null
        //难易度
        var difficultyView: TextView? = null
        //做过的人数
        var peopleNumView: TextView? = null
        //按钮
        var clickView: TextView? = null
        //底部横线
        var bottomLine: View? = null
        //左侧装饰
        var iconView: ImageView? = null

        /**
         * The fields are nullable and filled by findViewById, so every use in convert goes through
         * a safe call and simply skips views the layout lacks.
         */
        init {
            titleView = view?.findViewById(R.id.qbank_tv_bzt_title)
            difficultyView = view?.findViewById(R.id.qbank_tv_bzt_difficulty)
            peopleNumView = view?.findViewById(R.id.qbank_tv_bzt_peoplnum)
            clickView = view?.findViewById(R.id.qbank_tv_bzt_click)
            bottomLine = view?.findViewById(R.id.qbank_v_bzt_bline)
            iconView = view?.findViewById(R.id.qbank_iv_bzt_icon)
        }
    }

    /**
     * Item点击事件
     */
    interface ItemSelectListener {
        /**
         * Receives the position in the adapter's data, or -1 when the item was not found.
         */
        fun onSelect(postion: Int)
    }
}
