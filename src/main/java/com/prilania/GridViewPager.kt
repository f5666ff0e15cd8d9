/*
 * Shows a list of home modules as horizontally paged grids with a row of page dots. setData
 * optionally filters the list, splits it into pages, builds one GridView per page backed by
 * GridItemAdapter, hands them to GridPagerAdapter and rebuilds the dots. The dot listener keeps
 * currentPage in step with the pager, so grid clicks can be mapped back to indexes in the full
 * list. The setters return this for chaining, and both item listeners must be set before the user
 * taps an item, since they are lateinit and read on every click.
 */
package com.prilania

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.view.MyGridView
import com.evdanix.qbank.view.MyViewPager
import com.evdanix.qbank_transfer.QbankServiceConfig
import kotlin.math.ceil

/**
 * 模块的GridViewPager,实现分页的ItemGird
 *
 */
class GridViewPager : RelativeLayout {

    private var mContext: Context
    private lateinit var inflater: LayoutInflater
    private lateinit var mPager: MyViewPager
    private lateinit var mLlDot: LinearLayout
    private lateinit var mData: ArrayList<HomeModelInfoEntity>
    private lateinit var gridItemClickListener: OnGridItemClickListener
    private lateinit var gridItemLongClickListener: OnGridItemLongClickListener
    /**
     * Number of pages built by the last setData; dots and the page listener exist only when it
     * exceeds 1.
     */
    private var pageCount = 0
    private var pageSize = 0
    /**
     * Stays 0 until setPageSize is called, so by default setData uses 5 items per page.
     */
    private var requestedPageSize = 0
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Index of the page whose dot is highlighted; grid click handlers use it to offset positions
     * into mData.
     */
    private var currentPage = 0
    private lateinit var mPagerList: ArrayList<GridView>

    interface OnGridItemClickListener {
        fun onItemClick(position: Int, dataPosition: Int, organEntity: HomeModelInfoEntity)
    }

    interface PageListener {
        fun onItemChanged(p: Int)
    }

    private var pageListener: PageListener? = null

