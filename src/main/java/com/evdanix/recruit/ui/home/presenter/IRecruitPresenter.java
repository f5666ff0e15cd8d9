/*
 * Presenter for the recruitment home screen: it passes data requests to an IRecruitModel built in
 * the constructor and gets the results back through the DataCallBack and RecruitListCallBack
 * methods, which switch on a flag code to choose the view method to call. Every callback checks
 * the view first, because removeView clears it and any response that arrives later must be
 * dropped. The allPage field carries the page count from a list response to the load-more handling
 * in the no-data and no-network paths. Some methods act directly: the job selector request, the
 * demand selector lists, the web page jump and the styled offer text.
 */
package com.evdanix.recruit.ui.home.presenter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.contract.RecruitListCallBack;
import com.evdanix.recruit.ui.home.model.IRecruitModel;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.unique_id.DuiaUniqueID;

import java.util.ArrayList;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;

public class IRecruitPresenter implements DataCallBack, RecruitListCallBack {
    /**
     * Used as the no-tip period when postFastRecruitNotip receives flag 30.
     */
    private final long MonthSeconds = 2592000;//86400*30
    private IRecruitContract.Model model;
    private IRecruitContract.View view;
    /**
     * Total page count of the current list. It is reset to 1 on each cache load, replaced by the
     * value in each successful list response, then passed to cancelLoadMore.
     */
    private int allPage;

    /**
     * Plays scale keyframes 1, 1.2, 0.8, 0.2 on both axes at once, so the view briefly grows and
     * then shrinks to a fifth of its size. Both animators use their default duration, and the view
     * keeps scale 0.2 after they end.
     */
    public static void startZoomInAnimation(View v){
        ObjectAnimator animator2 = ObjectAnimator.ofFloat( v,"scaleX", 1f,1.2f,0.8f,0.2f);
        ObjectAnimator animator3= ObjectAnimator.ofFloat(v,"scaleY", 1f,1.2f,0.8f,0.2f);
        animator2.start();
        animator3.start();
    }

