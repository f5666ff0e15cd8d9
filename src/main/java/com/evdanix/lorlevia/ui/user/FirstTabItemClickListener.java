/*
 * Opens the detail page for a tapped forum-box message, mapping the list position back to the
 * message through the same week-then-earlier order MsgListHandler used to fill the list.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.user.UserMsgKjbBean;

/** A forum-box message opens the message page: its topic, who replied and when. */
class FirstTabItemClickListener implements AdapterView.OnItemClickListener {
    final UserMsgFragment fragment;

    FirstTabItemClickListener(UserMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions, so they are subtracted; a tap on a header, or a position
        // past the last message, falls outside the bounds and is ignored.
        int index = position - fragment.lv.getHeaderViewsCount();
        java.util.List<UserMsgKjbBean> rows = MsgListHandler.rows(fragment.kjbWeekList, fragment.kjbMoreList);
        if (index < 0 || index >= rows.size()) {
            return;
        }
        UserMsgKjbBean bean = rows.get(index);
        fragment.startActivity(new Intent(fragment.getActivity(), UserMsgDetailActivity.class)
                .putExtra("title", bean.getTopic())
                .putExtra("content", bean.getUsersName() + " " + bean.getTime())
                .putExtra("messageId", bean.getTopicId())
                .putExtra("type", 1));
    }
}
