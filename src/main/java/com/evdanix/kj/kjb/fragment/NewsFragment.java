/*
 * Shows one tab of topics loaded from the server a page at a time, with pull-to-refresh and
 * pull-to-load-more. The XListView calls onRefresh and onLoadMore, which set pageIndex and then
 * call getData. getData asks ApiClient for the topic list, and the reply goes to serverHandler1.
 * initLvAdapter moves topics marked top into valuesBufTop and binds the rest through an
 * AdapterWrapper. onCreate reads the tab index and gangs type from the arguments and loads
 * categories and child categories from the local DB. If no child categories are stored, it
 * requests them from the server. onResume and onPause report analytics page start and end.
 */
package com.evdanix.kj.kjb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.adapter.AdapterWrapper;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.CategorySon;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.ui.KjbMainActivity;
import com.evdanix.qbank.question_bank.view.XListView;
import com.evdanix.qbank.question_bank.view.XListViewListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 新闻fragment
 *
 */
public class NewsFragment extends Fragment implements XListViewListener {
    public static final String TAG = NewsFragment.class.getSimpleName();
    private static final String ARG_POSITION = "position";
    /**
     * Static, so every NewsFragment instance shares it, and the last setSy call replaces any
     * earlier callback.
     */
    public static SyCallback mSy; // 接口
    Activity act;
    BitmapUtils bits;
    private BitmapDisplayConfig bigPicDisplayConfig;
    NewsAdapter adapter;
    XListView lv;
    List<Topic> values = new ArrayList<Topic>();// 数据显示
    List<Category> cates;
    List<CategorySon> cateSons;
    int categoryId;// 帖子类型   新帖子0   新回复1  热门2   我的3
    int gangsType;
    ArrayList<Topic> valuesBufTop = new ArrayList<Topic>(); // 存放置顶帖子
    ArrayList<Topic> valuesBufTopBuf = new ArrayList<Topic>();
    List<Topic> sendsData = new ArrayList<Topic>();
    List<Topic> valuesBufAdap;
    /**
     * One-based page number. onRefresh resets it to 1, and onLoadMore moves it forward from the
     * loaded item count.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server, also used by onLoad as the threshold for enabling load-more.
     */
    int pageSize = 20;
    Animation animation;
    private ProgressBar progressBar;
    int listNityfyNum = 0;
    int toastNum = 0;
    ImageView img;

    private int refNum = 0;

    public int moreTopBtNum = 0;

    public int moreTopNum = 0;

    View animView;
    List<LinearLayout> hideViews = new ArrayList<LinearLayout>();

    /**
     * 播放器
     */
    private MediaPlayer media;
    /**
     * 播放状态
     */
    private static boolean playState = false;
    private int nowPosition = -1;
    /**
     * 等待进度条是否显示
     */
    public static int isProBarShow = 0;
    private Timer timer;

    public NewsFragment() {

    }

    Handler prevHandler;

    /**
     * Receives the topic-list replies from both request branches in getData.
     */
    private Handler serverHandler1 = new TopicListHandler(NewsFragment.this);

    /**
     * Stores the handler that getData notifies with message 2; newInstance builds fragments
     * through this constructor.
     */
    @SuppressLint("ValidFragment")
    public NewsFragment(Handler prevHandler) {
        this.prevHandler = prevHandler;
    }

    /**
     * Receives the child-category reply requested in onCreate when the local DB has none.
     */
    Handler serverHandler = new NewsHandler(this);

    public static void setSy(SyCallback sy) {
        mSy = sy;
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Message 2 goes out once and then isProBarShow is set, so later refreshes and page loads
        // do not send it again.
        if (isProBarShow == 0) {
            prevHandler.sendEmptyMessage(2);
            isProBarShow = 1;
        }
        // 当isPerson = 1的时候，接口即为访问自己发的帖子列表
        if (KjbMainActivity.isPerson == 1) {
            new ApiClient().getTopicList(KjbMainActivity.userIdMe,
                    AppSession.getAppInfo().getApp_type(), categoryId,
                    4, pageSize, pageIndex, serverHandler1); // 动态数据
        } else {
            int userType=AppSession.getUserType();
            new ApiClient().getTopicList(AppSession.getUserId(),
                    AppSession.getAppInfo().getApp_type(), categoryId,
                    userType, pageSize, pageIndex, serverHandler1); // 动态数据
        }
    }

    /**
     * Label used for the analytics page start and end; onResume and onPause both prefix
     * "Tab页:", so the two names match.
     */
    private String getTabStr() {
        // The default means any categoryId outside 0 to 3 is labelled the same as tab 0.
        String tabTitle = "新帖子";
        switch (categoryId) {
            case 0:
                tabTitle = "新帖子";
                break;
            case 1:
                tabTitle = "新回复";
                break;
            case 2:
                tabTitle = "热门";
                break;
            case 3:
                tabTitle = "我的";
                break;
        }
        return tabTitle;
    }

    /**
     * 为适配器赋值
     */
    final void initLvAdapter() {
        // With no topics, the list keeps whatever adapter it already had.
        if (values != null && values.size() > 0) {
            // On tab 0 no topics are moved to the pinned buffer. On other tabs each topic with top
            // == 1 is appended to valuesBufTop.
            if (categoryId != 0) {
                for (Topic t : values) {
                    if (t.getTop() == 1) {
                        valuesBufTop.add(t);
                    }
                }
            }
            if (valuesBufTop != null) {
                // removeAll drops every element of values that equals an entry in valuesBufTop,
                // including entries kept from earlier calls.
                values.removeAll(valuesBufTop);
            }
            // The cast needs values to be an ArrayList at runtime, as the field initializer makes
            // it; any other List type would throw ClassCastException.
            adapter = new NewsAdapter(NewsFragment.this, act,
                    (ArrayList<Topic>) values);
            AdapterWrapper adapterWrapper = new AdapterWrapper(adapter);
            // The wrapper is given the list view before it becomes the list's adapter.
            adapterWrapper.setListView(lv);
            lv.setAdapter(adapterWrapper);
        }
    }

