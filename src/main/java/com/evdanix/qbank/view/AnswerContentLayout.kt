/*
 * Splits its height between its first two child views, with a draggable handle and a divider line
 * between them. After the layout has been measured, initChildViews gives each child half of the
 * measured height. It then adds a MoveImageView handle and a one-pixel line, both anchored above
 * the second child. When the handle reports a new height, the top child takes that height and the
 * bottom child takes the rest of layoutHeight. At least two children must already exist when the
 * measurement callback fires, because they are fetched by index.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R

class AnswerContentLayout : RelativeLayout {

    lateinit var iv: MoveImageView

    lateinit var viewTop: View

    lateinit var viewBottom: View

    lateinit var lineView: View

    /**
     * Stays -1 until the measured height arrives in initChildViews; the handle's resize math uses
     * it as the total.
     */
    var layoutHeight: Int = -1 //初始高度

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    /**
    根据高度调整底部view
     */
    private fun changeBottomHeight(height: Int) {
        Log.e("changeButtomHeight", "$height")
        var layoutParams = viewBottom.layoutParams
        layoutParams.height = height
        viewBottom.layoutParams = layoutParams
    }

    private fun changeTopHeight(height: Int) {
        var layoutParams = viewTop.layoutParams
        layoutParams.height = height
        viewTop.layoutParams = layoutParams
    }

    /**
     * Child setup is deferred to the forceGetViewSize callback, so it receives a real measured
     * height instead of the zero a view has before layout.
     */
    private fun initLayout(context: Context) {
        //测量完成后再初始化子view
        SizeUtils.forceGetViewSize(this) { view ->
            val heightMeasureSpec = view.measuredHeight
            initChildViews(heightMeasureSpec)
        }
    }

    private fun initChildViews(heightMeasureSpec: Int) {
        val context = this.context
        iv = MoveImageView(context,heightMeasureSpec)
        // With layoutHeight 1000 and a reported height of 300, the top view becomes 300 and the
        // bottom view 700.
        iv.setHeightChangeListener {
            changeTopHeight(it)
            changeBottomHeight(layoutHeight - it)
        }

        viewTop = getChildAt(0)
        viewBottom = getChildAt(1)
        layoutHeight = heightMeasureSpec
        var layoutParams = (viewTop.layoutParams as LayoutParams)
        // Integer halving: a height of 1001 gives each child 500, leaving one pixel unassigned.
        layoutParams.height = layoutHeight / 2
        viewTop.layoutParams = layoutParams
        val bottomLayoutParams = viewBottom.layoutParams
        bottomLayoutParams.height = layoutHeight / 2
        viewBottom.layoutParams = bottomLayoutParams


        //添加可以移动的划动组件

        val leftRightPadding = SizeUtils.dp2px(82f)
        val topBottomPadding = SizeUtils.dp2px(27f)

        // The handle is 82dp by 27dp, centered horizontally and sitting directly on top of the
        // bottom child.
        var llp = LayoutParams(leftRightPadding, topBottomPadding)
        llp.addRule(ABOVE, viewBottom.id)
        llp.addRule(CENTER_HORIZONTAL)
        iv.setBackgroundResource(R.drawable.nqbank_tuku_chouti_daynight)
        addView(iv
                , llp)

        //添加线条分割


        lineView = View(this.context)
        // One pixel tall and full width, anchored to the same edge as the handle.
        llp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        llp.addRule(ABOVE, viewBottom.id)
        lineView.setBackgroundColor(
                context.resources.getColor(R.color.nqbank_daynight_group32))
        addView(lineView, llp)

    }


}
