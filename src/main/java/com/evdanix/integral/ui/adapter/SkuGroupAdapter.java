/*
 * Shows a list of SKU groups. The selected entry gets a light grey background, a bottom line and
 * dark text, while every other entry stays white. Each row also carries a corner image that turns
 * grey when the row directly below is the selected one, which is why binding reads the next item's
 * flag. Taps go to the ItemCallback's onItemUpdated with the bound position and entity; no
 * selection flag is changed here.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.CommonUtils2;
import app.integral.contract.IntegralContract;

public class SkuGroupAdapter extends BaseRecyclerAdapter<SkuGroupEntity, SkuGroupAdapter.SkuGroupViewHolder> {

    IntegralContract.ItemCallback listener;


    public SkuGroupAdapter(Context context, IntegralContract.ItemCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindItem(SkuGroupViewHolder holder, final int position) {
        final SkuGroupEntity skuGroupEntity = items.get(position);
        // The white corner is set first on every bind, so a recycled holder that was grey does not
        // keep that look; only the following check switches it. Example: with item 2 selected,
        // item 1 gets the grey corner while items 0 and 2 keep white. The last item has no next
        // row and always stays white.
        holder.getShapeImage().setImageResource(R.drawable.intg_sku_angle_white);
        //下一项选中时，本项角标改为灰色
        if (position < items.size() - 1 && items.get(position + 1).isSelect()) {
            holder.getShapeImage().setImageResource(R.drawable.intg_sku_angle_grey);
        }
        // Both branches set background, line visibility and text colour, so no state from an
        // earlier bind survives.
        if (skuGroupEntity.isSelect()) {
            holder.getContentLayout().setBackgroundColor(CommonUtils2.getColorValue(R.color.cl_f6f6f6));
            holder.getBottomLine().setVisibility(View.VISIBLE);
            holder.getNameText().setTextColor(CommonUtils2.getColorValue(R.color.cl_333333));
        } else {
            holder.getContentLayout().setBackgroundColor(CommonUtils2.getColorValue(R.color.cl_ffffff));
            holder.getNameText().setTextColor(CommonUtils2.getColorValue(R.color.cl_777777));
            holder.getBottomLine().setVisibility(View.GONE);
        }
        holder.getNameText().setText(skuGroupEntity.getName());
        BindingClickHelper.subscribeClicks(holder.getContentLayout(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemUpdated(position, skuGroupEntity);
            }
        });

    }

    /**
     * Views are looked up once in the constructor and read through the getters during binding.
     */
    class SkuGroupViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private View bottomLine;
        private ImageView shapeImage;
        private RelativeLayout contentLayout;

        public ImageView getShapeImage() {
            return shapeImage;
        }

        public RelativeLayout getContentLayout() {
            return contentLayout;
        }

        public TextView getNameText() {
            return nameText;
        }

        public View getBottomLine() {
            return bottomLine;
        }

        public SkuGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_left);
            bottomLine = itemView.findViewById(R.id.view_bottom);
            shapeImage = itemView.findViewById(R.id.iv_shape);
            contentLayout = itemView.findViewById(R.id.rl_content);

        }
    }

    @NonNull
    @Override
    public SkuGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is fixed; viewType is not used.
        return new SkuGroupViewHolder(inflate(R.layout.intg_item_select_sku_left, parent));
    }
}