    /**
     * Reverse of startZoomInAnimation: scales from 0.2 through 0.8 and 1.2 back to full size,
     * leaving the view at scale 1.
     */
    public static void startZoomOutAnimation(View v){
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v,"scaleX",  0.2f,0.8f,1.2f,1f);
        ObjectAnimator animator3= ObjectAnimator.ofFloat(v,"scaleY",  0.2f,0.8f,1.2f,1f);
        animator2.start();
        animator3.start();
    }

    /**
     * The model is built here, so each presenter has its own IRecruitModel and receives that
     * model's callbacks.
     */
    public IRecruitPresenter(IRecruitContract.View view) {
        this.view = view;
        this.model = new IRecruitModel();
    }

    /**
     * After this call every callback returns early instead of touching a released view.
     */
    public void removeView() {
        this.view = null;
    }

    public void getADByCache() {
        model.getADByCache(this);
    }

    public void getADByNet() {
        model.getADByNet(this);
    }

    public void getListByCache(long cityId, long industryId, long sectionId, int type,
                               int status, int currentPage, String titleOrSectionName) {
        // Resetting before the cached read keeps a stale count from an earlier query from reaching
        // cancelLoadMore if the cache returns no data.
        allPage = 1;
        model.getListByCache(cityId, industryId, sectionId, type, status, currentPage, titleOrSectionName, this);
    }

    public void getListByNet(final long cityId, final long industryId, final long sectionId,
                             final int type, final int status, final int currentPage, final String keyword) {
        model.getListByNet(cityId, industryId, sectionId, type, status, currentPage, keyword, this);
    }

    public void getNewestApp() {
        model.getNewestApp(UserInfoHelper.getUserId2(), this);
    }

    public void getNeedShowFastRecruitByNet() {
        model.getNeedShowFastRecruitByNet(UserInfoHelper.getUserId2(), this);
    }

    /**
     * The title badge count is requested only for a logged-in user. Otherwise no request is made
     * and resetTitleRightRed is never called.
     */
    public void getTitleRed() {
        if (UserInfoHelper.isLogin2()) model.getTitleRed(this);
    }

    /**
     * Flag 30 gives the full thirty-day period. Any other flag gives the seconds left until the
     * end of the current server day. For example, a server time 6 hours after day start gives
     * 86400 − 21600 = 64800 seconds. The server time is in milliseconds, so the elapsed part is
     * divided by 1000.
     */
    public void postFastRecruitNotip(int flagstate) {
        long seconds = MonthSeconds;
        if (flagstate != 30) {
            seconds = (24 * 60 * 60) - (ServerTimeHelper.getServerTime() -
                    DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime())) / 1000;
        }
        model.postFastRecruitNotipByNet(UserInfoHelper.getUserId2(), seconds);
    }

    public void praiseApp(int flagstate, long recruiId, int liked) {
        model.praiseApp(flagstate, recruiId, liked, UserInfoHelper.getUserId2(), this);
    }

    /**
     * Anonymous users get a device-keyed URL. For a logged-in user that URL is replaced entirely
     * by one from NewWapLoginUrlUtil, built with the device id.
     */
    public void jumpJobWords() {
        String url = ApiUrls.getZhaopinUrl() + "wap/g-p/jobWords?deviceId=" + DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        if (UserInfoHelper.isLogin2()) {
            WapLoginFree wapLoginFree = new WapLoginFree();
            wapLoginFree.setDeviceId(AppInfoHelper.getDeviceId2());
            url = NewWapLoginUrlUtil.getWapUrl("76", wapLoginFree);
        }
        Intent intent = new Intent(AppContext.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    /**
     * Builds the two demand selector lists from the MapJsonHelper data sets. Both lists are filled
     * only when both sources are non-null and non-empty. If either is missing, each list holds
     * just the leading entry added below.
     */
    public void getDemandList() {
        List<MapJsonEntity.Bean> workLenData = MapJsonHelper.getInstance().getDateList(12035);
        List<MapJsonEntity.Bean> diplomaData = MapJsonHelper.getInstance().getDateList(12034);
        List<SelectorDemandEntity> demandList = new ArrayList<>();
        List<SelectorDemandEntity> demandList1 = new ArrayList<>();
        if (workLenData != null && diplomaData != null && !workLenData.isEmpty() && !diplomaData.isEmpty()) {
            for (MapJsonEntity.Bean workLen : workLenData) {
                SelectorDemandEntity demandEntity = new SelectorDemandEntity();
                demandEntity.setId(workLen.getCode());
                demandEntity.setContent(workLen.getContent());
                demandList.add(demandEntity);
            }
            for (MapJsonEntity.Bean diploma : diplomaData) {
                SelectorDemandEntity demandEntity = new SelectorDemandEntity();
                demandEntity.setId(diploma.getCode());
                demandEntity.setContent(diploma.getContent());
                demandList1.add(demandEntity);
            }
        }
        // The id -1 entry goes in at index 0 of both lists and is marked selected, so each
        // selector always has at least one item and starts on it.
        demandList.add(0, new SelectorDemandEntity(-1, "全部", true));
        demandList1.add(0, new SelectorDemandEntity(-1, "全部", true));
        view.showDemandSelector(demandList, demandList1);
    }

    /**
     * The tag is captured and handed back unchanged to showJobSelector so the view knows which
     * selector asked. Both failure paths report the same error.
     */
    public void getJobListByNet(final int tag) {
        ReuseCoreApi.getJobListByNet(ServerTimeHelper.getServerTime(), new MVPModelCallbacks<List<SelectorJobEntity>>() {
            @Override
            public void onSuccess(List<SelectorJobEntity> data) {
                if(view==null)
                    return;
                view.showJobSelector(tag, data);
            }

            @Override
            public void onException(BaseModel noHttpError) {
                if(view==null)
                    return;
                view.showJobSelectorError();
            }

            @Override
            public void onError(Throwable e) {
                if(view==null)
                    return;
                view.showJobSelectorError();
            }
        }, true, false);
    }



    /**
     * For single-object responses, the flag code picks both the cast and the view method, and an
     * unknown flag is ignored. Each cast must match the type the model delivers for that flag, or
     * a ClassCastException follows.
     */
    @Override
    public void successCallBack(Object object, int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        switch (flagState) {
            case 11473158:
                RecruitNewestEntity response = (RecruitNewestEntity) object;
                view.restSpeechView(response);
                break;
            case 11473159://点赞返回的数据
                view.restSpeechGoodView((Integer) object);
                break;
            case 11473153://广告图
                List<RecruitAdEntity> data = (List<RecruitAdEntity>) object;
                // The ad list goes through the host's handleAD callback first, and only its result
                // is shown.
                data = RecruitHelper.getInstance().getCallBack().handleAD(data);
                view.resetAD(data);
                break;
            case 11473156:
                String response1 = (String) object;
                // A non-empty answer other than "true" hides the fast recruit prompt. An empty
                // answer or "true" shows it.
                if (CommonUtils2.isNotEmpty(response1) && !response1.equals("true")) {//非空
                    view.noFastZalteTraByNet();
                } else view.showFastZalteTra();
                break;
            case 11473155:
                view.resetTitleRightRed((Integer) object);
                break;
        }
    }

    @Override
    public void noDataCallBack(int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        switch (flagState) {
            case 11473158:
                view.restSpeechView(null);
                break;
            case 11473153://广告图
                // When isNeedEdu is set, an empty ad response leaves the current ads in place
                // instead of clearing them.
                if (!isNeedEdu)
                    view.resetAD(null);
                break;
        }
    }

    @Override
    public void noNetCallBack(int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        switch (flagState) {
            case 11473158:
                view.restSpeechView(null);
                break;
            // Without network the fast recruit prompt is still shown, the same as for an empty
            // answer.
            case 11473156:
                view.showFastZalteTra();
                break;
        }
    }

    @Override
    public void successCallBack(Object object, long cityId, long industryId, long sectionId, int type, int status,
                                int currentPage, int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        // Only this list flag is handled. The page count is stored before the empty check so the
        // no-data path, which also calls cancelLoadMore, sees the new value.
        if (flagState == 11473154) {
            RecruitListEntity response = (RecruitListEntity) object;
            allPage = response.getAllPage();
            // A null or empty page goes through the same handling as a no-data response.
            if (response.getData() == null || response.getData().size() <= 0) {
                noDataCallBack(cityId, industryId, sectionId, type, status, currentPage, flagState, isNeedEdu);
            } else {
                view.cancelLoadMore(currentPage, allPage, isNeedEdu);
                view.resetList(response.getData(), isNeedEdu);
            }
        }
    }

    @Override
    public void noDataCallBack(long cityId, long industryId, long sectionId, int type, int status, int currentPage, int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        // Load-more is closed first in every case. The judgeChoose result then decides between the
        // page-specific noList and the filtered noDate state.
        view.cancelLoadMore(currentPage, allPage, isNeedEdu);
        if (!view.judgeChoose(cityId, industryId, sectionId, type, status))//没有选择任何筛选默认暂无职位
            view.noList(currentPage);
        else
            view.noDate();
    }

    @Override
    public void noNetCallBack(long cityId, long industryId, long sectionId, int type, int status,
                              int currentPage, int flagState, boolean isNeedEdu) {
        if (view == null)
            return;
        // Load-more is closed with the stored page count and then the no-network state is shown,
        // whatever page failed.
        view.cancelLoadMore(currentPage, allPage, isNeedEdu);
        view.noNet();
    }

    /**
     * Colours only the name. The text is a two-character prefix, the name and the five-character
     * "offer" suffix, so the span runs from 2 to length − 5. For example, name "AB" gives length 9
     * and a span over indexes 2 to 4.
     */
    public void spannableString(TextView textView, String name) {
        String text = "喜获" + name + "offer";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.recruit_cl_speech_title)),
                2, text.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
