/*
 * Shows the daily practice screen. On creation or on a new launch intent, it first records which
 * app group it was opened for. It then loads the views, wires the listeners and asks ApiClient for
 * the practice list, but only if a user row exists in the local database. Replies arrive on
 * uiHandler, and the list request reads the shared paging fields pageIndex and pageSize. If the
 * device is offline at setup, a no-network layer is shown and a repeating timer task starts.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.adapter.PracticeAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.entity.UserResult;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.view.EveryPracticeListView;
import com.evdanix.kj.kjb.view.XListViewListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每日一练
 */
public class CallWarFirstActivity extends Activity implements View.OnClickListener, XListViewListener {
    private TextView titleView, rightTitleView;
    ImageView backButton;
    EveryPracticeListView listView;
    private LayoutInflater inflater;
    PracticeAdapter adapter;
    View progressBar, lineView;
    FrameLayout listBackground;
    View footView;
    Intent dataIntent, rankingIntent;
    int state = 0;
    Context context = this;
    UserResult userResult = null;
    int counter = 0, groupId = 1;
    Timer retryTimer;
    TimerTask retryTask;
    List<EveryPraticeCallWarFirst> firstList, secondList;
    LinearLayout netLayout;
    private View noNetView;
    private Intent launchIntent;

    /**
     * Maps the group id to an app name and stores it with alone set to true; only ids 1, 2 and 5
     * are mapped, so any other id stores nothing.
     */
    private void saveAppType(int groupId) {
        if (groupId == 1) {
            saveVersionInfo("会计证帮", groupId, true);
        } else if (groupId == 2) {
            saveVersionInfo("会计职称帮", groupId, true);
        } else if (groupId == 5) {
            saveVersionInfo("在职会计帮", groupId, true);
        }
    }

    /**
     * 保存应用程序的版本信息
     */
    private void saveVersionInfo(String app_name, int app_type, boolean alone) {
        // A fresh VersionInfo is built from the three arguments on every call; saveAppType is its
        // caller in this class.
        VersionInfo info = new VersionInfo();
        info.setApp_name(app_name);
        info.setApp_type(app_type);
        info.setAlone(alone);
        AppSession.setVersionInfo(info);
    }

