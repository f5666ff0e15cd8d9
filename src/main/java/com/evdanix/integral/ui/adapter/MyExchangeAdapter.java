/*
 * Renders a user's exchange records as a list grouped by creation date. onBindItem compares each
 * item's createDate with its neighbours in the inherited items list. That comparison decides
 * whether the date header shows and which bottom decoration closes the row. It then hides every
 * type-specific view and re-shows only those that the item's commodityType calls for. Taps on the
 * read button go to the UpdateCallback given at construction, together with the bound position and
 * entity.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import app.integral.contract.IntegralContract;

public class MyExchangeAdapter extends BaseRecyclerAdapter<UserIntegralInfoEntity, MyExchangeAdapter.ExchangeViewHolder> {

    /**
     * Called directly from the read-button click handler with no null check, so it must be
     * non-null whenever such a tap can arrive.
     */
    private IntegralContract.UpdateCallback listener;
    public MyExchangeAdapter(Context context, IntegralContract.UpdateCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindItem(final ExchangeViewHolder holder, final int position) {
        final UserIntegralInfoEntity userIntegralInfoEntity = items.get(position);
        // The date header appears only at the start of a date group: at position 0, or when the
        // previous item's createDate differs. With dates [A, A, B] the header shows on items 0 and
        // 2 and is hidden on item 1. Both checks call equals on createDate, so every item is
        // expected to carry a non-null date.
        if(position != 0 && items.get(position-1).getCreateDate().equals(userIntegralInfoEntity.getCreateDate())){
            holder.rlTopLayout.setVisibility(View.GONE);
        }else{
            holder.rlTopLayout.setVisibility(View.VISIBLE);
        }

        // Appending an empty string turns the value into a String, so setText shows it as text.
        // Passing an int straight to setText would instead be read as a string resource id.
        holder.tvEarnIntegral.setText(userIntegralInfoEntity.getIntegralNum()+"");
        holder.tvEarnIntegralSecond.setText(userIntegralInfoEntity.getIntegralNum()+"");
        // Mirrors the header rule at the other end of the group. If the next item has the same
        // createDate, only the thin line shows. The last item, or one followed by a different
        // date, gets the background block and blank spacer. With [A, A, B], item 0 gets the line
        // while items 1 and 2 get the block.
        if(position != items.size()-1 && items.get(position+1).getCreateDate().equals(userIntegralInfoEntity.getCreateDate())){
            holder.viewBottomBg.setVisibility(View.GONE);
            holder.viewBottomBlank.setVisibility(View.GONE);
            holder.viewBottomLine.setVisibility(View.VISIBLE);
        }else{
            holder.viewBottomBg.setVisibility(View.VISIBLE);
            holder.viewBottomBlank.setVisibility(View.VISIBLE);
            holder.viewBottomLine.setVisibility(View.GONE);
        }
        // Holders are recycled, so every type-specific view is hidden first. Otherwise a row bound
        // earlier as type 1 would keep its read button or expiry text when reused for another
        // type. The branches below re-show only what each type needs.
        holder.rlReadBook.setVisibility(View.GONE);
        holder.sdvDownloadPdf.setVisibility(View.GONE);
        holder.tvExpireTime.setVisibility(View.GONE);
        holder.rlRight.setVisibility(View.GONE);
        holder.rlRightLayout.setVisibility(View.GONE);
        // Dashes become dots, so a date string in yyyy-MM-dd form displays as yyyy.MM.dd.
        holder.tvDate.setText(userIntegralInfoEntity.getCreateDate().replaceAll("-",".")); //获取兑换日期
        //根据商品类型 显示不同内容
        if (userIntegralInfoEntity.getCommodityType() == 1) {
            // Types 1, 2 and 3 use the rlRight area and show an expiry line built from
            // getExpireTime in the yyyy.MM.dd HH:mm pattern. Only type 1 also shows the read
            // button.
            holder.rlRight.setVisibility(View.VISIBLE);
            holder.tvName.setText(userIntegralInfoEntity.getRemark());
            holder.tvExpireTime.setVisibility(View.VISIBLE);
            holder.rlReadBook.setVisibility(View.VISIBLE);
            holder.tvExpireTime.setText("下载有效期：" + DateUtils.formatMillis(userIntegralInfoEntity.getExpireTime(), "yyyy.MM.dd HH:mm"));
            //阅读按钮样式随下载状态变化
            if (userIntegralInfoEntity.getDownloadStatus() != 1) {
                // Any downloadStatus other than 1 gets the grey outline. Only status 1 gets the
                // green outline and can show the downloading icon.
                holder.rlReadBook.setBackgroundResource(R.drawable.intg_shape_25_gray2_stroke_bg);
            }else{
                holder.rlReadBook.setBackgroundResource(R.drawable.intg_shape_25_green_stroke_bg);
                // The downloading icon is made visible and loaded through FrescoHelper only while
                // isDownloading is true; otherwise it stays hidden.
                if (userIntegralInfoEntity.isDownloading()) {
                    holder.sdvDownloadPdf.setVisibility(View.VISIBLE);
                    FrescoHelper.setResourceImage(holder.sdvDownloadPdf, R.drawable.intg_downing_pdf_green);
                }else{
                    holder.sdvDownloadPdf.setVisibility(View.GONE);
                }
            }

        } else if (userIntegralInfoEntity.getCommodityType() == 2) { //体验商品
            holder.rlRight.setVisibility(View.VISIBLE);
            holder.tvName.setText(userIntegralInfoEntity.getRemark());
            holder.tvExpireTime.setVisibility(View.VISIBLE);
            holder.tvExpireTime.setText("体验有效期：" + DateUtils.formatMillis(userIntegralInfoEntity.getExpireTime(), "yyyy.MM.dd HH:mm"));

        } else if (userIntegralInfoEntity.getCommodityType() == 3) {
            holder.rlRight.setVisibility(View.VISIBLE);
            holder.tvName.setText(userIntegralInfoEntity.getRemark());
            holder.tvExpireTime.setVisibility(View.VISIBLE);
            holder.tvExpireTime.setText("兑换有效期：" + DateUtils.formatMillis(userIntegralInfoEntity.getExpireTime(), "yyyy.MM.dd HH:mm"));
        } else if (userIntegralInfoEntity.getCommodityType() == 4) {
            // Types 4, 5 and 6 switch to the rlRightLayout area and keep the expiry line hidden;
            // type 4 also appends a suffix to the remark. For a commodityType outside 1 to 6, both
            // right-hand areas stay hidden.
            holder.rlRightLayout.setVisibility(View.VISIBLE);
            holder.tvName.setText(userIntegralInfoEntity.getRemark() + "服务");
            holder.tvExpireTime.setVisibility(View.GONE);
        } else if (userIntegralInfoEntity.getCommodityType() == 5 || userIntegralInfoEntity.getCommodityType() == 6) {
            holder.rlRightLayout.setVisibility(View.VISIBLE);
            holder.tvName.setText(userIntegralInfoEntity.getRemark());
            holder.tvExpireTime.setVisibility(View.GONE);
        }

        // A click subscription is attached on every bind, whether or not the read button is
        // visible. The final position and entity captured here are the ones from this bind, and
        // they are what onItemChanged receives.
        BindingClickHelper.subscribeClicks(holder.rlReadBook, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChanged(position,userIntegralInfoEntity);
            }
        });
    }

    /**
     * Looks up each view of the row layout once, so that binding only sets properties instead of
     * searching the view tree again.
     */
    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlRight;
        LinearLayout rlRightLayout;
        RelativeLayout rlTopLayout;
        TextView tvDate;
        TextView tvName;
        TextView tvEarnIntegral;
        TextView tvEarnIntegralSecond;
        View viewBottomLine;
        View viewBottomBg;
        TextView tvExpireTime;
        RelativeLayout rlReadBook;
        SimpleDraweeView sdvDownloadPdf;
        View viewBottomBlank;


        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRight = itemView.findViewById(R.id.rl_right);
            rlRightLayout = itemView.findViewById(R.id.rl_right_);
            rlTopLayout = itemView.findViewById(R.id.rl_top_layout);
            tvDate = itemView.findViewById(R.id.tv_data);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEarnIntegral = itemView.findViewById(R.id.tv_earn_integral);
            tvEarnIntegralSecond = itemView.findViewById(R.id.tv_earn_integral_);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            viewBottomBg = itemView.findViewById(R.id.view_bottom_bg);
            tvExpireTime = itemView.findViewById(R.id.tv_expire_time);
            rlReadBook = itemView.findViewById(R.id.rl_read_book);
            sdvDownloadPdf = itemView.findViewById(R.id.sdv_download_pdf);
            viewBottomBlank = itemView.findViewById(R.id.view_bottom_blank);

        }
    }


    @NonNull
    @Override
    public ExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new ExchangeViewHolder(inflate(R.layout.intg_item_my_exchange, parent));
    }
}