    /**
     * position is read back as categoryId (the tab) and gangsType from the arguments bundle in
     * onCreate.
     */
    public static NewsFragment newInstance(int position, int gangsType,
                                           Handler prevHandler) {
        NewsFragment f = new NewsFragment(prevHandler);
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt("gangs_type", gangsType);
        f.setArguments(b);
        return f;
    }

    /**
     * 停止刷新
     */
    final void onLoad() {
        if (lv != null) {
            // A list shorter than one page disables pull-to-load. For example, 15 items against
            // pageSize 20 turns it off, while 20 or 40 items keep it on.
            if (values != null && values.size() < pageSize) {
                lv.setPullLoadEnable(false);
            } else {
                lv.setPullLoadEnable(true);
            }
            lv.stopRefresh();
            lv.stopLoadMore();
            lv.setRefreshTime(FileUtils.getCurrentTime());
        }
    }

    final void showCry() {
        if (img != null) {
            // The cry image can appear only for user type 4, and then only when the list is empty;
            // every other user type hides it.
            if (AppSession.getUserType() != 4) {
                img.setVisibility(View.GONE);
            } else if (values.size() == 0) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 若为我的，显示登录按钮
     */
    final void showLogin() {
        // Only the "my" tab (3) with no logged-in user (id 0) goes to DateUtils.handleNoUser.
        if (categoryId == 3) {
            if (AppSession.getUserId() == 0) {
                DateUtils.handleNoUser();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        bits = new BitmapUtils(act);
        bigPicDisplayConfig = new BitmapDisplayConfig();
        // RGB_565 stores two bytes per pixel with no alpha, and bitmaps are capped at the screen
        // size.
        bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils
                .getScreenSize(act));
        categoryId = getArguments().getInt(ARG_POSITION);
        gangsType = getArguments().getInt("gangs_type");
        values.clear();
        timer = new Timer();
        try {
            // Both queries filter on the current app type as groupId. A DbException is printed and
            // swallowed, so cates and cateSons stay null if the first query fails.
            cates = DB
                    .getDB()
                    .findAll(
                            Selector
                                    .from(Category.class)
                                    .where("groupId", "=",
                                            AppSession.getAppInfo()
                                                    .getApp_type()));
            cateSons = DB
                    .getDB()
                    .findAll(
                            Selector
                                    .from(CategorySon.class)
                                    .where("groupId", "=",
                                            AppSession.getAppInfo()
                                                    .getApp_type()));
            // When no child categories are stored locally, the category named by the text_qiuzhu
            // string in the same group is looked up. Its id is then used to fetch children from
            // the server into serverHandler.
            if (cateSons == null || cateSons.size() == 0) {
                Category s = DB
                        .getDB()
                        .findFirst(
                                Selector
                                        .from(Category.class)
                                        .where("category", "=",
                                                getResources().getString(
                                                        StringRes.text_qiuzhu))
                                        .and("groupId", "=",
                                                AppSession.getAppInfo()
                                                        .getApp_type()));
                if (s != null) {
                    new ApiClient().getCategorySons(
                            s.getId(), serverHandler);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                LayoutRes.kjb_news_list, container, false);
        lv = (XListView) view.findViewById(IdRes.news_lv);
        lv.setHideM(new HideMoreListener(this));
        progressBar = (ProgressBar) view.findViewById(IdRes.progressBarRef);
        lv.setOnItemClickListener(new ItemClickListener(this));
        lv.setXListViewListener(this);
        // categoryId is read again here, and each time the view is created onRefresh starts a
        // fresh load of page 1.
        categoryId = getArguments().getInt(ARG_POSITION);
        onRefresh();
        // With xUtils' PauseOnScrollListener(bitmapUtils, pauseOnScroll, pauseOnFling), image
        // loading keeps going during a normal scroll and pauses only during a fling.
        lv.setOnScrollListener(new PauseOnScrollListener(bits, false, true));
        img = (ImageView) view.findViewById(IdRes.cry);
        return view;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (values != null) {
            values.clear();
        }
        if (hideViews != null) {
            hideViews.clear();
        }
        if (sendsData != null) {
            sendsData.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the loaded count with integer division, and it never moves
        // backward. For example, 45 items gives 45/20+1 = 3; if pageIndex was already 3 it becomes
        // 4, and if it was 5 it stays 5.
        int tempIndex = pageIndex;
        pageIndex = values.size() / pageSize + 1;
        if (tempIndex == pageIndex) {
            pageIndex = pageIndex + 1;
        }
        if (tempIndex > pageIndex) {
            pageIndex = tempIndex;
        }
        LogUtils.e("index--------------" + pageIndex);
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same "Tab页:" label as onResume, so the start and end events pair up.
        MobclickAgent.onPageEnd("Tab页:" + getTabStr());
        // playState is static, so clearing it here affects every instance, whether or not the
        // player was playing.
        if (media != null) {
            if (media.isPlaying()) {
                media.stop();
                playState = false;
            } else {
                playState = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh resets paging and the "more top" counter, clears hidden views and rebuilds the
        // image loader and its display config before requesting page 1.
        pageIndex = 1;
        moreTopBtNum = 0;
        hideViews.clear();
        bits = new BitmapUtils(act);
        bigPicDisplayConfig = new BitmapDisplayConfig();
        bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils
                .getScreenSize(act));
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Tab页:" + getTabStr());
    }
}
