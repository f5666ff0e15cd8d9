/*
 * Fills each open class row when CommonAdapter binds it: start time and title as given, the
 * subscriber count with a suffix, and a state label picked from the class's state and its
 * subscription flag. A click handler set on each bind reports the position and class to the
 * listener.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;

/**
 * The older home tab's open classes of today, side by side: start time, title, subscribers and the
 * state (subscribe, subscribed, live, finished). A tap hands the row's position and class to the listener.
 */
public class SyteTroAdapter extends CommonAdapter<SyteTroEntity> {
    private final ItemClickListener listener;

    public SyteTroAdapter(Context context, int layoutId, List<SyteTroEntity> datas, ItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    public List<SyteTroEntity> getData() {
        return mDatas;
    }

    @Override
    protected void convert(ViewHolder holder, final SyteTroEntity entity, final int position) {
        holder.setText(R.id.tv_openclass_time, entity.getStartTime());
        holder.setText(R.id.tv_openclass_title, entity.getTitle());
        // The same home_open_class_subscribe string also serves as the state label in the default
        // branch below.
        holder.setText(R.id.tv_openclass_subscribe, RecentNoticeAdapter.formatCount(entity.getSubscribeNum())
                + mContext.getString(R.string.home_open_class_subscribe));
        // Holds a string resource id for the label, not the class's state value.
        int state;
        // Example: states 1 gives home_open_class_living and 2 gives home_open_class_finish; any
        // other value, such as 0, falls to the subscription flag, true giving
        // home_open_class_do_sub and false home_open_class_subscribe.
        switch (entity.getStates()) {
            case 1:
                state = R.string.home_open_class_living;
                break;
            case 2:
                state = R.string.home_open_class_finish;
                break;
            default:
                state = entity.getIsSub() ? R.string.home_open_class_do_sub : R.string.home_open_class_subscribe;
                break;
        }
        holder.setText(R.id.tv_openclass_state, mContext.getString(state));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position, entity, v.getId());
            }
        });
    }
}
