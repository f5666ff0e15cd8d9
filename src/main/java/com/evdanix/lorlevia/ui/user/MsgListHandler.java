/*
 * Fills a message tab from the server's answer, whose type picks the tab: a forum-box answer
 * (UserMsgKjb) stores its week and earlier lists on the fragment and lists their topics, a system
 * answer (UserMsgSys) does the same with notices. Both tabs build their rows through rows(), which
 * the click listeners call again to map a position back to its message, so the two orders must
 * stay the same.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.evdanix.lorlevia.entity.business.user.UserMsgKjb;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjbBean;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A message page's answer: this week's messages, then the earlier ones, listed by their topic (forum box) or
 * notice (system); none shows the empty picture.
 */
class MsgListHandler extends ServerHandler {
    final UserMsgFragment fragment;

    MsgListHandler(UserMsgFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Joins this week's list before the earlier one into a new list, skipping a null side; a week
     * of 2 and an earlier list of 3 give 5 rows, rows 0 and 1 from the week.
     */
    static <T> List<T> rows(List<T> week, List<T> more) {
        List<T> rows = new ArrayList<T>();
        if (week != null) {
            rows.addAll(week);
        }
        if (more != null) {
            rows.addAll(more);
        }
        return rows;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        // An answer of neither type leaves titles empty, so the empty picture shows.
        Object res = response.getSerializable(ResponseCons.RESINFO);
        List<String> titles = new ArrayList<String>();
        if (res instanceof UserMsgKjb) {
            fragment.kjb = (UserMsgKjb) res;
            fragment.kjbWeekList = fragment.kjb.getWeekList();
            fragment.kjbMoreList = fragment.kjb.getMoreList();
            for (UserMsgKjbBean bean : rows(fragment.kjbWeekList, fragment.kjbMoreList)) {
                titles.add(bean.getTopic());
            }
        } else if (res instanceof UserMsgSys) {
            fragment.sys = (UserMsgSys) res;
            fragment.sysWeekList = fragment.sys.getWeekList();
            fragment.sysMoreList = fragment.sys.getMoreList();
            for (UserMsgSysBean bean : rows(fragment.sysWeekList, fragment.sysMoreList)) {
                titles.add(bean.getNotice());
            }
        }
        show(titles);
    }

    @Override
    public void onFail(String errMsg) {
        // A failure lists nothing, which shows the empty picture.
        show(new ArrayList<String>());
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }

    private void show(List<String> titles) {
        fragment.proF();
        // proF runs first; a fragment no longer attached has no context for the adapter, so
        // showing stops there.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.lv.stopRefreshDelayed();
        fragment.lv.setAdapter(new ArrayAdapter<String>(fragment.getActivity(),
                android.R.layout.simple_list_item_1, titles));
        fragment.noData.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.initView();
    }
}
