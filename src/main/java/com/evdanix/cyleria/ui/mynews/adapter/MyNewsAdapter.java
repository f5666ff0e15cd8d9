/*
 * Supplies rows for a ListView of MyNewsBean messages, storing each row's holder in its tag so
 * recycled rows skip the view lookups. Each row shows the notice, the content with HTML stripped,
 * and a formatted date. It then styles itself by read state and position: readSign 0 gets dark
 * text and the normal icon, while any other value gets gray text and the gray icon. The last row
 * swaps which of two bottom dividers is visible.
 */
package com.evdanix.cyleria.ui.mynews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.HtmlUtils;

import java.util.List;

public class MyNewsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the owner's edits to this list show up after
     * notifyDataSetChanged.
     */
    private List<MyNewsBean> beans;
    private LayoutInflater inflater;
    private int textColorNormal, textColorGray;

    public MyNewsAdapter(List<MyNewsBean> beans) {
        this.beans = beans;
        inflater = LayoutInflater.from(AppContext.getApplication());
        // Both colors are resolved once from the application context instead of on every bind.
        textColorNormal = ContextCompat.getColor(AppContext.getApplication(), R.color.cl_333333);
        textColorGray = ContextCompat.getColor(AppContext.getApplication(), R.color.cl_999999);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so later binds reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ai_item_mynews, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        MyNewsBean myNewsBean = beans.get(position);
        holder.noticeText.setText(myNewsBean.getNotice());
        holder.contentText.setText(HtmlUtils.stripHtml(myNewsBean.getContent()));
        holder.dateText.setText(DateUtils.formatDateWithSpacing(myNewsBean.getDate()));
        // Both branches set the color and the icon, because a recycled row may still carry the
        // other state's styling.
        if (myNewsBean.getReadSign() == 0) {
            holder.noticeText.setTextColor(textColorNormal);
            holder.getLeftIcon().setImageResource(R.drawable.ai_v3_0_mynews_news);
        } else {
            holder.noticeText.setTextColor(textColorGray);
            holder.getLeftIcon().setImageResource(R.drawable.ai_v3_0_mynews_news_gray);
        }
        // With five items, only position 4 takes this branch, hiding bottomLine and showing
        // bottomLine1. Both views are set in each branch because rows are reused.
        if (position == getCount() - 1) {
            holder.getBottomLine().setVisibility(View.GONE);
            holder.getBottomLine1().setVisibility(View.VISIBLE);
        } else {
            holder.getBottomLine().setVisibility(View.VISIBLE);
            holder.getBottomLine1().setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder2 {
        public TextView noticeText;
        public TextView dateText;
        public TextView contentText;
        private View bottomLine;
        private View bottomLine1;
        private ImageView leftIcon;

        public ViewHolder2(View view) {
            noticeText = (TextView) view.findViewById(R.id.tv_notice);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            bottomLine = view.findViewById(R.id.bottom_line);
            bottomLine1 = view.findViewById(R.id.bottom_line1);
            leftIcon = (ImageView) view.findViewById(R.id.iv_left);
        }

        private View getBottomLine() {
            return bottomLine;
        }

        private View getBottomLine1() {
            return bottomLine1;
        }

        private ImageView getLeftIcon() {
            return leftIcon;
        }
    }
}
