/*
 * Opens the detail page for a tapped system message, recovering the message from the same
 * week-then-earlier order MsgListHandler used for the rows.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;

/** A system message opens the message page with its notice and text. */
class SecondTabItemClickListener implements AdapterView.OnItemClickListener {
    final UserMsgFragment fragment;

    SecondTabItemClickListener(UserMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows, so they are subtracted; a header tap or a stale position
        // falls outside the bounds and is ignored.
        int index = position - fragment.lv.getHeaderViewsCount();
        java.util.List<UserMsgSysBean> rows = MsgListHandler.rows(fragment.sysWeekList, fragment.sysMoreList);
        if (index < 0 || index >= rows.size()) {
            return;
        }
        UserMsgSysBean bean = rows.get(index);
        // Unlike forum-box messages, the detail type comes from the message's own ftype.
        fragment.startActivity(new Intent(fragment.getActivity(), UserMsgDetailActivity.class)
                .putExtra("title", bean.getNotice())
                .putExtra("content", bean.getContent())
                .putExtra("messageId", bean.getId())
                .putExtra("type", bean.getFtype()));
    }
}
