/*
 * Order list screen. onCreate shows the loading view, sets the title, requests the current user's
 * purchases through CourseApi.getPayList and then checks the network. The server result is
 * delivered to PayListHandler. When offline, the list and progress are hidden and the no-network
 * image is shown instead.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.PayList;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的订单（已购买产品）
 */
@ContentView(R.layout.lorlevia_activity_user_pay_list)
public class UserPayList extends Activity {

    Context context;
    @ViewInject(R.id.title_com_tv)
    private TextView titleTv;

    @ViewInject(R.id.live_user_paylist)
    XListView listView;
    PayListAdapter adapter;
    ArrayList<PayList> payList = new ArrayList<PayList>();

    @ViewInject(R.id.progressBar_paylist)
    private DuiaLogoProgress progressBar;//加载View
    @ViewInject(R.id.frag_main_no_http_pay_list)
    private ImageView noDataImg; //无网络时显示
    private Handler serverHandler = new PayListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Runs right after inject, so the loading view is visible before the request starts.
        this.showProgress();
        context = this;
        setTitleText();
        // The request is sent even when offline; the network check that follows only swaps the
        // screen to the no-network image.
        requestPayList();
        checkNetwork();
    }

    private void checkNetwork() {
        if (!AppUtils.isNetworkAvailable()) {
            noDataImg.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Public pair that toggles only the loading view; the list's visibility is unchanged.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_com_iv)
    public void back(View v) {
        finish();
    }

    public void setTitleText() {
        titleTv.setText("我的订单");
    }

    public void requestPayList() {
        // Requires a logged-in user.
        int user_id = LorleVia.getInstance().queryCurrentUser().getId();
        CourseApi api = new CourseApi();
        api.getPayList(user_id, serverHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserPayList");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserPayList");
        MobclickAgent.onResume(this);
    }

}
