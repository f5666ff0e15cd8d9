/*
 * Shows a fixed horizontal list of six VIP level cards, each with its own background, dot icon,
 * title colours and a nested three-column privilege grid driven by PrivilegeGridAdapter. Data
 * arrives through setUserLevelInfo, which rebinds every card and sets offsetPending again, so
 * scroll callbacks are ignored until the user next drags. A scroll listener added on attach turns
 * the horizontal scroll offset into a card index and reports each change to the position listener.
 * Clicks in a nested grid are forwarded together with the level of the card they came from.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.UserLevelInfo

/**
 * desc: vip等级列表
 */
class VipLevelAdapter(private val context: Context) : RecyclerView.Adapter<VipLevelAdapter.VipLevelViewHolder>() {

    /** 等级背景图**/
    private val bgDrawables = arrayOf(R.drawable.vip_tq_bj_v1, R.drawable.vip_tq_bj_v2, R.drawable.vip_tq_bj_v3,
            R.drawable.vip_tq_bj_v4, R.drawable.vip_tq_bj_v5, R.drawable.vip_tq_bj_v6)

    /** 等级圆点图标**/
    private val dotDrawables = arrayOf(R.drawable.vip_tq_dh_v1, R.drawable.vip_tq_dh_v2, R.drawable.vip_tq_dh_v3,
            R.drawable.vip_tq_dh_v4, R.drawable.vip_tq_dh_v5, R.drawable.vip_tq_dh_v6)

    /**
     * Stays null until setUserLevelInfo is called; while it is null, binding only applies margins.
     */
    private var userLevelInfo: UserLevelInfo? = null

    /**
     * 刷新数据时，通知recyclerview刷新数据
     */
    fun setUserLevelInfo(info: UserLevelInfo) {
        userLevelInfo = info
        // Scrolling caused by the refresh must not report positions, so the flag is set again
        // here; only a user drag clears it.
        offsetPending = true
        notifyDataSetChanged()
    }


    /**
     * 列表滚动位置监听
     */
    private var positionListener: OnPositionChangedListener? = null

    fun setPositionListener(l: OnPositionChangedListener) {
        positionListener = l
    }

    /**
     * 特权点击回调
     */
    private var privilegeListener: OnPrivilegeClickListener? = null

    fun setPrivilegeListener(l: OnPrivilegeClickListener) {
        privilegeListener = l
    }

    override fun getItemCount(): Int {
        // The card count is fixed by the drawable arrays, not by the data, so
        // allLevelAndPrivilegeInfos must hold at least six entries or binding goes out of range.
        return bgDrawables.size
    }

    /**
     * State shared by the scroll listener: lastItemPos starts at -1, so the first computed index
     * (0) already counts as a change.
     */
    private var currentItemOffset: Int = 0
    private var currentItemPos: Int = -1
    private var lastItemPos: Int = -1
    /**
     * Set on any scroll-state change and cleared after one report, which limits reporting to one
     * position per state change.
     */
    private var userScrolling = false


    /** 特权列表**/
    private var privilegeAdapter: PrivilegeGridAdapter? = null

    private fun applyItemMargins(position: Int, holder: VipLevelViewHolder) {
        // The card width is the screen width minus 60dp; onScrolled uses the same formula to turn
        // the offset into an index.
        val itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60f)
        val flp = ConstraintLayout.LayoutParams(itemWidth, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // The first card gets a 25dp left and 5dp right margin, and the last card gets the mirror
        // of that, so the list is padded at both ends.
        when (position) {
            0 -> {
                flp.leftMargin = SizeUtils.dp2px(25f)
                flp.rightMargin = SizeUtils.dp2px(5f)
            }
            itemCount - 1 -> {
                flp.leftMargin = SizeUtils.dp2px(5f)
                flp.rightMargin = SizeUtils.dp2px(25f)
            }
            else -> {
                // Holders are recycled, so middle cards must get back the inflated params;
                // otherwise a holder that was once the first or last card would keep its edge
                // margins.
                holder.itemLayout?.layoutParams = holder.defaultLayoutParams
                return
            }
        }
        holder.itemLayout?.layoutParams = flp
    }

