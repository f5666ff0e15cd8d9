/*
 * Lists collected videos grouped under date headers. Each bean's type picks its row: 1 is a date
 * header and any other value is a video row. Video rows show image, title and the time part of the
 * collect time. Each video row's divider margin depends on the type of the next bean. Date headers
 * show the first ten characters of the collect time, or a fixed label when they match today's
 * date. The list, click wiring and inflation come from BaseListAdapter.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.community.entity.TelratroCollectBean;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.solsatia.R;

import java.text.SimpleDateFormat;

public class TelratroCollectAdapter extends BaseListAdapter<TelratroCollectBean, RecyclerView.ViewHolder> {
    private Context context;

    public class CollectViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private SimpleDraweeView imageView;
        private TextView timeText;
        private TextView titleText;

        public CollectViewHolder(View view) {
            super(view);
            this.imageView = (SimpleDraweeView) view.findViewById(R.id.wv_ssc_sdv_image);
            this.titleText = (TextView) view.findViewById(R.id.wv_ssc_tv_title);
            this.timeText = (TextView) view.findViewById(R.id.wv_ssc_tv_time);
            this.divider = view.findViewById(R.id.wv_ssc_v_line);
            PointF pointF = new PointF(0.0f, 0.0f);
            // Focus point (0,0) is the top-left corner, so an image cropped around its focus point
            // keeps its top-left part.
            this.imageView.getHierarchy().setActualImageFocusPoint(pointF);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.wv_tv_datetime);
        }
    }

    public TelratroCollectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The position is the one passed through BaseListAdapter.onBindViewHolder.
        TelratroCollectBean telratroCollectBean = this.data.get(position);
        if (viewHolder instanceof CollectViewHolder) {
            CollectViewHolder collectViewHolder = (CollectViewHolder) viewHolder;
            FrescoHelper.setImage(collectViewHolder.imageView, telratroCollectBean.getSmallVideo().getLineTwoImage());
            collectViewHolder.titleText.setText(telratroCollectBean.getSmallVideo().getContent());
            // Shows only the text after the last space. With no space, lastIndexOf gives -1 and
            // the whole string is shown.
            collectViewHolder.timeText.setText(telratroCollectBean.getCollectTime().substring(telratroCollectBean.getCollectTime().lastIndexOf(" ") + 1));
            // The last row's divider is drawn without an indent, like a row followed by a date header.
            if (position < this.data.size() - 1) {
                // The cast requires the divider's parent to be a RelativeLayout; otherwise it
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) collectViewHolder.divider.getLayoutParams();
                // Indent the divider when the next item is another collected video
                if (this.data.get(position + 1).getType() == 0) {
                    // A 15dp left indent. A following video row gets the indent, and a following
                    // date header gets a flush divider.
                    marginLayoutParams.setMargins(DensityUtils.dip2px(this.context, 15.0f), 0, 0, 0);
                } else {
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                }
                // Margins are set on both paths because recycled holders keep the margin from
                // their previous row.
                collectViewHolder.divider.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams lastLayoutParams = (RelativeLayout.LayoutParams) collectViewHolder.divider.getLayoutParams();
                lastLayoutParams.setMargins(0, 0, 0, 0);
                collectViewHolder.divider.setLayoutParams(lastLayoutParams);
            }
        } else if (viewHolder instanceof DateViewHolder) {
            // Assumes the collect time starts with a date in the yyyy/MM/dd form; a string shorter
            // than 10 characters throws StringIndexOutOfBoundsException.
            String substring = telratroCollectBean.getCollectTime().substring(0, 10);
            // Today's date is formatted in the device's default time zone. The comparison is by
            // string, so it matches only when the stored format is exactly yyyy/MM/dd.
            String format = new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(System.currentTimeMillis()));
            if (substring.equals(format)) {
                substring = "今天";
            }
            ((DateViewHolder) viewHolder).dateText.setText(substring);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type drives the holder choice below, so each bean must carry a type.
        return this.data.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // Both layouts are inflated with the parent for layout parameters but not attached.
            return new DateViewHolder(inflate(R.layout.tp_item_post_title, viewGroup));
        }
        return new CollectViewHolder(inflate(R.layout.tp_item_sscollect, viewGroup));
    }
}
