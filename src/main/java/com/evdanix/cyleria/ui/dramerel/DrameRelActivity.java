/*
 * Screen that shows a month grid of study days, the courses of the selected day and a daily
 * sign-in button. The presenter is created before the views and sends data back through the view
 * callbacks: days, month label, total days, courses, sign-in info and share message. refreshAll
 * starts that flow once the adapters exist. Month buttons go to the presenter and then re-clamp
 * the selected day, while course taps arrive as EventBus events or adapter actions and are routed
 * to the presenter or to the filter helper's prompts. The sign-in button's text doubles as its
 * state: onResume and the sign-in callback set it, and a click reads it back to choose between
 * signing in and opening the share dialog.
 */
package com.evdanix.cyleria.ui.dramerel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.cyleria.entity.CalendarDayBean;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.hepler.ImmersionBarHelper;
import com.evdanix.cyleria.hepler.LivingVodHelperProxy;
import com.evdanix.cyleria.ui.dramerel.adapter.CalendarDayAdapter;
import com.evdanix.cyleria.ui.dramerel.adapter.CalendarCourseAdapter;
import com.evdanix.cyleria.ui.dramerel.presenter.DrameRelPresenter;
import com.evdanix.cyleria.ui.dramerel.weiget.DakaSuccessDialogNew;
import com.evdanix.cyleria.ui.dramerel.weiget.DrameRelTipDialog;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import contract.StudyCalendarContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A calendar of study days with a course list for the selected day, plus a daily sign-in (daka)
 * button. Data comes from DrameRelPresenter.
 */
