/*
 * Renders one mixed list of plain objects as a grid in which each item's Java type picks its row
 * layout. A String[] becomes a college title row, a SingleSkuEntity becomes a selectable sku cell,
 * and any other item is a poster banner header. The layout resource id doubles as the view type,
 * so onCreateViewHolder inflates it directly and the holder looks up only that layout's views. The
 * span lookup set in the constructor gives sku cells one column and every other row the full
 * width. isZdpOpen chooses between two banner layouts, and the owner must notify the adapter after
 * changing it.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.view.SkuSelectListener;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IxneTroAdapter extends RecyclerView.Adapter<IxneTroAdapter.IxneTroViewHolder> {

    /**
     * Each constant is both a layout resource and a view type: getItemViewType returns one of them
     * and onCreateViewHolder passes it straight to inflate, so each must be a distinct, inflatable
     * layout.
     */
    private static final int LAYOUT_COLLEGE = R.layout.item_choose_sku_college;
    private static final int LAYOUT_SINGLE = R.layout.item_choose_sku_single;
    private static final int LAYOUT_HEADER = R.layout.item_choose_sku_header;
    private static final int LAYOUT_HEADER_ZDOPEN = R.layout.item_choose_sku_header_zdopen;


    private final Context context;
    /**
     * IxneTroManager passes in this list and clears and refills it in place. The adapter and the
     * span lookup read it live, so every rebuild must be followed by a notify call.
     */
    private ArrayList<Object> items;
    private final SkuSelectListener callback;
    /**
     * Affects only banner items: true selects LAYOUT_HEADER_ZDOPEN and false selects
     * LAYOUT_HEADER. It is read on every getItemViewType call.
     */
    boolean isZdpOpen = false;

    public IxneTroAdapter(Context context, ArrayList<Object> items, GridLayoutManager
            layoutManager, SkuSelectListener callback) {
        this.context = context;

        // The banner layout first follows the screen class at construction.
        // IxneTroManager.onConfigurationChanged repeats the same test after a configuration
        // change.
        if (CommonUtils2.isLargeScreen() || CommonUtils2.isWideScreen()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }

        this.callback = callback;
        this.items = items;
        // With a 3-column grid, three sku cells share a row, while each title row and the banner
        // take all 3 spans and sit alone. The lookup reads the same list object held in
        // this.items, so it stays in step with rebuilds.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof SingleSkuEntity) {
                    return 1;
                }
                return layoutManager.getSpanCount();
            }
        });
    }

    @Override
    public IxneTroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated as is.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new IxneTroViewHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(IxneTroViewHolder holder, final int position) {
        // The switch uses holder.layoutType rather than re-testing the item, because the holder
        // looked up only its own layout's views and the others are null.
        switch (holder.layoutType) {
            case LAYOUT_SINGLE:
                //单个商品
                final SingleSkuEntity sku = (SingleSkuEntity) items.get(position);
                holder.skuName.setText(sku.getName());
                Uri uri = Uri.parse(ImageUrlUtils.encodeUrl(sku.getCheckedSkuImgUrl()));
                holder.skuImage.setImageURI(uri);
                // Both branches set visibility because a recycled holder keeps the previous sku's
                // mark.
                if (sku.getIsSelect()) {
                    holder.selectMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectMark.setVisibility(View.GONE);
                }
                // The listener is bound again on every bind, so it captures the sku and position
                // of the current item and hands that sku to the SkuSelectListener.
                BindingClickHelper.bindClicks(holder.rootView, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onSkuSelected(sku);
                        Log.e("LG", sku.getName() + "的位置" + position);
                    }
                });
                break;
            case LAYOUT_COLLEGE:
                //学院名字
                final String[] collegeNameArr = (String[]) items.get(position);
                //所有占位置的符号为@
                if (CommonUtils2.isNotBlank(collegeNameArr[1])) {
                    holder.collegeRight.setVisibility(View.VISIBLE);
                    holder.collegeRight.setText(collegeNameArr[1].replaceAll("@", ""));
                } else {
                    holder.collegeRight.setVisibility(View.GONE);
                }
                holder.collegeLeft.setText(collegeNameArr[0].replaceAll("@", ""));
                //根据是否有广告来确定学院名字的位置
                ConstraintLayout.LayoutParams collegeLeftLp = (ConstraintLayout.LayoutParams) holder
                        .collegeLeft.getLayoutParams();
                ConstraintLayout.LayoutParams collegeRightLp = (ConstraintLayout.LayoutParams) holder
                        .collegeRight.getLayoutParams();
                if (position == 0) {
                    if (items.get(0) instanceof PosterBean) {
                        return;
                    }
                    // A title row at position 0 gets 22dp top margins on both names. Title rows
                    // further down get 14dp.
                    collegeLeftLp.topMargin = DensityUtils.dip2px(context, 22);
                    collegeRightLp.topMargin = DensityUtils.dip2px(context, 22);
                } else {
                    collegeLeftLp.topMargin = DensityUtils.dip2px(context, 14);
                    collegeRightLp.topMargin = DensityUtils.dip2px(context, 14);
                }
                break;
            case LAYOUT_HEADER:
                //广告头部
                holder.bannerHeader.setPosters((List<PosterBean>) items.get(position));
                break;
            case LAYOUT_HEADER_ZDOPEN:
                //zdp开启时的广告头部
                holder.bannerHeaderZdopen.setPosters((List<PosterBean>) items.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // String[] and SingleSkuEntity are tested first. Every other item is treated as the poster
        // banner, and isZdpOpen picks its layout.
        if (items.get(position) instanceof String[]) {
            return LAYOUT_COLLEGE;
        } else if (items.get(position) instanceof SingleSkuEntity) {
            return LAYOUT_SINGLE;
        } else {
            if (isZdpOpen) {
                return LAYOUT_HEADER_ZDOPEN;
            } else {
                return LAYOUT_HEADER;
            }
        }
    }

    protected static class IxneTroViewHolder extends RecyclerView.ViewHolder {

        int layoutType;
        View rootView;

        //头部广告
        PosterBannerView bannerHeader;
        PosterBannerView bannerHeaderZdopen;

        //单个商品
        TextView skuName;
        SimpleDraweeView skuImage;
        View selectMark;

        //学院
        TextView collegeLeft;
        TextView collegeRight;

        public IxneTroViewHolder(View itemView, int viewType) {
            super(itemView);
            // Stored so onBindViewHolder knows which of the view fields below were filled.
            this.layoutType = viewType;
            rootView = itemView;
            switch (viewType) {
                case LAYOUT_HEADER:
                    this.bannerHeader = (PosterBannerView) itemView.findViewById(R.id
                            .banner_choose_sku_ad);
                    break;
                case LAYOUT_HEADER_ZDOPEN:
                    this.bannerHeaderZdopen = (PosterBannerView) itemView.findViewById(R.id
                            .banner_choose_sku_ad2);
                    break;
                case LAYOUT_SINGLE:
                    this.skuName = (TextView) itemView.findViewById(R.id.tv_choose_sku_name);
                    this.skuImage = (SimpleDraweeView) itemView.findViewById(R.id
                            .iv_choose_sku_single);
                    this.selectMark = itemView.findViewById(R.id.v_select);
                    break;
                // The default branch serves LAYOUT_COLLEGE, the only remaining type.
                default:
                    this.collegeLeft = (TextView) itemView.findViewById(R.id
                            .tv_choose_sku_college_left);
                    this.collegeRight = (TextView) itemView.findViewById(R.id
                            .tv_choose_sku_college_right);
                    break;
            }
        }
    }

    /**
     * This sets only the flag. Rows already shown keep their layout until the adapter is notified,
     * which IxneTroManager.onConfigurationChanged does through refresh.
     */
    public void zdpOpen(boolean open) {
        isZdpOpen = open;
    }
}
