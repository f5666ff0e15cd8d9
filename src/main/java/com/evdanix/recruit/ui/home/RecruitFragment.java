/*
 * Drives a job-listing home screen with an ad block, a paged job list, a featured speech card and
 * filter bars for city, job and demand. It is the view side of IRecruitContract: IRecruitPresenter
 * does the fetching and calls back into resetList, resetAD, restSpeechView and the other contract
 * methods. The filter fields cityId, industryId, jobId, coms and sal, plus page, are the shared
 * state sent with every list request, and changeChoose resets paging and reloads whenever one of
 * them changes. City and job picks are kept in a SharedPreferences file through SpUtils. onResume
 * starts the first cache-then-network loads once per view and then runs the fast job-search prompt
 * logic, built on an online config switch, per-user 24-hour and monthly flags, a one-hour timer
 * and PuwManager's forbidShow/allowShow pairing.
 */
package com.evdanix.recruit.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.AldeVikEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.company.JoinCompanyActivity;
import com.evdanix.recruit.ui.demand.DemandSelectorPopupWindow;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.presenter.IRecruitPresenter;
import com.evdanix.recruit.ui.home.view.FastZalteTra;
import com.evdanix.recruit.ui.job.JobSelectorLayout;
import com.evdanix.recruit.ui.job.JobSelectorPopupWindow;
import com.evdanix.recruit.ui.job.OnSelectListener;
import com.evdanix.recruit.ui.recommend.JobRecommendActivity;
import com.evdanix.recruit.ui.records.SendRecordsActivity;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.PromptView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.facade.UserInfoHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.OnViewClickListener;

/**
 * Acts as the contract view, as both item-click callbacks handed twice to each RecruitAdapter, and
 * as the click handler for every view bound through BindingClickHelper; the presenter it uses is
 * created in initDataBeforeView, so any path that calls presenter needs that method to have run
 * first.
 */
public class RecruitFragment extends DFragment implements IRecruitContract.View, OnItemClickListener, BaseBanner.OnItemClickL, OnViewClickListener {
    /**
     * Request code for AddressSelectorActivity; onActivityResult applies a picked city only when
     * it comes back with this code.
     */
    public static final int CODE_REQUEST_ADDRESS = 10;//地址
    private View rl_recruit_title;
    private View iv_back;
    private ImageView iv_ask_down;
    private ImageView iv_job_down;
    /**
     * User id seen at the last check; onResume compares it with the current id to spot an account
     * switch and reset the per-user prompt state.
     */
    private long userId;

    @Override
    public void OnItemClick(int num, Object object, int type) {
        switch (type) {
            // Stores the server time as the close time, so isShowAd returns false for the next 24
            // hours, then drops slot 0 of adDates; the removal runs only while adList holds ads,
            // and adList becomes null, so a second close removes nothing.
            case 16716033://关闭广告
                SharedPrefsHelper.setRecruitCloseTime(activity, ServerTimeHelper.getServerTime());
                if (CommonUtils2.isNotEmpty(adList)) {
                    adList = null;
                    adDates.remove(0);
                    adAdapter.notifyDataSetChanged();
                }
                break;
            case 16716034://职位详情
                // The object is cast without a check, so this type code must come with an
                // AldeVikEntity whose SaId feeds the job detail URL.
                AldeVikEntity entity = (AldeVikEntity) object;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", RecruitUtils.jumpToJobDetail(entity.getSaId()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the target of a tapped ad, with position indexing adList as set by resetAD. Types 0, 1
     * and 2 open WebViewActivity with the link itself, a firm detail URL or a job detail URL; type
     * 3 opens JoinCompanyActivity; types 4 and 5 start their own flows and leave intent null. A
     * blank link or null entry shows the data error toast, and nothing happens when adList is
     * empty.
     */
    @Override
    public void onItemClick(Object object, int position) {
        if (CommonUtils2.isNotEmpty(adList)) {
            RecruitAdEntity entity = adList.get(position);
            if (entity != null && CommonUtils2.isNotBlank(entity.getAdLink())) {
                Intent intent = null;
                if (entity.getAdType() == 0) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", entity.getAdLink());
                    // Only type 0 adds these flags; with FLAG_ACTIVITY_CLEAR_TOP, activities above
                    // an existing WebViewActivity in the task are closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (entity.getAdType() == 1) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", RecruitUtils.jumpToFirmDetail(entity.getAdLink()));
                } else if (entity.getAdType() == 2) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", RecruitUtils.jumpToJobDetail(entity.getAdLink()));
                } else if (entity.getAdType() == 3) {
                    intent = new Intent(activity, JoinCompanyActivity.class);
                } else if (entity.getAdType() == 4) {
                    jumpLoginOrResume();
                } else if (entity.getAdType() == 5) {
                    // The markers are tested in order, so a link with "WSJL" takes the resume path
                    // first. The link is split on "&": a link "SPXQ&a&b" passes "a" and "b" to
                    // toVideoDetail, and a "SPLB" link passes its second piece to toVideoList. A
                    // link with none of the three markers does nothing.
                    if (entity.getAdLink().contains("WSJL")) {
                        jumpLoginOrResume();
                    } else if (entity.getAdLink().contains("SPLB")) {
                        RecruitHelper.getInstance().getCallBack().toVideoList(entity.getAdLink().split("&")[1]);
                    } else if (entity.getAdLink().contains("SPXQ")) {
                        String[] params = entity.getAdLink().split("&");
                        RecruitHelper.getInstance().getCallBack().toVideoDetail(params[1], params[2]);
                    }
                }
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                ToastUtils2.showShortText(getString(R.string.recruit_data_error_tip));
            }
        }
    }