    /**
     * 为true时忽略滚动回调，用户开始拖动后置为false
     */
    private var offsetPending: Boolean = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        // setOnScrollListener replaces any listener set earlier through the same method, so
        // attaching again installs a single listener.
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.e("FRatioDialogFragment", "newState:$newState")
                // Any state change, including settling or going idle, allows one more position
                // report.
                userScrolling = true
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a real drag starts position tracking after a data refresh.
                    offsetPending = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!offsetPending) {
                    currentItemOffset = recyclerView.computeHorizontalScrollOffset()
                    val itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60f)

                    //尽量避免滚动监听调用多次
                    currentItemPos = ((currentItemOffset * 1.0 / itemWidth) + 0.1f).toInt()

                    // The listener is called only when the index differs from the last reported
                    // one and a scroll-state change has happened since that report.
                    if (currentItemPos != lastItemPos && userScrolling) {
                        userScrolling = false
                        lastItemPos = currentItemPos
                        positionListener?.onPositionChanged(currentItemPos)
                        Log.e("FRatioDialogFragment", "mCurrentItemPos:$currentItemPos dx:$dx dy:$dy mCurrentItemOffset:$currentItemOffset")
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: VipLevelViewHolder, position: Int) {
        applyItemMargins(position, holder)
        if (userLevelInfo == null) {
            return
        }
        holder.bgLayout?.background = context.resources.getDrawable(bgDrawables[position])

        // 判断级别设置ICON状态
        if (userLevelInfo!!.userVipLev - 1 == position) {
            holder.iconView?.visibility = View.VISIBLE
        } else {
            holder.iconView?.visibility = View.GONE
        }
        holder.iconView?.setImageResource(dotDrawables[position])

        //   设置标题数据
        val levelInfo = userLevelInfo!!.allLevelAndPrivilegeInfos[position]
        holder.titleView?.text = StringBuilder().append(levelInfo.titleNumber)
                .append(levelInfo.title).toString()

        // Every branch sets both colours because recycled holders would otherwise keep the colours
        // of the levels they last showed.
        when (position) {
            2 ->
            {
                // 三级vip特殊处理颜色
                holder.titleView?.setTextColor(context.resources.getColor(R.color.cl_995402))
                holder.contentView?.setTextColor(context.resources.getColor(R.color.cl_ae6e0b))
            }
            5 ->
            {
                // 六级vip特殊处理颜色
                holder.titleView?.setTextColor(context.resources.getColor(R.color.cl_f1c99a))
                holder.contentView?.setTextColor(context.resources.getColor(R.color.cl_929090))
            }
            else ->
            {
                // 默认颜色
                holder.titleView?.setTextColor(context.resources.getColor(R.color.cl_ffffff))
                holder.contentView?.setTextColor(context.resources.getColor(R.color.cl_B3ffffff))
            }
        }

        //   设置内容数据
        val privilegeInfos = levelInfo.privilegeInfos ?: return
        holder.contentView?.text = StringBuilder().append(privilegeInfos.size.toString())
                .append("项 ").append(levelInfo.title)
                .append("特权").toString()

        // 已有特权列表时只刷新数据，第六级每次重新创建
        if (position != 5 && holder.gridView?.adapter != null) {
            (holder.gridView?.adapter as? PrivilegeGridAdapter)?.setPrivilegeData(privilegeInfos, userLevelInfo!!.getpIds(), levelInfo.level, userLevelInfo!!.userVipLev)
            return
        }
        holder.gridView?.layoutManager = GridLayoutManager(context, 3)
        // This field only holds the grid adapter created most recently, not one per card.
        privilegeAdapter = PrivilegeGridAdapter(context)
        holder.gridView?.adapter = privilegeAdapter
        privilegeAdapter?.setPrivilegeData(privilegeInfos, userLevelInfo!!.getpIds(), levelInfo.level, userLevelInfo!!.userVipLev)
        privilegeAdapter?.updateClickListener(object : PrivilegeGridAdapter.OnPrivilegeClickListener {
            override fun onItemClick(groupPosition: Int, itemPosition: Int) {
                // Reads the level from the data current at click time, using the holder's current
                // position.
                val currentPos = holder.adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return
                privilegeListener?.let { it.onPrivilegeClick(groupPosition, itemPosition, userLevelInfo!!.allLevelAndPrivilegeInfos[currentPos].level) }
            }
        })
    }

    /**
     * The view is inflated against the parent so it gets that parent's layout params, but it is
     * not attached here; RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipLevelViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.vip_dialog_fratio_item, parent, false)
        return VipLevelViewHolder(inflate)
    }

    /**
     * ViewHolder
     */
    class VipLevelViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        // 父布局
        var itemLayout: ConstraintLayout? = null
        // 标题
        var titleView: TextView? = null
        // 圆点
        var iconView: ImageView? = null
        // 内容
        var contentView: TextView? = null
        // 特权列表
        var gridView: RecyclerView? = null
        // 背景图片
        var bgLayout: ConstraintLayout? = null
        // 父布局初始布局参数
        var defaultLayoutParams: ViewGroup.LayoutParams? = null

        /**
         * defaultLayoutParams is captured straight after inflation, before applyItemMargins
         * changes anything, so it can restore the inflated layout for middle cards.
         */
        init {
            itemLayout = inflate.findViewById(R.id.ll_frationitem)
            defaultLayoutParams = itemLayout?.layoutParams
            titleView = inflate.findViewById(R.id.tv_frationitem_name)
            iconView = inflate.findViewById(R.id.iv_frationitem_icon)
            contentView = inflate.findViewById(R.id.tv_frationitem_content)
            gridView = inflate.findViewById(R.id.rcv_fration_item_grid)
            bgLayout = inflate.findViewById(R.id.cl_frationitem_tbg)
        }
    }

    /**
     * Called with the card index that the scroll listener derives from the horizontal scroll
     * offset.
     */
    interface OnPositionChangedListener {
        /**
         * 位置发生变化
         */
        fun onPositionChanged(position: Int)

    }

    interface OnPrivilegeClickListener {
        /**
         * 点击特权
         * @param groupPosition     大组位置
         * @param itemPosition      小组位置
         * @param level             该条目的vip等级
         */
        fun onPrivilegeClick(groupPosition: Int, itemPosition: Int, level: Int)
    }
}