public class DrameRelActivity extends DActivity implements StudyCalendarContract.CalendarView,
        CalendarDayAdapter.OnDayClickListener
{
    ViewGroup rootView;
    TitleView titleView;

    RecyclerView calendarRv;
    RecyclerView courseRv;

    ImageView previousMonthIv;
    ImageView nextMonthIv;
    ImageView tipIv;
    TextView monthTv;
    TextView totalDayTv;
    TextView courseEmptyTv;
    TextView dakaTv;

    /**
     * Created in initDataAfterView; the listener setup and clampToLastDay read it, so they need
     * that method to have run first.
     */
    CalendarDayAdapter calendarAdapter;
    CalendarCourseAdapter courseAdapter;

    DrameRelPresenter presenter;

    /**
     * Built on the first showShareLoading call and reused afterwards; it stays null until then,
     * which hideShareLoading checks before dismissing.
     */
    private ProgressDialog shareDialog;

    private void setupTransitions()
    {
        TransitionSet set = new TransitionSet();
        set.setDuration(500);
        Fade fade = new Fade(Fade.IN);
        Fade fade2 = new Fade(Fade.OUT);
        set.addTransition(new ChangeBounds());
        set.addTransition(fade);
        set.addTransition(fade2);
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.excludeTarget(RecyclerView.class, true);
        set.excludeTarget(calendarRv, true);
        TransitionSet preSet = new TransitionSet();
        preSet.addTransition(new Fade(Fade.IN));
        preSet.addTransition(new Fade(Fade.OUT));
        preSet.setDuration(500);
    }

    /**
     * Keeps the selected day inside the month the adapter now holds, taking year and month from
     * the last listed day. If the selected day number is past that last day it snaps to it, e.g.
     * day 31 selected and a month ending on 30 gives 30; otherwise the number is kept, e.g. 15
     * stays 15 in the new month. Expects the day list to hold at least one entry.
     */
    private void clampToLastDay()
    {
        List<CalendarDayBean> list = calendarAdapter.getDays();
        CalendarDayBean lastDay = list.get(list.size() - 1);
        if (lastDay.getDay() < calendarAdapter.getSelectedDay())
            calendarAdapter.setSelectedDate(lastDay.getYear(), lastDay.getMonth(), lastDay.getDay());
        else
        {
            calendarAdapter.setSelectedDate(lastDay.getYear(), lastDay.getMonth(), calendarAdapter.getSelectedDay());
        }
    }

    @Override
    public void showDayDetail(CalendarDayBean bean)
    {
        setupTransitions();
        // Days with courses show the list: cached courses are shown at once, otherwise the
        // presenter is asked to load that date.
        if (bean.isHasCourse())
        {
            courseRv.setVisibility(View.VISIBLE);
            courseEmptyTv.setVisibility(View.GONE);

            if (CommonUtils2.isListNotEmpty(bean.getCourses()))
                courseAdapter.setData(bean.getCourses());
            else
            {
                presenter.loadDay(bean.getYear(), bean.getMonth(), bean.getDay());
            }
        } else
        {
            // No course on this day, so the list is hidden and the empty text is shown instead.
            courseRv.setVisibility(View.GONE);
            courseEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadSelectedDayCourses()
    {
        // Reads the adapter's selected year, month and day, so the result follows whatever date
        // the calendar currently has selected.
        showCourses(presenter.getCoursesByDate(calendarAdapter.getSelectedYear(), calendarAdapter.getSelectedMonth(), calendarAdapter.getSelectedDay()));
    }

    @Override
    public void showShareHint()
    {
        dakaTv.setText("查看日签卡 分享还可赚积分");
    }

    /**
     * Set by the presenter through setShareMsg; when it is null, showDakaSuccess keeps its default
     * texts.
     */
    DakaShareMsgEntity shareMsg;


    @Override
    public void showDakaSuccess(boolean shareIntegral)
    {
        // Defaults apply when no share message is set or a field is empty; each non-empty field of
        // shareMsg replaces its default.
        String descriptText = "";
        String integral = "分享";
        String shareUrl = "";
        if (shareMsg != null)
        {
            if (!TextUtils.isEmpty(shareMsg.getTitle()))
            {
                descriptText = shareMsg.getTitle();
            }
            if (!TextUtils.isEmpty(shareMsg.getButton()))
            {
                integral = shareMsg.getButton();
            }
            if (!TextUtils.isEmpty(shareMsg.getImgUrl()))
            {
                shareUrl = shareMsg.getImgUrl();
            }
        }
        // Requires dakaInfo to have been set through setDakaInfo before this runs.
        int day = dakaInfo.getSignInDay();
        int totalDay = dakaInfo.getSignInDayTotal();
        // When sharing earns points the shown day count is one higher, e.g. signInDay 4 shows as
        // 5; the total is passed unchanged.
        if (shareIntegral)
        {
            day = dakaInfo.getSignInDay() + 1;
        }
        DakaSuccessDialogNew.newInstance(day, totalDay, integral, descriptText, shareUrl).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSignNumberChanged(int signNumber)
    {

    }

    @Override
    public void showSignButton()
    {
        dakaTv.setText("签到");
    }

    @Override
    public void playCalendarCourse(CourseExtraInfoBean bean, CalendarCourseBean courseBean, int positionItem)
    {
        // Collects a single message to toast at the end; branches that start playback leave it
        // null.
        String msg = null;
        // A null extra-info bean means no courseware, so nothing is played.
        if (bean == null)
            msg = "老师未上传课件";
        else
        {
            // State 2 takes the live path and state 3 the playback path; any other state does
            // nothing and shows no message.
            if (courseBean.getState() == 2)
            {
                // Interview classes of type 2 only get a message; other interview classes open
                // through the calendar live entry.
                if ("INTERVIEW_CLASS".equalsIgnoreCase(courseBean.getClassRoomType()))
                {
                    if (courseBean.getType() == 2)
                    {
                        msg = "请到官网上课";
                    } else
                    {
                        LivingVodHelperProxy.toMNCalendarLiving(bean, courseBean, positionItem);
                    }
                } else
                {
                    ClassListBean classes = TormeVelFrameHelper.findClassById(courseBean.getClassId());
                    // When the class is not found, a new empty bean is used so the getters below
                    // can still be called.
                    if (classes == null)
                        classes = new ClassListBean();


                    TormeVelFrameHelper.playCourseLiving(false, 0, courseBean.getClassId(), courseBean.getCourseId(),
                            courseBean.getClassTypeName(), courseBean.getChapterName(),
                            courseBean.getCourseName(), null, null,
                            String.valueOf(classes.getClassTypeId()), classes.getClassChat() == 1, classes.getRedpackNotice(), bean.getType(), bean, classes.getSkuId());

                    AnalyticsEvents.enterCourseLiving("课程日历", "1");
                }
            } else if (courseBean.getState() == 3)
            {
                // Playback is refused only when the extra field parses to a video bean whose
                // status is 0; an empty extra or one that yields no bean falls through to
                // playback.
                if (CommonUtils2.isNotEmpty(courseBean.getExtra()) && TormeVelHelper.getVideoBean(courseBean.getExtra()) != null
                        && TormeVelHelper.getVideoBean(courseBean.getExtra()).getStatus() == 0)
                {
                    msg = "本节课不支持回放";
                } else
                {
                    ClassListBean classes = TormeVelFrameHelper.findClassById(courseBean.getClassId());
                    if (classes == null)
                        classes = new ClassListBean();

                    TormeVelFrameHelper.playCourseRecord(false, 0, courseBean.getClassId(), courseBean.getCourseId(),
                            courseBean.getClassTypeName(), courseBean.getChapterName(), courseBean.getCourseName(),
                            courseBean.getStartTime(), courseBean.getEndTime(),
                            String.valueOf(classes.getClassTypeId()), classes.getClassChat() == 1, bean.getType(),
                            false, null, bean, classes.getSkuId(), null);

                    AnalyticsEvents.enterOpenClassLiving("课程日历", "2");
                }
            }
        }
        if (msg != null)
            ToastUtils2.showMessage(msg);
    }

    @Override
    public void setDakaInfo(DakaInfoEntity mDakaInfoEntity)
    {
        // Kept for showDakaSuccess, which reads the day counts from it.
        this.dakaInfo = mDakaInfoEntity;
    }

    @Override
    public void setCalendarDays(List<CalendarDayBean> list)
    {
        calendarAdapter.setData(list);
    }

    @Override
    public void showTotalSignDays(int totalDays)
    {
        totalDayTv.setText(getString(R.string.ai_calendar_total_sign, totalDays));
    }

    @Override
    public void findView(View view, Bundle savedInstanceState)
    {
        rootView = FBIA(R.id.study_calendar_root_v);
        titleView = FBIA(R.id.study_calendar_tiv);

        calendarRv = FBIA(R.id.study_calendar_rv);
        courseRv = FBIA(R.id.study_calendar_course_rv);

        previousMonthIv = FBIA(R.id.study_calendar_previous_month_iv);
        nextMonthIv = FBIA(R.id.study_calendar_next_month_iv);
        monthTv = FBIA(R.id.study_calendar_month_tv);
        tipIv = FBIA(R.id.study_calendar_tip_iv);
        dakaTv = FBIA(R.id.study_calendar_daka_iv);
        totalDayTv = FBIA(R.id.study_calendar_total_day_tv);
        courseEmptyTv = FBIA(R.id.study_calendar_course_empty_tv);
    }

    @Override
    public int getCreateViewLayoutId()
    {
        return R.layout.ai_activity_study_calendar;
    }

    @Override
    public void hideShareLoading()
    {
        if (shareDialog != null)
        {
            shareDialog.dismiss();
        }
    }

    @Override
    public void initDataAfterView()
    {
        // Adapters are made and attached before refreshAll, so the data the presenter returns has
        // a list to fill.
        calendarAdapter = new CalendarDayAdapter(this);
        calendarRv.setAdapter(calendarAdapter);
        courseAdapter = new CalendarCourseAdapter(this);
        courseRv.setAdapter(courseAdapter);

        presenter.refreshAll();
    }

    @Override
    public void initDataBeforeView()
    {
        // The presenter exists before any view is bound; if the filter helper's roll-fill value is
        // not yet positive, it is fetched over the network here.
        presenter = new DrameRelPresenter(this);
        if (ClassListFiltHelper.getInstance().getIsRollFill() <= 0)
        {
            ClassListFiltHelper.getInstance().getRollFillByNet(null, null);
        }
    }

    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar, R.color.cl_000000);
    }

    @Override
    public void initListener()
    {
        BindingClickHelper.subscribeClicks(previousMonthIv, this);
        BindingClickHelper.subscribeClicks(nextMonthIv, this);
        BindingClickHelper.subscribeClicks(tipIv, this);
        BindingClickHelper.subscribeClicks(dakaTv, this);
        calendarAdapter.setOnDayClickListener(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        // Seven columns for the day grid, and neither list scrolls vertically on its own.
        calendarRv.setLayoutManager(new GridLayoutManager(this, 7)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        courseRv.setLayoutManager(new LinearLayoutManager(this)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });

        titleView.setMiddleTextRes(getString(R.string.ai_calendar_title), R.color.cl_d3af62);
        titleView.setBgColor(R.color.cl_000000);
        titleView.setLeftImage(R.drawable.ai_v488_ic_calendar_back, new TitleView.OnTitleClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    DakaInfoEntity dakaInfo;

    @Override
    public void setShareMsg(DakaShareMsgEntity dakaShareMsgEntity)
    {
        this.shareMsg = dakaShareMsgEntity;
    }

    /**
     * Last shared state from the sign-in helper: 1 and 2 mean the sign-in is done, any other value
     * means it is not.
     */
    int dakaState;

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        setupTransitions();

        // Only the two month buttons fall through to clampToLastDay below; every other branch
        // returns first.
        if (id == R.id.study_calendar_previous_month_iv)
        {
            presenter.prevMonth();
        } else if (id == R.id.study_calendar_next_month_iv)
        {
            presenter.nextMonth();
        } else if (id == R.id.study_calendar_tip_iv)
        {
            DrameRelTipDialog dialog = new DrameRelTipDialog();
            dialog.show(getSupportFragmentManager(), "");
            return;
        } else if (id == R.id.study_calendar_daka_iv)
        {
            // The button text is the state: the plain sign-in text starts a sign-in, and any other
            // text opens the share dialog.
            String signButtonText = dakaTv.getText().toString();
            if (signButtonText.equals("签到"))
            {
                IntegralAExportHelper.getInstance().reflex_integralSign(getLayoutInflater(), getSupportFragmentManager(), new IntegralSignStateListener()
                {
                    @Override
                    public void signInfo(int signState, int sharedState, int tomorrowSignNum, int continueDays)
                    {
                        // Maps the shared state onto the button text and the calendar's done flag:
                        // 1 shows the share-for-points text, 2 the plain card text, anything else
                        // the sign-in text; continueDays then updates the total label.
                        dakaState = sharedState;
                        boolean dakaFinish = false;
                        if (dakaState == 1)
                        {
                            dakaTv.setText("查看日签卡 分享还可赚积分");
                            dakaFinish = true;
                        } else if (dakaState == 2)
                        {
                            dakaTv.setText("查看日签卡");
                            dakaFinish = true;
                        } else
                        {
                            dakaTv.setText("签到");
                        }
                        calendarAdapter.setDakaFinished(dakaFinish);
                        showTotalSignDays(continueDays);
                    }

                    @Override
                    public void signErroOrException(StateInfo state, String errorMsg)
                    {

                    }
                });
            } else
            {
                IntegralAExportHelper.getInstance().showDaySignShareDialog(getSupportFragmentManager(), getLayoutInflater());
            }
            return;
        } else
        {
            return;
        }
        clampToLastDay();
    }

    /**
     * Runs on the main thread through EventBus for course taps. An unknown class shows an error
     * toast; otherwise the network filter check comes first, a course in state 1 only gets a
     * not-started toast, and any other state opens the course detail.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(CalendarCourseBean bean)
    {
        ClassListBean classBean = TormeVelFrameHelper.findClassById(bean.getClassId());
        if (classBean == null)
        {
            ToastUtils2.showMessage(getString(R.string.data_error_tip));
            return;
        }

        if (ClassListFiltHelper.getInstance().isNeedInterceptByNet(classBean.getClassStudentId()))
        {
            presenter.checkFiltStatus(classBean, bean);
        } else if (bean.getState() == 1)
        {
            ToastUtils2.showShortText("课程未开始");
        } else
        {
            presenter.openCourseDetail(bean);
        }
    }

    @Override
    public void onResume()
    {
        // Sign-in state is read again on every resume, so the button text, done flag and total are
        // refreshed whenever the screen returns.
        super.onResume();

        IntegralAExportHelper.getInstance().signInfo(new IntegralSignStateListener()
        {
            @Override
            public void signInfo(int signState, int sharedState, int tomorrowSignNum, int continueDays)
            {
                // Same mapping as the sign-in callback in onClick: 1 and 2 mark the sign-in done
                // with their card texts, anything else restores the sign-in text.
                dakaState = sharedState;
                boolean dakaFinish = false;
                if (dakaState == 1)
                {
                    dakaTv.setText("查看日签卡 分享还可赚积分");
                    dakaFinish = true;
                } else if (dakaState == 2)
                {
                    dakaTv.setText("查看日签卡");
                    dakaFinish = true;
                } else
                    dakaTv.setText("签到");
                calendarAdapter.setDakaFinished(dakaFinish);
                showTotalSignDays(continueDays);
            }

            @Override
            public void signErroOrException(StateInfo state, String errorMsg)
            {

            }
        }, getLayoutInflater());
    }

    @Override
    public void showCourses(List<CalendarCourseBean> courses)
    {
        courseAdapter.setData(courses);
    }

    @Override
    public void showMonth(int year, int month)
    {
        monthTv.setText(getString(R.string.ai_calendar_month_format, year, month));
    }

    @Override
    public void onCourseAction(int action, ClassListBean classBean, CalendarCourseBean courseBean)
    {
        int dClassDetailAction = action;
        switch (dClassDetailAction)
        {
            case 0://播放
                if (courseBean.getState() == 1)
                {
                    ToastUtils2.showShortText("课程未开始");
                } else
                    presenter.openCourseDetail(courseBean);
                break;
            case 1://开通班
                ClassListFiltHelper.getInstance().showClassOpenTip(this, classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            case 2:
                ClassListFiltHelper.getInstance().showRollCardTip(this, getSupportFragmentManager());
                break;
            case 3:
                presenter.checkRollFill(classBean, courseBean);
                break;
            case 4://协议
                ClassListFiltHelper.getInstance().showXieYiTip(this, classBean.getClassId(), classBean.getOrderId(), classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            case 5:
                ClassListFiltHelper.getInstance().showBaoXianTip(this, classBean.getClassId(), classBean.getOrderId(), classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            case 6:
                ClassListFiltHelper.getInstance().showBaoXianTip(this, classBean.getClassId(), classBean.getOrderId(), classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void showShareLoading()
    {
        // One dialog is built on first use and shown again on later calls.
        if (shareDialog == null)
        {
            shareDialog = new ProgressDialog();
            shareDialog.setOutsideCancelable(true);
            shareDialog.setMessage("加载中...");
        }
        shareDialog.show(getSupportFragmentManager(), null);
    }
}