    /**
     * Restores the saved filters from the SP_RECRUIT_NAME file and captures userId as the baseline
     * for the account-switch check in onResume.
     */
    @Override
    public void initDataAfterView() {
        userId = UserInfoHelper.getUserId2();
        SpUtils selectorSpUtils = new SpUtils(activity, SP_RECRUIT_NAME);
        int cityId = selectorSpUtils.getInt(SP_RECRUIT_ADDRESSID);
        String cityName = selectorSpUtils.getString(SP_RECRUIT_ADDRESSNAME);
        // A blank saved city name means no city filter: cityId becomes -1 and the label reads
        // "全国", even if an id was saved.
        if (!CommonUtils2.isNotBlank(cityName)) {
            this.cityId = -1;
            tv_city.setText("全国");
        } else {
            this.cityId = cityId;
            tv_city.setText(cityName);
        }
        // The saved main and sub job ids and names go through resetJob, which sets industryId,
        // jobId and the job label; missing values read as blank names and clear the job filter.
        resetJob(selectorSpUtils.getInt(SP_RECRUIT_MAINJOBID), selectorSpUtils.getString(SP_RECRUIT_MAINJOBNAME), selectorSpUtils.getInt(SP_RECRUIT_SUBJOBID), selectorSpUtils.getString(SP_RECRUIT_SUBJOBNAME));
        Log.e("生命周期控制", "招聘------initDataAfterView");
    }

