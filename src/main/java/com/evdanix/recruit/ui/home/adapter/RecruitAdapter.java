/*
 * Fills the recruitment home list from a mixed list of objects: AldeVikEntity elements become job
 * rows, and any other element is cast to a list and shown as a banner. The banner uses one of two
 * layouts, chosen by the zdpOpen flag. That flag is set from CommonUtils2.isTablet() or
 * isLandscape() in the constructor and again in onConigurationChanged. getItemViewType picks the
 * type per position, onCreateViewHolder inflates the matching layout, the ViewHolder looks up that
 * layout's views, and onBindViewHolder fills them. Banner-close and job clicks all go to one
 * OnItemClickListener with a type code that tells them apart.
 */
package com.evdanix.recruit.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.AldeVikEntity;
import com.evdanix.recruit.ui.home.view.BannerView;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * func:
 * 招聘主页数据填充
 */
public class RecruitAdapter  extends RecyclerView.Adapter<RecruitAdapter.ViewHolder>  {
    /**
     * Any non-AldeVikEntity element is a banner; which of the two header types it gets depends
     * on zdpOpen.
     */
    private static final int VIEW_TYPE_HEADER = 0x1B;   //Banner头
    /**
     * Returned instead of the plain header type while zdpOpen is true. The value only needs to
     * differ from the other two types.
     */
    private static final int VIEW_TYPE_HEADER_ZDP = 999;   //Banner头
    private static final int VIEW_TYPE_CONTENT = 72;    //正常数据item
    private final Context mContext;                     // 上下文对象
    private List<Object> mDataArrayList;                // 数据集合
    private BaseBanner.OnItemClickL onItemClickL;       // banner点击监听
    private OnItemClickListener listener;               // 正常数据点击监听
    /**
     * Read both when view types are computed and when layouts are inflated, so the two must agree.
     * Change it through onConigurationChanged, which also redraws the list.
     */
    boolean  zdpOpen = false;

