/*
 * One page of the message pager. Its "position" argument decides which message type it loads and
 * which item-click listener it gets. initBusiness asks CourseApi.getMessages for page 1, up to 100
 * items, with results sent to MsgListHandler. Pull-to-refresh repeats that request, and load-more
 * does nothing. The progress view is shown when the view is created, and proF hides it.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjb;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjbBean;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.view.XListView;
import com.evdanix.lorlevia.view.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的消息列表
 */
public class UserMsgFragment extends Fragment implements XListViewListener {

    Context ctx;
    @ViewInject(R.id.live_public_listview)   XListView lv;
    int tag;
    int tagKjb;
    List<UserMsgKjbBean> kjbMoreList;
    List<UserMsgKjbBean> kjbWeekList;
    List<UserMsgSysBean> sysMoreList;
    List<UserMsgSysBean> sysWeekList;
    UserMsgKjb kjb = null;
    UserMsgSys sys = null;
    int position;
    @ViewInject(R.id.progressBar_msg) private DuiaLogoProgress progress;
    @ViewInject(R.id.user_msg_open_no) ImageView noData;
    private Handler serverHandler = new MsgListHandler(this);
    /**
     * Keeps position in the arguments Bundle so the fragment can rebuild it after recreation
     * through onCreate.
     */
    public static UserMsgFragment newInstance(int position) {
        UserMsgFragment pageFragment = new UserMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Temporary context; onCreateView replaces it with the inflater's context.
        this.ctx = this.getActivity().getApplicationContext();
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lorlevia_fragment_msg, container, false);
        ViewUtils.inject(this, v);
        // pro needs the injected progress view, so it comes after inject.
        pro();
        ctx = inflater.getContext();
        initBusiness();
        return v;
    }


    private void initBusiness() {
        int type = 0;
        // Maps page to message type: position 0 gives 1, position 1 gives 2, and any other
        // position falls back to 1 (for example position 2 loads type 1).
        if (position == 0) {
            type = 1;
        } else if (1 == position) {
            type = 2;
        } else {
            type = 1;
        }
        Users user = LorleVia.getInstance().queryCurrentUser();
        int userId = user.getId();
        int current = 1;
        // Always page 1 with a limit of 100; since onLoadMore is empty, messages beyond the first
        // 100 are never requested.
        int limit = 100;
        int msgType = type;
        CourseApi api = new CourseApi();
        api.getMessages(userId,current, limit,  msgType, serverHandler);
    }



    /**
     * 为列表设置点击和刷新监听
     */
    final void initView() {
        // Only positions 0 and 1 get an item-click listener; every position gets the refresh
        // listener.
        if (position == 0) {//课件宝典消息箱
            lv.setOnItemClickListener(new FirstTabItemClickListener(this));
        } else if (1 == position) {//系统消息
            lv.setOnItemClickListener(new SecondTabItemClickListener(this));
        }
        lv.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh simply re-sends the same first-page request.
        this.initBusiness();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserMsgFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserMsgFragment");
    }
    public void pro() {
        progress.setVisibility(View.VISIBLE);
    }
    public void proF() {
        progress.setVisibility(View.GONE);
    }

}
