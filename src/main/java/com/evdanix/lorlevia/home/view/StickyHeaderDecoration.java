/*
 * Draws group headers for a RecyclerView as an item decoration. A HeaderTextProvider supplies the
 * header text for each adapter position. A position starts a group when its text differs from the
 * previous position's text, and onDraw paints a header band at the top of each such row.
 * onDrawOver then pins the current group's header at the top of the list. As the last row of a
 * group scrolls off, the next group's header pushes the pinned one up. The constructor fixes all
 * paints and sizes, and both draw passes share them.
 */
package com.evdanix.lorlevia.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.DensityUtils;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private Paint backgroundPaint;
    private Paint.FontMetrics fontMetrics;//Paint提供的获得绘制文字大小和基线的类,主要用来获得字体的文字高度。
    private int headerHeight;
    private float textLeft;
    private Rect textBounds = new Rect();//绘制文字的宽高
    private Paint dividerPaint;
    private TextPaint textPaint;
    private HeaderTextProvider headerTextProvider;
    /**
     * Header bands span the display width read once in the constructor, not the RecyclerView's own
     * width.
     */
    private int screenWidth;

    public StickyHeaderDecoration(Context context, HeaderTextProvider headerTextProvider) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        //设置头部背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(context,R.color.cl_ffffff));

        //设置头部高度
        headerHeight = DensityUtils.dip2px(context, 40);
        textLeft = DensityUtils.dip2px(context, 15);

        //头部内容提供者
        this.headerTextProvider = headerTextProvider;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(ContextCompat.getColor(context,R.color.cl_333333));//头部文字颜色值
        textPaint.setTextAlign(Paint.Align.LEFT);//设置文字左对齐
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(size);//设置头部文字大小

        // Font metrics are read after the text size is set, so descent matches the 14sp text used
        // to place every baseline.
        fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
    }

    //判断是否有头部,如果与上一个的文本标识不一样，就有了头部
    private boolean isGroupStart(int pos) {


        // Position 0 always starts a group. Any other position is compared with the previous one,
        // so texts "A", "A", "B" make positions 0 and 2 group starts. Header text must not be
        // null, since equals is called on it.
        if (pos == 0) {
            return true;
        } else {
            String preGroupTag = headerTextProvider.getHeaderText(pos - 1);
            String groupTag = headerTextProvider.getHeaderText(pos);
            if (preGroupTag.equals(groupTag)) {
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No offset is added, so rows keep their normal spacing and headers are painted inside the
        // top headerHeight pixels of each group's first row.
        super.getItemOffsets(outRect, view, parent, state);
        final int pos = parent.getChildAdapterPosition(view);
        isGroupStart(pos);
    }



    //itemView 下面画头部
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        //绘制出头部文字和背景
        int childCount = parent.getChildCount();
        // onDraw runs before the children are drawn, so these bands lie beneath the item views.
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final int top = view.getTop();
            final int topheaderBottom = top + headerHeight;//itemView的top吧往下偏移一个头部高度到
            final int pos = parent.getChildAdapterPosition(view);
            final String txt = headerTextProvider.getHeaderText(pos);
            textPaint.getTextBounds(txt, 0, txt.length(), textBounds);//得到对应文字的宽高
            if (isGroupStart(pos)) {
                canvas.drawRect(0, top, screenWidth, topheaderBottom, backgroundPaint);
                // The baseline sits 8dp plus the font descent above the band's bottom, so
                // descenders end 8dp above it.
                canvas.drawText(txt, textLeft, topheaderBottom - this.fontMetrics.descent - DensityUtils.dip2px(view.getContext(), 8), textPaint);
            }
        }
    }

    //悬浮itemView 头部的缘故，填充区域,类似于悬浮的头部效果
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Only the first visible child decides the pinned header, and with no children nothing is
        // drawn.
        View topView=parent.getChildAt(0);
        if (topView == null) {
            return;
        }
        int pos=parent.getChildAdapterPosition(topView);
        String txt=headerTextProvider.getHeaderText(pos);
        // This branch applies when the top row's bottom has risen to within headerHeight and the
        // next position starts a new group. The band then ends at that row's bottom, so it slides
        // up with the row. For example, headerHeight 120px and bottom 50px give a band from 0 to
        // 50, with the text raised by 70px.
        if (topView.getBottom()<=headerHeight &&(isGroupStart(pos+1))) {
            canvas.drawRect(0, 0, screenWidth, topView.getBottom(), backgroundPaint);
            canvas.drawText(txt, textLeft, topView.getBottom() - this.fontMetrics.descent - DensityUtils.dip2px(parent.getContext(), 8), textPaint);
        }else{
            // Otherwise the band is drawn at full height from the top and holds the top row's
            // group text.
            canvas.drawRect(0, 0, screenWidth, headerHeight, backgroundPaint);
            canvas.drawText(txt, textLeft, headerHeight-this.fontMetrics.descent-DensityUtils.dip2px(parent.getContext(),8), textPaint);
        }

    }

    public interface HeaderTextProvider {
        String getHeaderText(int position);
    }
}