    public RecruitAdapter(Context context, List<Object> data, OnItemClickListener listener, BaseBanner.OnItemClickL onItemClickL) {
        mContext = context;
        this.listener = listener;
        this.onItemClickL = onItemClickL;
        this.mDataArrayList = data;
        if(CommonUtils2.isTablet()||CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every type other than content is a banner. The zdpOpen check here picks the layout that
        // matches the type getItemViewType returned under the same flag.
        if (viewType == VIEW_TYPE_CONTENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_home, parent, false);
            return new ViewHolder(view,viewType);
        } else {
            if(zdpOpen) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_banner_zdp, parent, false);
                return new ViewHolder(view, viewType);
            }else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_banner, parent, false);
                return new ViewHolder(view, viewType);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

       // The switch uses the type the holder was created with. Each branch touches only the views
       // that holder's constructor looked up; the other fields are null.
       switch (holder.viewType){
           case VIEW_TYPE_HEADER:
                // A banner element is cast to a raw List and passed with 6 as the second setSource
                // argument. The close button reports a null item.
                List<Object> data = (List)mDataArrayList.get(position);
                holder.bannerView.setSource(data, 6);
                holder.bannerView.setOnItemClickL(onItemClickL);
                // 16716033: 关闭banner的点击类型
                setOnclickEvent(holder.iv_banner_close,null,position,16716033);
                break;
           case VIEW_TYPE_HEADER_ZDP:
               List<Object> data_zdp = (List)mDataArrayList.get(position);
               holder.bannerView_zdp.setSource(data_zdp, 6);
               holder.bannerView_zdp.setOnItemClickL(onItemClickL);
               setOnclickEvent(holder.iv_banner_close_zdp,null,position,16716033);
               break;
           case VIEW_TYPE_CONTENT:
                // Recycled holders keep their old state, so the views below are reset on each
                // bind, hidden cases included. The job click reports the position minus one, so a
                // job at adapter position 3 reports 2.
                AldeVikEntity job_data = (AldeVikEntity) mDataArrayList.get(position);
                if(CommonUtils2.isNotBlank(job_data.getName())) {
                    // The extra marker shows only for names longer than 14 characters: a
                    // 15-character name shows it, a 14-character name does not.
                    holder.tv_dian.setVisibility(job_data.getName().length()>14?View.VISIBLE:View.GONE);
                    holder.tv_job_name.setText(job_data.getName());
                } else {
                    holder.tv_dian.setVisibility(View.GONE);
                    holder.tv_job_name.setText("");
                }
                // Only a top value above zero shows the pin icon; zero or a negative value hides
                // it.
                holder.iv_top.setVisibility(job_data.getTop() > 0 ? View.VISIBLE : View.GONE);
                // Salary, dev level, working life and education are codes turned into text by
                // MapJsonHelper.getDate, each with its own table number.
                final String money = MapJsonHelper.getInstance().getDate(job_data.getSalary(), 12034);
                holder.tv_money.setText(money);
                String devLevel = MapJsonHelper.getInstance().getDate(job_data.getDevLevel(), 12036);
                holder.tv_company_name.setText(job_data.getJcName() + "  " + devLevel);
                String years = MapJsonHelper.getInstance().getDate(job_data.getWorkingLife(), 12037);
                // Every "~" in the years text becomes "-", so a range written with a tilde is
                // shown with a hyphen.
                years = years.replaceAll("~","-");
                holder.tv_years.setText(years);
                String degree = "学历不限";
                // An education level of -1 skips the lookup and keeps the default text.
                if(job_data.getEduLevel()!=-1){
                    degree = MapJsonHelper.getInstance().getDate(job_data.getEduLevel(), 12033);
                }
                holder.tv_degree.setText(degree);
                holder.tv_place.setText(job_data.getCity());
                List<AldeVikEntity.WealEntity> type = job_data.getWeals();
                if (type != null && type.size() > 0) {
                    holder.ll_type.setVisibility(View.VISIBLE);
                    // All four tag views are hidden first, so tags from a row previously bound to
                    // this holder do not linger.
                    for (int k = 0; k < holder.tagView.size(); k++) {
                        holder.tagView.get(k).setVisibility(View.GONE);
                    }
                    // At most the first four weals are shown, one per tag view. With six weals,
                    // tags 0 to 3 show the first four and the rest are dropped; with two weals,
                    // only tags 0 and 1 show.
                    for (int k = 0; k < type.size(); k++) {
                        if (k<4) {
                            holder.tagView.get(k).setVisibility(View.VISIBLE);
                            holder.tagView.get(k).setText(type.get(k).getName());
                        }
                    }

                } else {
                    holder.ll_type.setVisibility(View.GONE);
                }

                  // 16716034: 岗位item的点击类型
                  setOnclickEvent(holder.cl_root,job_data,position-1, 16716034);
                    break;
           default:
                   break;
       }
    }

    /**
     * Rebinds the click on every bind, with the item, position and type fixed at bind time. The
     * listener is called without a null check, so it must be non-null.
     */
    private void setOnclickEvent(View view, final Object date, final int position, final int type) {
        BindingClickHelper.bindClicks(view, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                 listener.OnItemClick(position, date, type);
            }
        });
    }

    /**
     * Returns the same list the adapter reads. Changes made through it show once the caller
     * notifies the adapter.
     */
    public List<Object> getDatas(){
        return mDataArrayList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null by the time the RecyclerView asks for the count.
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = mDataArrayList.get(position);
        if (data instanceof AldeVikEntity) {
            return VIEW_TYPE_CONTENT;
        }else {
            if(zdpOpen) {
                return VIEW_TYPE_HEADER_ZDP;
            }else {
                return VIEW_TYPE_HEADER;
            }
        }
    }

    /**
     * Re-reads the device checks and redraws everything. Banner positions then get the type for
     * the new flag, and new holders are inflated with the matching layout.
     */
    public void onConigurationChanged(Configuration newConfig) {
        if(CommonUtils2.isTablet()||CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
       notifyDataSetChanged();
    }

    /**
     * Only sets the flag. Without a following notify, existing banner holders keep their old
     * layout.
     */
    public  void zdpOpen(final boolean state){
        this.zdpOpen = state;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        int viewType;
        BannerView bannerView_zdp;        //轮播图
        View  iv_banner_close_zdp;
        BannerView bannerView;        //轮播图
        View  iv_banner_close;

        //正常布局
        TextView tv_job_name, tv_money, tv_years, tv_degree,
                tv_company_name, tv_place,tv_dian; //岗位名,月薪,工作年限,学历要求,企业名称,工作地点
        List<TextView> tagView;  //标签
        ImageView iv_top;        //是否置顶
        View  cl_root; //布局root
        View ll_type;    //标签



        /**
         * Only the views for the given type are looked up; the fields for the other types stay
         * null.
         */
        public ViewHolder(final View itemView,int type) {
            super(itemView);
            this.viewType = type;
            this.view = itemView;

            switch (viewType){
                case VIEW_TYPE_CONTENT:
                    tv_job_name = (TextView) itemView.findViewById(R.id.tv_job_name);
                    tv_dian = (TextView) itemView.findViewById(R.id.tv_dian);
                    cl_root =   itemView.findViewById(R.id.cl_root);
                    tv_money = (TextView) itemView.findViewById(R.id.tv_money);
                    tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
                    tv_years = (TextView) itemView.findViewById(R.id.tv_years);
                    tv_place = (TextView) itemView.findViewById(R.id.tv_place);
                    tv_degree = (TextView) itemView.findViewById(R.id.tv_degree);
                    tagView = new ArrayList<>();
                    tagView.add((TextView) itemView.findViewById(R.id.tv_type_first));
                    tagView.add((TextView) itemView.findViewById(R.id.tv_type_second));
                    tagView.add((TextView) itemView.findViewById(R.id.tv_type_three));
                    tagView.add((TextView) itemView.findViewById(R.id.tv_type_four));
                    ll_type = itemView.findViewById(R.id.ll_type);
                    iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
                    break;
                case VIEW_TYPE_HEADER:
                    bannerView = (BannerView) itemView.findViewById(R.id.banner_recruit);
                    iv_banner_close = itemView.findViewById(R.id.iv_banner_close);
                    // The two banner kinds call reSetScreenState with 0 and 1 respectively, once
                    // when each holder is created.
                    bannerView.reSetScreenState(0);
                    break;
                case VIEW_TYPE_HEADER_ZDP:
                    bannerView_zdp = (BannerView) itemView.findViewById(R.id.banner_recruit_zdp);
                    bannerView_zdp.reSetScreenState(1);
                    iv_banner_close_zdp = itemView.findViewById(R.id.iv_banner_close_zdp);
                    break;
                default:
                    break;

            }
        }
    }

}
