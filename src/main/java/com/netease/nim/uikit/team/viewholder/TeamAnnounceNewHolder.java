/*
 * Binds one announcement row. inflate finds the title, sender/time and content views and gives the
 * content block a ShapeDrawableUtil background. refresh then fills those views from an
 * AnnouncementNew.
 */
package com.netease.nim.uikit.team.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.uikit_lib.utils.ShapeDrawableUtil;
import com.example.uikit_lib.entity.AnnouncementNew;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.adapter.TViewHolder;

public class TeamAnnounceNewHolder extends TViewHolder{
    TextView tv_title;
    TextView tv_name_time;
    TextView tv_content;
    LinearLayout content_layout;

    @Override
    protected int getResId() {
        return R.layout.nim_advanced_team_announce_list_item_new;
    }

    @Override
    protected void inflate() {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_name_time = (TextView) view.findViewById(R.id.tv_name_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        // The background is built once per inflated view, not on every refresh.
        content_layout.setBackground(ShapeDrawableUtil.createShape(20,0,"ffffff","ffffff",255));
    }

    @Override
    protected void refresh(Object o) {
        AnnouncementNew an = (AnnouncementNew) o;
        //写死“公告”
        tv_title.setText("公告");
        //兼容后台senderName为空的情况
        String name = (an.getSendname()!=null&&!an.getSendname().trim().equals(""))?an.getSendname():"示例管理员";
        tv_name_time.setText(name+"  "+ an.getSendertime());
        tv_content.setText(an.getAnnouncement());
    }
}
