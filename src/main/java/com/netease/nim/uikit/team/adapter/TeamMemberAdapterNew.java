/*
 * Shows team members in a list grouped by sort letter, with a letter header, nickname, avatar and
 * divider on each row. getView recycles rows through a ViewHolder stored in the view's tag. It
 * decides whether to show the header and the divider by comparing each item's sort letters with
 * those of its neighbours, so the list must already be sorted by letter for groups to form.
 * updateListView swaps in a new list and redraws.
 */
package com.netease.nim.uikit.team.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.team.model.TeamMemberItemNew;

import java.util.ArrayList;

/**
 * 群成员适配器
 */
public class TeamMemberAdapterNew extends BaseAdapter {
    /**
     * The list is kept by reference, not copied, so changes made to it elsewhere appear only after
     * notifyDataSetChanged.
     */
    private ArrayList<TeamMemberItemNew> data_list;
    private LayoutInflater inflater;
    private Activity activity;

    public TeamMemberAdapterNew(Activity activity, ArrayList<TeamMemberItemNew> data_list) {
        this.activity = activity;
        this.data_list = data_list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data_list.size();
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position is used as the id, so ids do not stay with an item when the list changes.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.nim_team_member_list_item, null);
            holder.tv_initials = (TextView) convertView.findViewById(R.id.tv_initials);//所属字母
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);//名字
            holder.img_head = (HeadImageView) convertView.findViewById(R.id.img_head);//头像
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamMemberItemNew tmin = data_list.get(position);
        // A null item leaves a recycled row showing whatever it last displayed.
        if (tmin != null) {
            // The header shows only on the first row of each letter group: always on row 0, and on
            // any row whose letter differs from the row above. For letters A, A, B, headers show
            // on rows 0 and 2.
            if (position > 0) {
                TeamMemberItemNew tmin1 = data_list.get(position - 1);
                if (tmin.getSortLetters().equals(tmin1.getSortLetters())) {
                    holder.tv_initials.setVisibility(View.GONE);
                } else {
                    holder.tv_initials.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_initials.setVisibility(View.VISIBLE);
            }
            // The divider shows only when the next row has the same letter, so it does not appear
            // between groups. The last row has no next row, so it has no divider.
            if (position + 1 <= getCount() - 1) {
                // For letters A, A, B, row 0 gets a divider, while rows 1 and 2 do not.
                TeamMemberItemNew tmin1 = data_list.get(position + 1);
                if (tmin.getSortLetters().equals(tmin1.getSortLetters())) {
                    holder.bottom_line.setVisibility(View.VISIBLE);
                } else {
                    holder.bottom_line.setVisibility(View.GONE);
                }
            } else {
                holder.bottom_line.setVisibility(View.GONE);
            }
            holder.tv_initials.setText(tmin.getSortLetters());
            holder.tv_name.setText(tmin.getNickName());
            // The avatar is loaded again by account each time a recycled row is bound, so it never
            // keeps the previous member's picture.
            holder.img_head.loadBuddyAvatar(tmin.getAccount());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_initials;
        TextView tv_name;
        HeadImageView img_head;
        View bottom_line;
    }

    /**
     * Replaces the list reference instead of merging into it, then redraws every row.
     */
    public void updateListView(ArrayList<TeamMemberItemNew> list) {
        this.data_list = list;
        notifyDataSetChanged();
    }
}