    interface OnGridItemLongClickListener {
        fun onItemLongClick(position: Int, dataPosition: Int, organEntity: HomeModelInfoEntity)
    }

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,
        attrs) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        this.mContext = context
        initView()
    }

    private fun initView() {
        inflater = LayoutInflater.from(mContext)
        val gridView = inflater.inflate(R.layout.nqbank_home_girdviewpager, null)
        mPager = gridView.findViewById(R.id.ntk_home_viewpager)
        mLlDot = gridView.findViewById(R.id.ntk_home_ll_dot)
        addView(gridView)
    }

    /**
     * 设置小圆点
     */
    private fun setupDots() {
        mLlDot.removeAllViews()
        // Removing the previous listener keeps repeated setData calls from stacking listeners that
        // would update stale dots.
        pageChangeListener?.let { mPager.removeOnPageChangeListener(it) }
        if (pageCount > 1) {
            for (i in 0 until pageCount) {
                mLlDot.addView(inflater.inflate(R.layout.nqbank_home_dot, null))
            }
            setSelDotView(0)
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // This must run before currentPage is updated, because deselectCurrentDot
                    // clears the dot at the old currentPage.
                    deselectCurrentDot()
                    setSelDotView(position)
                    currentPage = position
                    pageListener?.onItemChanged(position)
                }

                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
            mPager.addOnPageChangeListener(pageChangeListener!!)
        }
    }

    /**
     * 设置选中（长条）
     */
    private fun setSelDotView(position: Int) {
        // The selected indicator is an 8x4 dp bar, while deselectCurrentDot restores a 4x4 dp dot;
        // both keep 2 dp horizontal margins.
        val lp = RelativeLayout.LayoutParams(SizeUtils.dp2px(8F),
            SizeUtils.dp2px(4F))
        lp.setMargins(SizeUtils.dp2px(2F), 0, SizeUtils.dp2px(2F), 0)
        mLlDot.getChildAt(position).findViewById<View>(R.id.ntk_home_v_dot)
            .setBackgroundResource(R.drawable.nqbank_home_dot_selected)
        mLlDot.getChildAt(position).findViewById<View>(R.id.ntk_home_v_dot).layoutParams =
            lp
    }

    /**
     * 设置未选中（圆点）
     */
    fun deselectCurrentDot() {
        val lp = RelativeLayout.LayoutParams(SizeUtils.dp2px(4F),
            SizeUtils.dp2px(4F))
        lp.setMargins(SizeUtils.dp2px(2F), 0, SizeUtils.dp2px(2F), 0)
        mLlDot.getChildAt(currentPage).findViewById<View>(R.id.ntk_home_v_dot)
            .setBackgroundResource(R.drawable.nqbank_home_dot_normal)
        mLlDot.getChildAt(currentPage).findViewById<View>(R.id.ntk_home_v_dot).layoutParams =
            lp
    }

    /**
     * 添加数据
     */
    fun setData(list: ArrayList<HomeModelInfoEntity>): GridViewPager {
        //满足条件时，按个性化开关移除 code 为 20 的模块
        if (QbankServiceConfig.getInstance(context!!).isDuiaQbankAppEnabled) {
            val showIndividuation = SPUtils.getInstance("qbank-setting").getBoolean("qbank_is_show_individuation", true)
            // 获取一个迭代器
            val it = list.iterator()
            while (it.hasNext()) {
                val newspaper = it.next()
                if (!showIndividuation)
                    if (newspaper.code == 20) it.remove()
            }
        }

        // Reset because the rebuilt dots start with the first one selected.
        currentPage = 0
        mData = list
        if (requestedPageSize == Int.MAX_VALUE) {
            pageSize = mData.size
        } else {
            pageSize = 5
        }
        mPagerList = ArrayList()
        // Page count rounds up: 12 items at 5 per page give ceil(2.4) = 3 pages, the last holding
        // 2. An empty list gives 0 pages; with Int.MAX_VALUE the page size is also 0, and 0.0/0 is
        // NaN, which toInt turns into 0.
        pageCount = ceil((mData.size * 1.0) / pageSize).toInt()
        for (i in 0 until pageCount) {
            val gridView = inflater
                .inflate(
                    R.layout.nqbank_home_gridview,
                    null,
                    false
                ) as MyGridView
            // Each page's adapter gets the whole list plus its page index and the page size.
            gridView.adapter = GridItemAdapter(mContext, mData, i, pageSize)
            mPagerList.add(gridView)
            gridView.setOnItemClickListener { parent, view, position, id ->
                val dataPosition =
                    currentPage * pageSize + position
                gridItemClickListener.onItemClick(position, dataPosition,
                    mData[dataPosition])
            }
            gridView.setOnItemLongClickListener { parent, view, position, id ->
                val dataPosition =
                    currentPage * pageSize + position
                gridItemLongClickListener.onItemLongClick(
                    position, dataPosition, mData[dataPosition])
                // Returning true consumes the long press.
                true
            }
        }
        mPager.adapter = GridPagerAdapter(mPagerList)
        setupDots()
        return this
    }

    /**
     * item点击事件
     */
    fun setOnGridItemClickListener(listener: OnGridItemClickListener): GridViewPager {
        this.gridItemClickListener = listener
        return this
    }

    /**
     * item长按事件
     */
    fun setOnGridItemLongClickListener(listener: OnGridItemLongClickListener): GridViewPager {
        this.gridItemLongClickListener = listener
        return this
    }

    /**
     * 设置每页显示数量（setData 中仅 Int.MAX_VALUE 生效，表示全部显示在一页，否则每页 5 个）
     */
    fun setPageSize(pageSize: Int): GridViewPager {
        this.pageSize = pageSize
        this.requestedPageSize = pageSize
        return this
    }

    fun setPageListener(listener: PageListener): GridViewPager {
        this.pageListener = listener
        return this
    }
}
