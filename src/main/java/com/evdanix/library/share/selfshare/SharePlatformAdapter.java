/*
 * Adapter that renders each SharePlatform as an icon plus label, inflating the item layout only
 * when no row view is recycled and reusing views through a ViewHolder2 kept in the view tag. The
 * list is held by reference, not copied.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.library.share.R;

import java.util.List;

public class SharePlatformAdapter extends BaseAdapter {
    List<SharePlatform> platforms;
    private Context context;

    public SharePlatformAdapter(Context context, List<SharePlatform> platForms) {
        this.context = context;
        this.platforms = platForms;
    }

    @Override
    public int getCount() {
        return platforms.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; the row id is simply its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.duia_share_lv_self_share_item, parent,false);
            holder = new ViewHolder2();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_share_icon);
            holder.label = (TextView) convertView.findViewById(R.id.iv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // A Drawable on the entry wins; otherwise the resource id is used, e.g.
        // ShareConstants.QQ_ICON for the default QQ entry.
        if(platforms.get(position).getDrawable() != null){
            holder.icon.setImageDrawable(platforms.get(position).getDrawable());
        } else {
            holder.icon.setImageResource(platforms.get(position).getPlatform_icon());
        }

        // Shows the display label, not the ShareSDK platName.
        holder.label.setText(platforms.get(position).getPlatform());

        return convertView;
    }


    class ViewHolder2 {
        ImageView icon;
        TextView label;
    }
}