    /**
     * Reads the per-user 24-hour prompt flag, creates the presenter and decides whether fast job
     * search is on.
     */
    @Override
    public void initDataBeforeView() {
        isFast24hShowSp = RecruitUtils.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId2()));
        presenter = new IRecruitPresenter(this);
        String recruitOlConfig = OnlineConfigFetcher.getInstance().getConfigValue(getContext(), "v457_fast_recruit_activity");
        // Only the exact config value "1" turns the feature on (isFastRecruitFinish false); a
        // blank or any other value leaves it off, which also hides the prompt and sets the popup
        // row text in initTitlePop.
        if (CommonUtils2.isNotBlank(recruitOlConfig) && recruitOlConfig.equals("1")) {
            isFastRecruitFinish = false;
        } else {
            isFastRecruitFinish = true;
        }
    }


    /**
     * Enables load-more and gives both lists a vertical LinearLayoutManager with overscroll
     * effects off. The back button is shown and bound only when RecruitHelper asks for it;
     * otherwise it is GONE with no click binding.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout_recruit.setEnableLoadMore(true);
        refreshLayout_recruit.l0(false);
        refreshLayout_recruit.h(false);
        refreshLayout_recruit.g0(false);
        rlv_recruit.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rlv_recruit.setLayoutManager(new LinearLayoutManager(activity));
        rlv_recruit_ad.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rlv_recruit_ad.setLayoutManager(new LinearLayoutManager(activity));
        //是否显示返回按钮
        if (RecruitHelper.getInstance().isShowBack()) {
            iv_back.setVisibility(View.VISIBLE);
            BindingClickHelper.bindClicks(iv_back, this);

        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the filter, search, service and speech views to onClick.
     */
    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(v_title_right, this);
        BindingClickHelper.bindClicks(v_job, this);
        BindingClickHelper.bindClicks(v_place, this);
        BindingClickHelper.bindClicks(v_ask, this);
        BindingClickHelper.bindClicks(FBIF(R.id.v_search), this);
        BindingClickHelper.bindClicks(s_rjob, this);
        BindingClickHelper.bindClicks(s_tjob, this);
        BindingClickHelper.bindClicks(s_teacher, this);
        BindingClickHelper.bindClicks(tv_speech_more, this);
        BindingClickHelper.bindClicks(cl_speech_item, this);
        BindingClickHelper.bindClicks(ll_speech_good, this);
        // Each load-more raises page before requesting with the current filters; cancelLoadMore
        // later writes the page number reported by the presenter back, and changeChoose resets it
        // to 1.
        refreshLayout_recruit.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
            }
        });
    }

    /**
     * Built lazily by initTitlePop on the first title tap and reused afterwards. The ll_resume,
     * ll_record and ll_job_recommend branches of onClick call dismiss without a null check because
     * those rows exist only inside this popup's view.
     */
    private PopupWindow titlePop;

    /**
     * 初始化头部右侧PopupWindow
     */
    private void initTitlePop() {
        View view = View.inflate(activity.getApplicationContext(), R.layout.recruit_pop_recruit_title_right, null);
        iv_title_pop_red = view.findViewById(R.id.iv_title_pop_red);
        tv_recruit_resume_title = view.findViewById(R.id.tv_recruit_resume_title);
        tv_recruit_resume_title.setText(isFastRecruitFinish ? "我的简历" : "极速求职");
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_record), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_resume), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.ll_job_recommend), this);
        titlePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        titlePop.setBackgroundDrawable(new BitmapDrawable());
        titlePop.setTouchable(true);
        titlePop.setFocusable(true);
        titlePop.setOutsideTouchable(true);
    }

    /**
     * Ads are allowed once 24 hours have passed since the last close. Example: closed at server
     * time T; at T+23h the cutoff is T-1h, not greater than T, so false; at T+25h the cutoff is
     * T+1h, so true.
     */
    private boolean isShowAd() {
        long closeTime = SharedPrefsHelper.getRecruitCloseTime(activity);
        long oneDayTime = ServerTimeHelper.getServerTime() - 24 * 3600 * 1000;
        return oneDayTime > closeTime;
    }

    /**
     * Logged-in users go to jumpResume; guests go to the host's login through the callback with
     * the same tagged bundle the resume row in onClick builds.
     */
    private void jumpLoginOrResume() {
        if (UserInfoHelper.isLogin2()) {
            jumpResume();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            bundle.putString("resume_from_recruit", "lg");
            bundle.putString("scene", "job_index");
            bundle.putString("position", "r_jylbyzcwz_jobregister");
            RecruitHelper.getInstance().getCallBack().toLogin(bundle);
        }
    }

    /**
     * Picks the screen from the stored resume progress. "0" on a user's first resume creation
     * opens TipResumeActivity, and any other non-blank progress opens ResumeActivity. With no
     * progress stored, the first-creation flag alone decides. Example: progress "0" when it is not
     * the first creation opens ResumeActivity.
     */
    private void jumpResume() {
        String progress = SharedPrefsHelper.getResumeProgress(activity, null);
        // The long user id is narrowed to int for the first-creation lookup.
        int userId = (int) UserInfoHelper.getUserId2();
        Intent intent;
        if (CommonUtils2.isNotBlank(progress)) {
            if (progress.equals("0") && SharedPrefsHelper.isFirstToCreateResume(activity, userId)) {
                intent = new Intent(activity, TipResumeActivity.class);
            } else {
                intent = new Intent(activity, ResumeActivity.class);
            }
        } else if (SharedPrefsHelper.isFirstToCreateResume(activity, userId)) {
            intent = new Intent(activity, TipResumeActivity.class);
        } else {
            intent = new Intent(activity, ResumeActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_fragment_recruit_home;
    }

    /**
     * Branches that build an intent leave it for the single startActivity at the end. Branches
     * that start their own screen, popup or request return early. Branches needing login send
     * guests to the host's login with a tagged bundle and return.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        int i = v.getId();
        if (i == R.id.v_title_right) {
            // The prompt view is closed before the title popup toggles, so the two are not open
            // together.
            if (view_recruit_right.isShown()) {
                view_recruit_right.dismiss();
            }
            showPopForTitle();

        } else if (i == R.id.iv_back) {
            activity.onBackPressed();

        } else if (i == R.id.v_search) {
            intent = new Intent(activity, SearchRecruitActivity.class);
            // The search screen gets the current cityId and the trimmed label; these key strings
            // must match what SearchRecruitActivity reads.
            intent.putExtra("citiyId", cityId);
            intent.putExtra("cityName", tv_city.getText().toString().trim());

        } else if (i == R.id.ll_resume) {
            titlePop.dismiss();
            if (UserInfoHelper.isLogin2()) {
                jumpResume();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            }
            return;
        } else if (i == R.id.ll_record) {
            titlePop.dismiss();
            if (UserInfoHelper.isLogin2()) {
                intent = new Intent(activity, SendRecordsActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
                return;
            }

        } else if (i == R.id.ll_job_recommend) {
            titlePop.dismiss();
            if (UserInfoHelper.isLogin2()) {
                intent = new Intent(activity, JobRecommendActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
                return;
            }
        } else if (i == R.id.v_place) {
            // A large downward fling scrolls the NestedScrollView toward its end before the
            // address screen opens. With no network only a toast shows.
            nsv_l.fling(1000000);
            if (CommonUtils2.isNetworkAvailable()) {
                intent = new Intent(activity, AddressSelectorActivity.class);
                intent.putExtra("lastCityId", cityId);
                startActivityForResult(intent, CODE_REQUEST_ADDRESS);
                return;
            } else {
                ToastUtils2.showMessage(getString(R.string.recruit_net_error_tip));
            }

        } else if (i == R.id.v_job) {
            nsv_l.fling(1000000);
            if (CommonUtils2.isNetworkAvailable()) {
                // CODE_SELECT_POPUPWINDOW makes showJobSelector open the drop-down. changeChoose
                // then clears and reloads the list at once, before any job is picked.
                presenter.getJobListByNet(CODE_SELECT_POPUPWINDOW);
                changeChoose();
                return;
            } else {
                ToastUtils2.showMessage(getString(R.string.recruit_net_error_tip));
            }
        } else if (i == R.id.v_ask) {
            nsv_l.fling(1000000);
            // The network check and the demand request run 50 ms after the fling starts, not at
            // tap time.
            nsv_l.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtils2.isNetworkAvailable()) {
                        presenter.getDemandList();
                        changeChoose();
                    } else {
                        ToastUtils2.showMessage(getString(R.string.recruit_net_error_tip));
                    }
                }
            }, 50);
            return;

        } else if (i == R.id.s_rjob) {
            // Guests go to login with their own position tag. Logged-in users open ResumeActivity
            // directly, skipping the first-creation checks in jumpResume.
            if (!UserInfoHelper.isLogin2()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jygyzc_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
                return;
            } else {
                intent = new Intent(AppContext.getApplication(), ResumeActivity.class);
            }


        } else if (i == R.id.s_tjob) {
            intent = new Intent(AppContext.getApplication(), WebViewActivity.class);
            intent.putExtra("url", AppContext.getApplication().getString(R.string.home_service_interview_url));
        } else if (i == R.id.s_teacher) {
            intent = new Intent(AppContext.getApplication(), WebViewActivity.class);
            intent.putExtra("url", AppContext.getApplication().getString(R.string.home_service_teacher_url));
        } else if (i == R.id.tv_speech_more || i == R.id.cl_speech_item) {//求职宣言
            presenter.jumpJobWords();
            return;
        } else if (i == R.id.ll_speech_good) {
            // Liking needs both a loaded speech card and a network; otherwise the toast shows and
            // nothing changes.
            if (speechEntity == null || !CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage("网络链接失败，请检查后重试");
                return;
            }
            // A positive JobWordsPraiseId means the card is already liked. Unliking updates the UI
            // at once: grey icon, count minus one, and a request with the old id and 2. The id is
            // then set to -1 so the next tap likes. Liking only sends -1 and 1 and returns;
            // restSpeechGoodView updates the card when the presenter reports the new id.
            if (speechEntity.getJobWordsPraiseId() > 0) {//取消点赞
                iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_no);
                speechEntity.setPraiseTotal(speechEntity.getPraiseTotal() - 1);
                presenter.praiseApp(speechEntity.getId(), speechEntity.getJobWordsPraiseId(), 2);
                speechEntity.setJobWordsPraiseId(-1);
                // Counts above 9999 show "9999+": 10000 shows "9999+", 9999 shows "9999".
                tv_speech_num.setText((speechEntity.getPraiseTotal() > 9999 ? "9999+" : speechEntity.getPraiseTotal()) + "");
            } else {//点赞
                presenter.praiseApp(speechEntity.getId(), -1, 1);
                return;
            }
            // Only the unlike path animates here; the like path animates in restSpeechGoodView.
            IRecruitPresenter.startZoomInAnimation(iv_speech_good_img);
            IRecruitPresenter.startZoomOutAnimation(iv_speech_good_img);
            return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Set by resetTitleRightRed and reapplied to both dots each time the title popup opens.
     */
    private boolean hasRed;//控制版块红点显示

    @Override
    public void resetTitleRightRed(int count) {
        hasRed = count > 0;
        iv_title_red.setVisibility(hasRed ? View.VISIBLE : View.GONE);
    }

    /**
     * 头部右侧pop的业务逻辑
     */
    private void showPopForTitle() {
        // Toggles the popup: a tap while it shows dismisses it, otherwise both dots are synced and
        // it opens.
        if (titlePop == null) {
            initTitlePop();
        }
        if (!titlePop.isShowing()) {
            // hasRed is the server's count of unread items (resetTitleRightRed): both dots show while
            // there are any.
            iv_title_red.setVisibility(hasRed ? View.VISIBLE : View.GONE);
            if (iv_title_pop_red != null) {
                iv_title_pop_red.setVisibility(hasRed ? View.VISIBLE : View.GONE);
            }
            // Drops below the title bar, shifted right by the screen width minus 97.5 dp and
            // raised 5 dp. Example: a 1080 px wide screen at density 3 turns 97.5 dp into about
            // 292 px, giving an x offset near 788 px.
            titlePop.showAsDropDown(rl_recruit_title, DensityUtils.getScreenWidth(activity.getApplicationContext()) - DensityUtils.dip2px(activity.getApplicationContext(), 97.5f), -DensityUtils.dip2px(activity.getApplicationContext(), 5));
        } else {
            titlePop.dismiss();
        }
    }

    /**
     * Ads from the last non-empty resetAD. It is null when there are none or after the close
     * button; the retry in noNet fetches ads again only while it is null.
     */
    private List<RecruitAdEntity> adList;
    /**
     * Jobs loaded under the current filters; noDate and noNet change the screen only while this is
     * null or empty.
     */
    private List<AldeVikEntity> jobList;
    private boolean isFirstLoad = true;
    /**
     * Backing list of the job adapter, kept in step with jobList by resetList and changeChoose.
     */
    private List<Object> dates = new ArrayList<>();
    /**
     * Backing list of the ad adapter; when ads are shown, index 0 holds the whole ad list as one
     * item.
     */
    private List<Object> adDates = new ArrayList<>();
    private int page = 1;
    /**
     * -1 in a field means no filter on it; these values go with every list request and are
     * compared in judgeChoose.
     */
    private int cityId = -1, industryId = -1, jobId = -1, coms = -1, sal = -1;
    private IRecruitPresenter presenter;
    private View iv_title_red, v_title_right, v_place, v_job, v_ask, iv_title_pop_red;
    private TextView tv_recruit_resume_title;
    private ProgressFrameLayout state_ios, state_recruit;
    private PromptView view_recruit_right;
    private RecyclerView rlv_recruit, rlv_recruit_ad;
    private RecruitAdapter adapter, adAdapter;
    private SmartRefreshLayout refreshLayout_recruit;
    private TextView tv_city, tv_job, tv_ask;
    private LinearLayout s_rjob, s_tjob, s_teacher;
    //招聘宣言

    private TextView tv_speech_more;
    private ConstraintLayout cl_speech_item, cl_speech;
    private SimpleDraweeView sd_speech_head;
    private TextView tv_speech_name, tv_speech_title, tv_speech_content, tv_speech_time, tv_speech_num;
    private LinearLayout ll_speech_good;
    /**
     * Scroll container flung toward its end before a filter selector opens.
     */
    private NestedScrollView nsv_l;
    private ImageView iv_speech_good_img;
    /**
     * Card shown by restSpeechView; the like handlers change its count and praise id in place, so
     * the text can be redrawn without a reload.
     */
    private RecruitNewestEntity speechEntity;
    private ImageView iv_speech_better;
    /**
     * Anchor under the filter bar for both selector popups.
     */
    private View v_choose_bottomline;
    /**
     * Inline job picker, filled and shown when no job filter is saved yet.
     */
    private JobSelectorLayout layout_jobselector;

    /**
     * Fills every view field from FBIF with its layout id. The other methods read these fields, so
     * it must run before any of them touch a view.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        v_title_right = FBIF(R.id.v_title_right);
        iv_back = FBIF(R.id.iv_back);
        rl_recruit_title = FBIF(R.id.rl_recruit_title);
        iv_title_red = FBIF(R.id.iv_title_red);
        view_recruit_right = FBIF(R.id.view_recruit_right);
        refreshLayout_recruit = FBIF(R.id.refreshLayout_recruit);
        rlv_recruit = FBIF(R.id.rlv_recruit);
        state_recruit = FBIF(R.id.state_recruit);
        state_ios = FBIF(R.id.state_ios);
        v_place = FBIF(R.id.v_place);
        v_job = FBIF(R.id.v_job);
        v_ask = FBIF(R.id.v_ask);
        tv_city = FBIF(R.id.tv_city);
        tv_job = FBIF(R.id.tv_job);
        tv_ask = FBIF(R.id.tv_ask);
        rlv_recruit_ad = FBIF(R.id.rlv_recruit_ad);
        s_rjob = FBIF(R.id.s_rjob);
        s_tjob = FBIF(R.id.s_tjob);
        s_teacher = FBIF(R.id.s_teacher);
        tv_speech_more = FBIF(R.id.tv_speech_more);
        cl_speech_item = FBIF(R.id.cl_speech_item);
        cl_speech = FBIF(R.id.i_speech);
        sd_speech_head = FBIF(R.id.speech_item_head);
        tv_speech_name = FBIF(R.id.speech_item_name);
        tv_speech_title = FBIF(R.id.speech_item_title);
        tv_speech_content = FBIF(R.id.speech_item_content);
        tv_speech_time = FBIF(R.id.tv_speech_time);
        tv_speech_num = FBIF(R.id.tv_speech_num);
        ll_speech_good = FBIF(R.id.ll_speech_good);
        iv_speech_good_img = FBIF(R.id.iv_speech_good_img);
        iv_speech_better = FBIF(R.id.speech_item_img);
        nsv_l = FBIF(R.id.nsv_l);
        v_choose_bottomline = FBIF(R.id.v_choose_bottomline);
        iv_job_down = FBIF(R.id.iv_job_down);
        iv_ask_down = FBIF(R.id.iv_ask_down);
        layout_jobselector = FBIF(R.id.layout_jobselector);

    }

    /**
     * Sets industryId from the first id and jobId from the second, and picks the label. The label
     * is the sub name unless it is "全部", then the main name unless that is "全部", else "全部职位". Both
     * names blank clears both ids to -1. Example: main "IT" with sub "全部" shows "IT", while sub
     * "全部" with a blank main leaves the label as it was.
     */
    private void resetJob(int industryPid, String industryPname, int industryId, String industryName) {
        if (!CommonUtils2.isNotBlank(industryPname) && !CommonUtils2.isNotBlank(industryName)) {//行业不限
            this.industryId = -1;
            this.jobId = -1;
            tv_job.setText("全部职位");
        } else {
            this.industryId = industryPid;
            this.jobId = industryId;
            if (CommonUtils2.isNotBlank(industryName)) {
                if (!"全部".equals(industryName)) {
                    tv_job.setText(industryName);
                } else {
                    if (CommonUtils2.isNotBlank(industryPname)) {
                        if (!"全部".equals(industryPname)) {
                            tv_job.setText(industryPname);
                        } else {
                            tv_job.setText("全部职位");
                        }
                    }
                }
            } else {
                if (CommonUtils2.isNotBlank(industryPname) && !"全部".equals(industryPname)) {
                    tv_job.setText(industryPname);
                } else {
                    tv_job.setText("全部职位");

                }
            }
        }
    }

    /**
     * Appends the batch to jobList and dates.
     */
    @Override
    public void resetList(List<AldeVikEntity> entities, boolean isCity) {
        state_ios.hideLoading();
        refreshLayout_recruit.setVisibility(View.VISIBLE);
        if (!CommonUtils2.isNotEmpty(jobList)) {
            jobList = new ArrayList<>();
        }
        jobList.addAll(entities);
        dates.addAll(entities);
        // When isCity is false on page 1, both lists are cleared and refilled with only this
        // batch. A page-1 result therefore replaces what was shown, such as the cache result
        // followed by the network result from onResume. With isCity true, page 1 appends.
        if (!isCity && page == 1) {
            jobList.clear();
            dates.clear();
            jobList.addAll(entities);
            dates.addAll(entities);
        }
        // The adapter is created on the first batch and only refreshed afterwards.
        if (adapter == null) {
            adapter = new RecruitAdapter(activity, dates, this, this);
            rlv_recruit.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty batch becomes adList and replaces slot 0 of adDates. The first batch simply
     * inserts because the slot is cleared only when adDates holds something.
     */
    @Override
    public void resetAD(List<RecruitAdEntity> entities) {
        state_ios.hideLoading();
        if (CommonUtils2.isNotEmpty(entities)) {
            adList = entities;
            if (CommonUtils2.isNotEmpty(adDates)) {
                adDates.remove(0);//移除广告
            }
            // The list object itself is added as one item, so the adapter sees a single ad block
            // rather than one row per ad.
            adDates.add(0, entities);
            if (adAdapter == null) {
                adAdapter = new RecruitAdapter(activity, adDates, this, this);
                rlv_recruit_ad.setAdapter(adAdapter);
            } else {
                adAdapter.notifyDataSetChanged();
            }
        } else {
            adList = null;
            // The ad slot is removed only when index 0 is not a job entity, so a job row is never
            // dropped by mistake. The adapter is then refreshed so the display drops the ad block.
            if (!adDates.isEmpty() && !(adDates.get(0) instanceof AldeVikEntity)) {
                adDates.remove(0);//移除广告
                if (adAdapter != null) {
                    adAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The argument is ignored; the call behaves exactly as noDate.
     */
    @Override
    public void noList(int m) {
        noDate();
    }

    /**
     * Loading shows on both state layouts; hideWait, cancelLoadMore, resetList and resetAD hide
     * them again.
     */
    @Override
    public void showWait() {
        state_recruit.showLoading();
        state_ios.showLoading();
    }

    @Override
    public void hideWait() {
        state_recruit.hideLoading();
        state_ios.hideLoading();
    }

    /**
     * Ends a paging request and adopts num as the current page. For num other than 1, m below num
     * shows the no-more toast. For num 1 with m equal to 1, the footer switches to no-more-data.
     * Example: num 3 with m 2 shows the toast and sets page to 3. An active load-more is finished,
     * and both loading states are hidden in every case.
     */
    @Override
    public void cancelLoadMore(int num, int m, boolean a) {
        if (num != 1) {
            if (m < num) {
                ToastUtils2.showMessage(getString(R.string.recruit_no_more_tip));
            }
        } else {
            if (m == 1) {
                refreshLayout_recruit.setNoMoreData(true);
                refreshLayout_recruit.finishLoadMore();
            }
        }
        this.page = num;
        if (refreshLayout_recruit.getState() == RefreshState.Loading) {
            refreshLayout_recruit.finishLoadMore();
        }
        state_recruit.hideLoading();
        state_ios.hideLoading();
    }

    /**
     * With jobs already loaded the list stays as it is. Otherwise the list hides and a retry view
     * appears.
     */
    @Override
    public void noNet() {
        if (!CommonUtils2.isNotEmpty(jobList)) {
            refreshLayout_recruit.setVisibility(View.GONE);
            state_ios.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry shows loading, fetches ads only when none are held and isShowAd
                    // allows it, and requests the list again at the current page.
                    showWait();
                    if (adList == null && isShowAd()) {
                        presenter.getADByNet();
                    }
                    presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
                }
            });
        }
    }

    /**
     * Only with no jobs loaded: the list hides and "暂无数据" shows. Load-more turns off only if dates
     * still holds rows; changeChoose turns it back on.
     */
    @Override
    public void noDate() {
        if (!CommonUtils2.isNotEmpty(jobList)) {
            refreshLayout_recruit.setVisibility(View.GONE);
            if (CommonUtils2.isNotEmpty(dates)) {
                refreshLayout_recruit.setEnableLoadMore(false);
            }
            state_ios.showEmpty("暂无数据");
        }
    }

    /**
     * The first resume after a view is created loads ads (when allowed) and the job list, each
     * from cache then network. onDestroyView sets isFirstLoad back, so a rebuilt view loads again.
     * Every resume then requests the title count and the newest speech card.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFirstLoad) {
            //请求广告
            if (isShowAd()) {
                //先缓存再网络
                presenter.getADByCache();
                presenter.getADByNet();
            }
            //请求职位数据
            presenter.getListByCache(cityId, industryId, jobId, coms, sal, page, "");
            presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
            isFirstLoad = false;
        }
        Log.e("生命周期控制", "招聘------onResume");
        presenter.getTitleRed();
        presenter.getNewestApp();

        //切换账号初始化弹窗
        if (userId != UserInfoHelper.getUserId2()) {
            userId = UserInfoHelper.getUserId2();
            isFast24hShowSp = RecruitUtils.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId2()));
            if (fastDisposable != null) {
                fastDisposable.dispose();
                fastDisposable = null;
            }
            isFirstFastTip = true;
            isFastTipNet = false;
        }
        /***
         * 极速求职弹窗逻辑
         * 登录后 由网络判断是否弹窗
         * 未登录 后 每月进行一次弹窗
         */
        showInitSelector();
    }

    /**
     * 本地未存储职位筛选条件时 去网络获取职业列表，否则判断是否弹出极速求职弹窗
     */
    private void showInitSelector() {
        SpUtils selectorSpUtils = new SpUtils(activity, SP_RECRUIT_NAME);
        int mainJobId = selectorSpUtils.getInt(SP_RECRUIT_MAINJOBID);
        String mainJobName = selectorSpUtils.getString(SP_RECRUIT_MAINJOBNAME);
        int subJobId = selectorSpUtils.getInt(SP_RECRUIT_SUBJOBID);
        String subJobName = selectorSpUtils.getString(SP_RECRUIT_SUBJOBNAME);

        if (TextUtils.isEmpty(mainJobName) || TextUtils.isEmpty(subJobName)) {
            presenter.getJobListByNet(CODE_SELECT_DIALOG);
            return;
        }
        // The prompt is considered only when the feature is on, it has not been shown this cycle,
        // and it did not appear within 24 hours. Logged-in users ask the network once, until
        // noFastZalteTraByNet sets isFastTipNet. Guests use a local monthly flag.
        if (!isFastRecruitFinish && isFirstFastTip && !isFast24hShowSp) {
            if (UserInfoHelper.isLogin2()) {
                //登录 由网络判断是否弹窗
                if (!isFastTipNet) {
                    presenter.getNeedShowFastRecruitByNet();
                }
            } else {
                //未登录 每月一次 直接在此显示
                boolean getFastRecruitIsShow = RecruitUtils.getFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId2()));
                if (getFastRecruitIsShow) {
                    showRealFastDialog();
                }
            }
        }
    }

    /**
     * Preferences file name and keys for the saved job and city filters, shared by
     * initDataAfterView, showInitSelector, onActivityResult and onSelectListener.
     */
    private static final String SP_RECRUIT_NAME = "SP_RECRUIT_SELECTOR";
    private static final String SP_RECRUIT_MAINJOBID = "SP_RECRUIT_MAINJOBID";
    private static final String SP_RECRUIT_MAINJOBNAME = "SP_RECRUIT_MAINJOBNAME";
    private static final String SP_RECRUIT_SUBJOBID = "SP_RECRUIT_SUBJOBID";
    private static final String SP_RECRUIT_SUBJOBNAME = "SP_RECRUIT_SUBJOBNAME";
    private static final String SP_RECRUIT_ADDRESSID = "SP_RECRUIT_ADDRESSID";
    private static final String SP_RECRUIT_ADDRESSNAME = "SP_RECRUIT_ADDRESSNAME";
    /**
     * Codes passed to getJobListByNet and handed back to showJobSelector, choosing between the
     * drop-down popup and the inline picker.
     */
    private static final int CODE_SELECT_POPUPWINDOW = 100;
    private static final int CODE_SELECT_DIALOG = 200;

    /**
     * Applies the picked city whenever the address request returns data, whatever the result code.
     * A missing id reads as 0, the label takes the name, and the list reloads. The pick is saved
     * only when the name is non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_ADDRESS && data != null) {
            int id = data.getIntExtra("address_id", 0);
            String cityName = data.getStringExtra("address_name");
            cityId = id;
            tv_city.setText(cityName);
            changeChoose();
            if (!TextUtils.isEmpty(cityName)) {
                SpUtils selectorSpUtils = new SpUtils(activity, SP_RECRUIT_NAME);
                selectorSpUtils.putInt(SP_RECRUIT_ADDRESSID, id);
                selectorSpUtils.putString(SP_RECRUIT_ADDRESSNAME, cityName);
            }
            Log.i("RecruitFragment", id + ":" + cityName);
        }
    }

    /**
     * Passes the new configuration to whichever adapters already exist.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.onConigurationChanged(newConfig);
        }
        if (adAdapter != null) {
            adAdapter.onConigurationChanged(newConfig);
        }
    }

    /**
     * Sets isFirstLoad back so the next view loads again, cancels the pending one-hour timer and
     * detaches the view from the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
        if (fastDisposable != null) {
            fastDisposable.dispose();
            fastDisposable = null;
        }
        presenter.removeView();
    }

    @Override
    public void showJobSelectorError() {
        ToastUtils2.showShortRes(R.string.recruit_data_error_tip);
    }

    /**
     * For the drop-down code, the popup opens below the filter bar with the current industryId and
     * jobId preselected. While it is open, the job label is green and PuwManager is blocked;
     * dismissal restores grey and allows it again. For the inline code, the picker gets the data
     * and the shared listener and becomes visible. Other codes do nothing.
     */
    @Override
    public void showJobSelector(int code, List<SelectorJobEntity> datas) {
        if (code == CODE_SELECT_POPUPWINDOW) {
            JobSelectorPopupWindow jobSelectorPopupWindow = new JobSelectorPopupWindow(activity);
            jobSelectorPopupWindow
                    .setData(datas)
                    .setLastSelect(industryId, jobId)
                    .setOnSelectListener(onSelectListener)
                    .showAsDropDown(v_choose_bottomline);
            PuwManager.getInstance().forbidShow();
            tv_job.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
            iv_job_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
            jobSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_job.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                    iv_job_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
                    PuwManager.getInstance().allowShow();
                }
            });
        } else if (code == CODE_SELECT_DIALOG) {
            layout_jobselector.setData(datas);
            layout_jobselector.setOnSelectListener(onSelectListener);
            layout_jobselector.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared by the drop-down and the inline picker. A pick with either level null is ignored.
     * Otherwise the four values are saved, resetJob applies them and changeChoose reloads from
     * page 1.
     */
    private OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelect(SelectorJobEntity entity, SelectorJobEntity.JobEntity jobEntity) {
            Log.i(tag, "" + entity + jobEntity);
            if (entity == null || jobEntity == null) {
                return;
            }
            SpUtils selectorSU = new SpUtils(activity, SP_RECRUIT_NAME);
            selectorSU.putInt(SP_RECRUIT_MAINJOBID, entity.getId());
            selectorSU.putString(SP_RECRUIT_MAINJOBNAME, entity.getName());
            selectorSU.putInt(SP_RECRUIT_SUBJOBID, jobEntity.getId());
            selectorSU.putString(SP_RECRUIT_SUBJOBNAME, jobEntity.getName());
            resetJob(entity.getId(), entity.getName(), jobEntity.getId(), jobEntity.getName());
            changeChoose();
        }

        @Override
        public void viewGone() {
            /**
             * 隐掉筛选条件窗口后 若极速求职未关闭、本次还没弹窗且24小时内未弹过 就开始一小时倒计时
             */
            if (!isFastRecruitFinish && isFirstFastTip && !isFast24hShowSp) {
                // Clearing isFirstFastTip holds off the prompt in showInitSelector. When the hour
                // is up the timer sets it back and asks the network directly. The Disposable goes
                // into fastDisposable so an account switch or onDestroyView can cancel it.
                isFirstFastTip = false;
                //一小时后再次提醒
                BindingClickHelper.subscribeDelay(TimeUnit.HOURS, 1, new BindingClickHelper.DisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                        fastDisposable = disposable;
                    }
                }, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long aLong) {
                        isFirstFastTip = true;
                        presenter.getNeedShowFastRecruitByNet();
                    }
                });
            }
        }
    };

    /**
     * True means the fast job-search feature is off; set from the online config in
     * initDataBeforeView.
     */
    private boolean isFastRecruitFinish = true;//关闭快速求职
    private boolean isFirstFastTip = true;//是否第一次出现快捷弹出
    private boolean isFast24hShowSp = false;//快捷是否展示 24小时
    /**
     * Set by noFastZalteTraByNet; stops further network checks for a logged-in user until an
     * account switch clears it.
     */
    private boolean isFastTipNet = false;

    @Override
    public void noFastZalteTraByNet() {
        isFastTipNet = true;
    }

    /**
     * Handle of the one-hour timer started in viewGone; null when none is pending.
     */
    private Disposable fastDisposable;

    /**
     * 显示直接可以调用的 弹窗
     */
    @Override
    public void showFastZalteTra() {
     showRealFastDialog();

    }

    /**
     * 显示快捷弹窗 PUW 具体业务代码
     */
    private void showRealFastDialog() {
        if (!RecruitHelper.getInstance().getCallBack().ableShowDialogForHome()) {
            return;
        }
        final FastZalteTra fastZalteTra = FastZalteTra.getInstance(false, false, Gravity.CENTER);
        fastZalteTra.setOnFirstClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        //完善简历
                        jumpLoginOrResume();
                    }
                })
                .setOnSecondClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoHelper.isLogin2()) {
                            //30天拒绝提示
                            presenter.postFastRecruitNotip(30);
                        } else {
                            RecruitUtils.setFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId2()));
                        }
                    }
                })
                .setOnThreeClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoHelper.isLogin2()) {
                            //点击永不开启 网络拒绝提示
                            presenter.postFastRecruitNotip(1);
                        }
                    }
                });
        fastZalteTra.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().allowShow();
            }
        });
        // Shows only while the fragment is attached. Showing blocks PuwManager until dismissal,
        // ends this cycle and writes the 24-hour flag to both the store and the field, so
        // showInitSelector and viewGone stop offering the prompt.
        if (isAdded()) {
            fastZalteTra.show(getChildFragmentManager(), "");
            PuwManager.getInstance().forbidShow();
            isFirstFastTip = false;
            RecruitUtils.setFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId2()));
            isFast24hShowSp = true;
        }
    }

    /**
     * Opens the drop-down under the filter bar with coms and sal preselected and turns the demand
     * label green while it is open, restoring grey on dismiss; PuwManager is not touched here.
     */
    @Override
    public void showDemandSelector(List<SelectorDemandEntity> entities, List<SelectorDemandEntity> entities2) {
        DemandSelectorPopupWindow demandSelectorPopupWindow = new DemandSelectorPopupWindow(activity);
        demandSelectorPopupWindow.setData(entities, entities2)
                .setLastSelect(coms, sal)
                .build()
                .showAsDropDown(v_choose_bottomline);
        tv_ask.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
        iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
        demandSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_ask.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });
        demandSelectorPopupWindow.setOnSelectListener(new com.evdanix.recruit.ui.demand.adapter.OnSelectListener() {

            @Override
            public void onSelect(SelectorDemandEntity entity, SelectorDemandEntity entitie) {
                // A null side of the pick becomes -1, no filter, before the list reloads. Example:
                // a null first pick with a second id of 5 gives coms -1 and sal 5.
                int coms = -1, sal = -1;
                if (entity != null) {
                    coms = entity.getId();
                }
                if (entitie != null) {
                    sal = entitie.getId();
                }
                RecruitFragment.this.coms = coms;
                RecruitFragment.this.sal = sal;
                changeChoose();
                Log.i(tag, entity + ":" + coms + "---------" + entitie + ":" + sal);
            }
        });
    }

    /**
     * Starts a fresh query under the current filters. It clears loaded jobs, resets page to 1 and
     * re-enables load-more with no-more-data cleared, undoing what noDate and cancelLoadMore may
     * have set. It then shows loading and requests cache then network.
     */
    private void changeChoose() {
        if (CommonUtils2.isNotEmpty(jobList)) {
            jobList.clear();
        }
        dates.clear();
        page = 1;
        refreshLayout_recruit.setEnableLoadMore(true);
        refreshLayout_recruit.setNoMoreData(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showWait();
        presenter.getListByCache(cityId, industryId, jobId, coms, sal, page, "");
        presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
    }

    /**
     * True only when all five values match the current filters; the int fields widen to long for
     * the comparison, so a field of -1 matches -1L.
     */
    @Override
    public boolean judgeChoose(long cityId, long industryId, long jobId, int coms, int sal) {
        return cityId == this.cityId && industryId == this.industryId && jobId == this.jobId && coms == this.coms && sal == this.sal;
    }

    /**
     * A null entity hides the card. Otherwise the entity is kept for the like handlers and the
     * card is filled: head image using the same drawable for placeholder and failure, text
     * trimmed, date as "yyyy.MM.dd", liked icon when the praise id is positive, and the count
     * capped at "9999+".
     */
    @Override
    public void restSpeechView(RecruitNewestEntity entity) {
        if (entity != null) {
            this.speechEntity = entity;
            cl_speech.setVisibility(View.VISIBLE);
            ImageUtils.displayImageWithListener(AppContext.getApplication(), sd_speech_head, Uri.parse(RecruitUtils.getPicUrl(entity.getHeadUrl())), sd_speech_head.getWidth(), sd_speech_head.getHeight(), AppContext.getApplication().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1), AppContext.getApplication().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1), true, 35, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, new com.facebook.drawee.controller.ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, final Object imageInfo, Animatable animatable) {

                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }
            });
            tv_speech_name.setText(entity.getName());
            presenter.spannableString(tv_speech_title, entity.getCompanyName());
            tv_speech_content.setText(entity.getWords().trim());
            tv_speech_time.setText("发布时间：" + DateUtils.formatMillis(entity.getCreateTime(), "yyyy.MM.dd"));
            iv_speech_good_img.setImageResource(entity.getJobWordsPraiseId() > 0 ? R.drawable.recruit_v3_0_hs_good_se : R.drawable.recruit_v3_0_hs_good_no);
            tv_speech_num.setText(entity.getPraiseTotal() > 9999 ? "9999+" : (entity.getPraiseTotal() + ""));
            // Type 1 shows the badge; any other type makes it INVISIBLE, which keeps its layout
            // space.
            if (this.speechEntity.getType() == 1) {
                iv_speech_better.setVisibility(View.VISIBLE);
            } else {
                iv_speech_better.setVisibility(View.INVISIBLE);
            }
        } else {
            cl_speech.setVisibility(View.GONE);
        }
    }

    /**
     * Completes a like once the presenter returns the new praise id; a zero or negative id leaves
     * the card as it was. The count rises by one and the id is stored, so the next tap takes the
     * unlike path in onClick.
     */
    @Override
    public void restSpeechGoodView(int praiseId) {
        if (praiseId > 0) {
            iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_se);
            speechEntity.setPraiseTotal(speechEntity.getPraiseTotal() + 1);
            speechEntity.setJobWordsPraiseId(praiseId);
            tv_speech_num.setText((speechEntity.getPraiseTotal() > 9999 ? "9999+" : (speechEntity.getPraiseTotal() + "")));
            IRecruitPresenter.startZoomInAnimation(iv_speech_good_img);
            IRecruitPresenter.startZoomOutAnimation(iv_speech_good_img);
        }
    }


}
