/*
 * Draws a pinned header over a RecyclerView. After the rows are drawn, it asks the provider for
 * the section title of the first laid-out child. It then paints a white band 40dp high at the top,
 * with that title in dark grey. Nothing is drawn when the list has no children, the top child has
 * no adapter position, or the title is null or empty.
 */
package com.evdanix.opencourse.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;

/**
 * Keeps the title of the section the list's top row belongs to pinned above the list.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }

    private final SectionTitleProvider provider;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int padding;

    public SectionDecoration(Context context, SectionTitleProvider provider) {
        this.provider = provider;
        background.setColor(Color.WHITE);
        text.setColor(Color.DKGRAY);
        text.setTextSize(DensityUtils.dip2px(context, 14));
        height = DensityUtils.dip2px(context, 40);
        padding = DensityUtils.dip2px(context, 15);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is the top-most laid-out view, often partly scrolled off, and its section is the
        // one whose title stays pinned.
        View top = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(top);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String title = provider.getSectionTitle(position);
        if (title == null || title.length() == 0) {
            return;
        }
        // The band spans the width inside the list's horizontal padding, from y 0 down to height,
        // and covers whatever rows lie beneath it.
        c.drawRect(new Rect(parent.getPaddingLeft(), 0, parent.getWidth() - parent.getPaddingRight(), height), background);
        // This centres the text vertically. ascent is negative, so subtracting half of descent
        // plus ascent moves the baseline down. For example, height 120, ascent -30 and descent 8
        // give 60 + 11 = 71.
        c.drawText(title, parent.getPaddingLeft() + padding, height / 2f - (text.descent() + text.ascent()) / 2f, text);
    }
}
