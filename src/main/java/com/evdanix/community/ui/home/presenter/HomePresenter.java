/*
 * Connects the home screen view to HomeModel: it starts model loads and cache reads, and turns
 * each result into HomeView calls such as page data, count states, refresh or progress indicators,
 * and toasts. It also manages whether the community is locked or closing. syncSystemTimeDifference
 * saves the device-minus-server time offset, and the lock and close checks subtract that offset to
 * compare lock times against server time. The lock state is held both in memory (lockState) and in
 * preferences keyed by the class bbs id, so updateCommunityLock should run before
 * isCommunityLocked can reflect a fresh lock time.
 */
package com.evdanix.community.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.community.R;
import com.evdanix.community.entity.ADBean;
import com.evdanix.community.entity.ChildsbbsInfoBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.community.ui.base.presenter.ErrorPresenter;
import com.evdanix.community.ui.home.model.HomeModel;
import com.evdanix.community.ui.home.view.HomeView;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePresenter extends ErrorPresenter {
    private HomeView homeView;
    private Context context;
    private HomeModel model;
    /**
     * While this is 0, isCommunityLocked reads preferences; updateCommunityLock sets it to 1 or 2
     * for the rest of this presenter's life.
     */
    int lockState = 0;//社区状态 0为查询本地，1为标记为开启，2为标记为关闭
    /**
     * Together with classType, this only builds the preference key that records whether the close
     * banner was shown.
     */
    int userType = 0;//用户类型
    int classType = 0;//班级类型

    /**
     * Each presenter creates its own HomeModel, so the ids recorded by loads exist only for this
     * presenter instance.
     */
    public HomePresenter(HomeView view, Context context) {
        super(view);
        this.homeView = view;
        this.context = context;
        model = new HomeModel(context);
    }

    public void checkCloseCommunity(long lockTime) {
        // Server time is adjusted by the stored time difference, which syncSystemTimeDifference
        // saves as device time minus server time.
        long localTime = ServerTimeHelper.getServerTime() - PreferenceUtils.getLong2(context,"systemTimeDifference",0);
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, one week. The banner is considered when the
        // lock time is at most a week away or already past; for example, a lock 3 days ahead
        // passes this check.
        long lockTime1 = localTime + 7 * 24 * 60 * 60 * 1000L;
        if (lockTime1 >= lockTime) {
            // The banner is shown only when the stored flag is empty or not "true", and the flag
            // is saved as "true" before showing it, so each key shows the banner at most once.
            if (TextUtils.isEmpty(PreferenceUtils.getString2(context, userType+"showcloseCommunity"+classType, ""))
                    || !PreferenceUtils.getString2(context, userType+"showcloseCommunity"+classType, "false").equals("true")) {
                PreferenceUtils.saveStringSync(context, userType+"showcloseCommunity"+classType, "true");
                Date date = new Date(lockTime);
                Calendar calender = Calendar.getInstance();
                calender.setTime(date);
                int year = calender.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so January becomes 1 here.
                int month = calender.get(Calendar.MONTH) + 1;
                int day = calender.get(Calendar.DAY_OF_MONTH);
                String content;
                // A lock time already behind the adjusted time uses the "over" text; one still
                // ahead uses the normal closing text.
                if (localTime > lockTime) {
                    content = context.getString(R.string.community_closecommunity_content_over);
                } else {
                    content = context.getString(R.string.community_closecommunity_content);
                }
                homeView.showBannerInfo(year, month, day, content);
            }
        }
    }

    //获取广告
    public void loadAd(int source, long _type, long skuId) {
        // The ad type is fixed at 1, and this method's _type argument is passed in the bbsId
        // position of requestAd.
        model.requestAd(source, 1, _type, skuId, new MVPModelCallbacks<ADBean>() {
            @Override
            public void onSuccess(ADBean model) {
                homeView.showAd(model);
            }

            // Ad failures are silently ignored, so the view simply shows no ad.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel exception) {

            }
        });
    }

    public long getClassBbsId() {
       return model.getClassBbsId();
    }

    //获取子论坛
    public void showChildsBbs(long bbsId) {
        // The argument fills the sku part of the child forum cache key, and the read also changes
        // the model's current child forum id.
        homeView.showChildBbs(model.getChildsBbs(bbsId));
    }

    //获取班级
    public void showClassBbs(long userId,long classs) {
        // A cache hit also records the class id, which later child forum and topic cache reads
        // use.
        homeView.showClassBbs(model.getClassBbs2(userId,classs));
    }

    //获取首页帖子
    public void showHomeTopics(long childsBbsId) {
        List<HomePageTopicsBean> homePageTopics = model.getHomeTopics(childsBbsId);
        // Any non-null cached list, even an empty one, is shown as page mode 0 with count state 1.
        // With no cache, state 3 is shown only while offline, and online nothing happens, leaving
        // the network load to fill the page.
        if (homePageTopics!=null){
            homeView.showCount(1);
            homeView.showTopicsPage(homePageTopics,0);
        }else {
            if (!NetworkUtils2.isNetworkAvailable(context)){
                homeView.showCount(3);
            }
        }
    }

    //获取精华帖
    public void showTopTopics(long topicLastId) {
        // The argument fills the last part of the top topics key, after the current class and
        // child forum ids.
        homeView.showTopics(model.getTopTopics(topicLastId));
    }

    public long getChildsBbsId() {
        return model.getChildsBbsId();
    }

    //获取子论坛
    public void loadChildsBbs(int userId, long skuId, int classType, final int loadMode) {
        model.loadChildsBbs(userId, skuId, classType, new MVPModelCallbacks<List<ChildsbbsInfoBean>>() {
            @Override
            public void onSuccess(List<ChildsbbsInfoBean> model) {
                homeView.showChildBbsPage(model, loadMode);
            }

            @Override
            public void onError(Throwable e) {
                homeView.onError(e);
            }

            // Server-reported exceptions for child forums are dropped with no view feedback; only
            // transport errors reach onError.
            @Override
            public void onException(BaseModel exception) {

            }
        });
    }

    //获取班级
    public void loadClassBbs(long bbsId, long classBbsId, int offset, final int loadMode) {
        // The third argument is passed to the model as the class query's state parameter.
        model.loadClassBbs(bbsId, classBbsId, offset, new MVPModelCallbacks<ClassbbsInfoBean>() {
            @Override
            public void onSuccess(ClassbbsInfoBean model) {
                homeView.showClassBbsAt(model, loadMode);
            }

            @Override
            public void onError(Throwable e) {
                homeView.onError(e);
            }

            @Override
            public void onException(BaseModel exception) {
                // State -2 gets a fixed "community not enabled" toast, and any other state shows
                // the server's own stateInfo text.
                if (exception.getState() == -2) {
                    homeView.showToast("社区功能未开启");
                } else {
                    homeView.showToast(exception.getStateInfo());
                }
            }
        });
    }

    //获取首页帖子
    public void loadHomeTopics(long childsbbsId, int isMine, final long offset, long percount, int userId, final int loadMode) {
        model.loadHomeTopics(childsbbsId, isMine, offset, percount, userId, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> model) {
                List<HomePageTopicsBean> data = null;
                // A non-empty page sets count state 1 and stops the refresh indicator in mode 2,
                // or calls showProgress in mode 1, before being shown.
                if (model != null && model.size() > 0) {
                    homeView.showCount(1);
                    data = model;
                    if (loadMode == 2) {
                        homeView.setRefreshing(false);
                    } else if (loadMode == 1) {
                        homeView.showProgress();
                    }
                } else {
                    // For an empty or null page, modes 2 and 1 return without calling
                    // showTopicsPage, so the list already on screen stays; any other mode falls
                    // through and shows an empty list.
                    if (loadMode == 2) {
                        homeView.setRefreshing(true);
                        return;
                    } else if (loadMode == 1) {
                        homeView.showProgress();
                        return;
                    } else {
                        HomePresenter.this.model.cache.remove(offset + "childsBbs" + percount);
                        // Count state 2 is set, and an empty list replaces null so that
                        // showTopicsPage always receives a list.
                        homeView.showCount(2);
                        data = new ArrayList<>();
                    }
                }
                homeView.showTopicsPage(data, loadMode);
            }

            @Override
            public void onError(Throwable e) {
                homeView.onError(e);
            }

            @Override
            public void onException(BaseModel exception) {
                // A server exception still sets count state 1 and resets the indicator for modes 2
                // and 1, but no page is delivered.
                homeView.showCount(1);
                if (loadMode == 2) {
                    homeView.setRefreshing(false);
                } else if (loadMode == 1) {
                    homeView.showProgress();
                }
            }
        });
    }

    public long getTopicsLastId() {
        return model.getTopicsLastId();
    }

    //获取公告
    public void loadNotice(int loadMode, long page, long pageSize, final long noticeId) {
        model.loadNotice(loadMode, page, pageSize, noticeId, new MVPModelCallbacks<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean model) {
                // Only a non-null notice hides the progress indicator, and null results leave it
                // showing.
                if (model != null) {
                    homeView.hideProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                homeView.onError(e);
            }

            @Override
            public void onException(BaseModel exception) {

            }
        });
    }

    public long getNoticeId() {
        return model.getNoticeId();
    }

    public long getSkuId() {
        return model.getSkuId();
    }

    /**
     * 网络时间与本地手机时间的差值，用于判断社区封号时间
     */
    public void syncSystemTimeDifference() {
        // The offset is stored only on success, so until a sync succeeds the lock checks use a
        // difference of 0.
        ReuseCoreApi.getSystemTime(new MVPModelCallbacks<TimestampEntity>() {
            @Override
            public void onSuccess(TimestampEntity model) {
                if (model != null) {//保存同步时时间差
                    // The time difference is device time minus server time in milliseconds, and
                    // the lock checks subtract it to rebuild server time.
                    PreferenceUtils.saveLongSync(context,"systemTimeDifference",System.currentTimeMillis() - model.getTimestamp());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel exception) {

            }
        });
    }

    /**
     * 得到更多加精贴
     */
    public void loadTopics(long skuId, long page, long percount, int _type) {
        // loadHomePageTopics comes from the HomePageTopicsModel superclass, and its list goes to
        // the same showTopics view call used for cached top topics.
        model.loadHomePageTopics(skuId, page, percount, _type, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> model) {
                homeView.showTopics(model);
            }

            @Override
            public void onError(Throwable e) {
                homeView.onError(e);
            }

            @Override
            public void onException(BaseModel exception) {

            }
        });
    }

    /**
     * 获取本地判断社区是否封号的标志
     */
    public boolean isCommunityLocked() {
        // The stored flag is keyed by the current class bbs id, for example "communityLock12", and
        // defaults to unlocked when absent.
        if (lockState==0){//读取缓存
            return PreferenceUtils.getBoolean2(context, "communityLock"+getClassBbsId(), false);
        }else if (lockState==1){//标记为开启
            return false;
        }else if (lockState==2){//标记为关闭
            return true;
        }
        return false;
    }

    /**
     * 根据封号时间记录社区是否封号
     */
    public void updateCommunityLock(long lockTime) {
        // Subtracting the device-minus-server offset from device time gives server time.
        long localTime = System.currentTimeMillis() - PreferenceUtils.getLong2(context, "systemTimeDifference", 0L);
        // Equality counts as open; for example, a lock time equal to the adjusted time marks state
        // 1 and stores false. The flag is written under the current class bbs id, so it should be
        // set after the class load.
        if (localTime <= lockTime)  {
            lockState = 1;
            PreferenceUtils.saveBooleanSync(context, "communityLock" + getClassBbsId(), false);
        } else {
            lockState = 2;
            PreferenceUtils.saveBooleanSync(context, "communityLock" + getClassBbsId(), true);
        }
    }

    public void submitPost(long bbsId, int articleId, long vipClassId, long skuId) {
        // All three callbacks are empty, so neither the reply nor any failure reaches the view.
        model.postContent(bbsId, articleId, vipClassId, skuId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel exception) {

            }
        });
    }
}