    @SuppressWarnings("deprecation")
    final void showShareDialog(String title, String content) {
        // The share SDK is initialised on every call, before the share builder is created.
        ShareSDK.initSDK(this);
        final OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享时Notification的图标和文字
        oks.setNotification(DrawableRes.ic_launcher, getString(StringRes.app_name));
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("【每日一练】");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("http://img.example/images/mobile/share_img.png");
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("最大最好的移动会计论坛");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("示例网 - 会计帮");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");

        // The same bitmap serves as both logo arguments of the custom share entry, which is
        // labelled with the app name.
        Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), DrawableRes.app_logo_share);
        String labels = getResources().getString(StringRes.app_name);
        // The dialog title set above is fixed, so the title argument only reaches this callback,
        // together with content.
        View.OnClickListener listeners = new ShareCallback(CallWarFirstActivity.this, title, content);
        oks.setCustomerLogo(enableLogo, enableLogo, labels, listeners);
        oks.show(CallWarFirstActivity.this);
    }

    private void initData() {
        // Reads the current intent, so after onNewIntent calls setIntent the new groupId extra is
        // used; a missing extra gives group 1.
        launchIntent = getIntent();
        groupId = launchIntent.getIntExtra("groupId", 1);
        // Changes the stored app type only when version info already exists and differs; with no
        // stored info nothing is saved.
        if (AppSession.getVersionInfo()!=null&&groupId != AppSession.getVersionInfo().getApp_type()) {
            saveAppType(groupId);
        }
        int userId = 0;
        try {
            // The first User row decides the path; an empty table or a DbException leaves userId
            // at 0.
            User user = DB.getDB().findFirst(Selector.from(User.class));
            if (user != null) {
                userId = user.getId();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (userId != 0) {
            // initViews must come before bindListeners, which dereferences the views and footer
            // that initViews assigns.
            initViews();
            bindListeners();
            requestList(false);
            loadTopicDetail();
        } else {
            // With no local user row, handleNoUser runs only when the session user id is also 0;
            // otherwise no layout is set at all.
            if (AppSession.getUserId() == 0) {
                DateUtils.handleNoUser();
            }
        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        // Runs on every initData pass, including from onNewIntent, so both lists are replaced by
        // new empty ones.
        this.setContentView(LayoutRes.kjb_activity_callwarfirst);
        progressBar = (ProgressBar) findViewById(IdRes.progresscw);
        titleView = (TextView) findViewById(IdRes.bar_title);
        rightTitleView = (TextView) findViewById(IdRes.bar_right);
        listBackground = (FrameLayout) findViewById(IdRes.cwlist_tmbg3);
        listView = (EveryPracticeListView) findViewById(IdRes.cw_first_listview);
        firstList = new ArrayList<EveryPraticeCallWarFirst>();
        secondList = new ArrayList<EveryPraticeCallWarFirst>();
        netLayout = (LinearLayout) findViewById(IdRes.net_cwf);
        footView = inflater.from(CallWarFirstActivity.this).inflate(LayoutRes.kjb_listview_every_foot, null);
        noNetView = (ImageView) findViewById(IdRes.cw_nonet);
        lineView = (ImageView) findViewById(IdRes.cw_first_line);
        backButton = (ImageView) findViewById(IdRes.bar_back);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 请求列表
     */
    public void requestList(boolean isPage) {
        // isPage is false for the first load and true for refresh; pageIndex and pageSize come
        // from the fields below.
        new ApiClient().getPracticeList(isPage, groupId, AppSession.getUserId(), pageIndex, pageSize, uiHandler);
    }

    /**
     * 绑定点击监听器
     */
    public void bindListeners() {
        this.listView.setXListViewListener(this);
        titleView.setText("每日一练");
        rightTitleView.setText("排行榜");
        rightTitleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The network is checked once at bind time; if offline, a daemon timer runs RetryTimerTask
        // every second after a one-second delay.
        if (!DateUtils.isNetworkAvailable(this)) {
            showNoNetViews();
            retryTask = new RetryTimerTask(CallWarFirstActivity.this);
            retryTimer = new Timer(true);
            retryTimer.schedule(retryTask, 1000, 1000);
        }
        footView.setOnClickListener(new HeaderClickListener(this));
    }

    public void showNoNetViews() {
        // No method in this class hides these two views again.
        listBackground.setVisibility(View.VISIBLE);
        netLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 with 7 items is the starting state, read by requestList and restored by onRefresh.
     */
    private int pageIndex = 1, pageSize = 7;

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging to page 1 of 7 items, then requests with isPage true.
        pageIndex = 1;
        pageSize = 7;
        requestList(true);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Created with the activity, before onCreate, so it already exists when requestList first
     * passes it to ApiClient.
     */
    Handler uiHandler = new CallWarHandler(this);

    public void loadTopicDetail() {
        // Sends a request only when firstList already holds entries, using the first entry's id
        // and the session user id.
        if (firstList != null && firstList.size() > 0) {
            new ApiClient().getTopicDetail(AppSession.getUserId(), firstList.get(0).getId(),
                    uiHandler);
        }
    }

	@Override
	public void onClick(View v) {
		// The right-hand title opens RankingActivity; the back arrow finishes this activity.
		if (v.getId() == IdRes.bar_right) {
			this.rankingIntent = new Intent(CallWarFirstActivity.this,
					RankingActivity.class);
			startActivity(rankingIntent);
		}
		if (v.getId() == IdRes.bar_back) {
			finish();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化AppSession
        AppSession.init(getApplicationContext());
        // AppSession is initialised first because initData reads version info and the user id from
        // it.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the original intent and its
        // groupId.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends page tracking under the same page name that onResume starts, keeping the two calls
        // paired.
        MobclickAgent.onPageEnd(getResources().getString(StringRes.every_first));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(StringRes.every_first));
        MobclickAgent.onResume(this);
    }
}
