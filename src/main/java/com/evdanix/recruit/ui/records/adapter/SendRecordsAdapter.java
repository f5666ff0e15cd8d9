/*
 * Binds application records to list rows and reports row taps to a listener set by the screen.
 * Each bind fills the job, salary, company, experience, education and city text, mostly through
 * MapJsonHelper lookups. It then chooses between the read status line and the submitted status
 * line. The row position is stored as the item view's tag at bind time, and the holder's click
 * handler reads that tag back to tell the listener which record was tapped.
 */
package com.evdanix.recruit.ui.records.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.List;

public class SendRecordsAdapter extends RecyclerView.Adapter<SendRecordsAdapter.ViewHolder> {

    private List<SendRecordsEntity> mList;

    private Context mContext;

    public SendRecordsAdapter(Context context, List<SendRecordsEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * This only swaps the list reference; the caller must call a notify method before the rows
     * update.
     */
    public void setData(List<SendRecordsEntity> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(
                R.layout.recruit_item_recruit_sendrecords, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SendRecordsEntity entity = mList.get(position);
        // The tag is refreshed on every bind because holders are reused for other positions, and
        // the click handler relies on it.
        holder.itemView.setTag(position);
        holder.tv_job_name.setText(entity.getName());

        // MapJsonHelper turns each coded field into display text, using a fixed numeric key for
        // each field.
        holder.tv_money.setText(MapJsonHelper.getInstance().getDate(entity.getSalary(), 12034));
        holder.tv_company_name.setText(entity.getJcName() + "  " + MapJsonHelper.getInstance().getDate(entity.getDevLevel(), 12036));
        holder.tv_years.setText(MapJsonHelper.getInstance().getDate(entity.getWorkingLife(), 12037));
        // A negative education level skips the lookup and shows the fixed 学历不限 text instead.
        String degree = entity.getEduLevel() < 0 ? "学历不限" : MapJsonHelper.getInstance().getDate(entity.getEduLevel(), 12033);
        holder.tv_degree.setText(degree);
        holder.tv_place.setText(entity.getCity());

        // The marker is reset before the branch because a recycled holder may still show it from
        // an earlier record.
        holder.iv_readstatus.setVisibility(View.INVISIBLE);
        if (entity.getIsRead() == 1) { // 已经读了
            String readTimeStamp = DateUtils.formatMillis(entity.getReadTime(), "MM月dd日");
            holder.tv_readstatus.setText("【" + readTimeStamp + "被查看】");
            // The marker appears only for a read record whose isReadKnow is still 0, and the
            // screen sets that value to 1 on tap.
            holder.iv_readstatus.setVisibility(entity.getIsReadKnow() == 0 ? View.VISIBLE : View.INVISIBLE);
        } else { // 未读的
            String createTimeStamp = DateUtils.formatMillis(entity.getCreateTime(), "MM月dd日");
            holder.tv_readstatus.setText("【" + createTimeStamp + "已投递】");
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The holder is not static, so its click handler can read mOnItemClickListener from the
     * adapter. The listener is looked up at click time, so one set after rows exist still receives
     * taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_job_name;
        View cl_root;
        TextView tv_money;
        TextView tv_company_name;
        TextView tv_years;
        TextView tv_degree;
        TextView tv_place;
        ImageView iv_readstatus;
        TextView tv_readstatus;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            cl_root = itemView.findViewById(R.id.cl_root);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_years = itemView.findViewById(R.id.tv_years);
            tv_place = itemView.findViewById(R.id.tv_place);
            tv_degree = itemView.findViewById(R.id.tv_degree);
            iv_readstatus = itemView.findViewById(R.id.iv_readstatus);
            tv_readstatus = itemView.findViewById(R.id.tv_readstatus);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });

        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
