/*
 * Shows a grid of gift icons whose count and images come from LivingGiftManager's static display
 * count and drawables. getView inflates the item layout only when no recycled view is given,
 * builds a holder that finds the CoolingView, and keeps that holder in the view's tag. Every bind
 * then hands the drawable for that position to the holder. Subclasses can swap the item layout,
 * the holder and the image view id through the three protected hooks.
 */
package com.evdanix.living_sdk.living.emotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.living_sdk.R;
import com.gensee.view.CoolingView;

public class GiftAdapter extends BaseAdapter {
    private Context context;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from LivingGiftManager on each call, so the grid follows whatever
        // display count the manager reports at layout time.
        int count = LivingGiftManager.getDisplayCount();
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed, so callers work with the position, which getItemId returns
        // unchanged.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsGridViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getChatGvItemLyId(), null);
            holder = getGiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbsGridViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a reused view always shows the drawable for its
        // current position; init uses only the drawable.
        holder.init(position, LivingGiftManager.getDisplayDrawable(context, position), convertView);
        return convertView;
    }

    protected int getChatGvItemLyId() {
        return R.layout.living_gift_item_test;
    }

    protected abstract class AbsGridViewHolder {
        private CoolingView ivGift;

        public AbsGridViewHolder(View convertView) {
            // The id comes from a subclass hook called inside the superclass constructor, before
            // subclass fields are set, so the hook must not depend on instance state;
            // GiftViewHolder returns a constant.
            ivGift = (CoolingView) convertView.findViewById(getChatGiftIvId());
        }

        public void init(int position, Drawable drawable, View convertView) {
            ivGift.setCoolingViewBackGround(drawable);
        }

        protected abstract int getChatGiftIvId();
    }

    private class GiftViewHolder extends AbsGridViewHolder {
        public GiftViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected int getChatGiftIvId() {
            return R.id.cooding;
        }
    }

    protected AbsGridViewHolder getGiftViewHolder(View convertView) {
        return new GiftViewHolder(convertView);
    }


}
