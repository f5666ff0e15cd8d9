/*
 * Drives the study-calendar screen by loading a month's course and sign-in data through the
 * repository, caching it, merging it into the day grid from CalendarDataHelper and passing it to
 * CalendarView. currentYear and currentMonth are a shared cursor that nextMonth, prevMonth,
 * refreshAll and bindCalendarData all read. bindCalendarData fills the per-day cache that loadDay
 * and getCoursesByDate read. A course tap goes through checkFiltStatus, which stores the
 * FiltStatusBean that checkIntercept depends on. Sign-in, check-in info and share text go straight
 * from repository callbacks to the view.
 */
package com.evdanix.cyleria.ui.dramerel.presenter;

import android.util.SparseArray;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.cyleria.entity.CalendarDayBean;
import com.evdanix.cyleria.entity.CalendarDayCourseBean;
import com.evdanix.cyleria.entity.CalendarDayDataBean;
import com.evdanix.cyleria.entity.CalendarMonthDataBean;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.entity.FiltStatusBean;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui.tormevel.model.TormeVelModel;
import com.evdanix.cyleria.ui.dramerel.model.DrameRelModel;
import com.evdanix.cyleria.ui.dramerel.other.CalendarDataHelper;
import com.evdanix.cyleria.ui.dramerel.other.LruCache;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import contract.StudyCalendarContract.CalendarRepository;
import contract.StudyCalendarContract.CalendarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.facade.UserInfoHelper;

import listener.HomeSectionListener;
import callback.ResultCallback;

public class DrameRelPresenter {

    private CalendarRepository calendarRepository;
    private TormeVelModel tormeVelModel;
    private CalendarView calendarView;

    /**
     * Month results keyed by year and month run together with no separator, e.g. 2024 and 3 give
     * "20243"; loadMonth writes them and bindCalendarData reads them.
     */
    private LruCache<String, CalendarMonthDataBean> monthCache;

    /**
     * Course lists for one day keyed as "year-month-day", e.g. "2024-3-5". Only non-empty lists
     * are stored, so a missing key means "not loaded or empty".
     */
    private LruCache<String, List<CalendarCourseBean>> dayCache;
    private CalendarDataHelper calendarDataHelper;
    private int currentYear;
    private int currentMonth;
    /**
     * nextMonth and prevMonth keep the cursor between January of minYear and December of maxYear.
     */
    private final int maxYear = 2050;
    private final int minYear = 2000;
    private FiltStatusBean filtStatus;

    /**
     * Both caches are created here, sized 12 and 30. The cursor starts at today's year and month,
     * which the navigation code treats as 1 to 12.
     */
    public DrameRelPresenter(CalendarView calendarView) {
        this.calendarView = calendarView;
        calendarRepository = new DrameRelModel();
        tormeVelModel = new TormeVelModel();
        monthCache = new LruCache<>(12);
        dayCache = new LruCache<>(30);
        calendarDataHelper = new CalendarDataHelper();
        currentYear = Integer.valueOf(DateUtils.getCurrentYear());
        currentMonth = Integer.valueOf(DateUtils.getCurrentMonth());
    }


    /**
     * Only the repository is released; the caches and the view reference stay as they are.
     */
    public void destroy() {
        calendarRepository.destroy();
    }

    /**
     * Returns null both for a day not loaded yet and for a day with no courses, because empty
     * lists are never cached.
     */
    public List<CalendarCourseBean> getCoursesByDate(int year, int month, int day) {
        String key = year + "-" + month + "-" + day;
        return dayCache.get(key);
    }


    /**
     * Fetches the student's filter status, stores it in filtStatus, then runs checkIntercept.
     * No-data and no-network results do nothing, so the tap is dropped silently.
     */
    public void checkFiltStatus(final ClassListBean classListBean, final CalendarCourseBean courseBean) {
        ClassListFiltHelper.getInstance().getFiltStatusByNet(classListBean.getClassStudentId(), new ResultCallback<FiltStatusBean>() {
            @Override
            public void successCallBack(FiltStatusBean filtStatusBean, int productId, boolean isSy) {
                filtStatus = filtStatusBean;
                checkIntercept(classListBean, courseBean);
            }

            @Override
            public void noDataCallBack(int productId, boolean isSy) {

            }

            @Override
            public void noNetCallBack(int productId, boolean isSy) {

            }
        }, new HomeSectionListener() {
            @Override
            public void onShareSubscribe(Disposable disposable) {

            }

            @Override
            public void showShareLoading() {
                if (calendarView != null) {
                    calendarView.showShareLoading();
                }
            }

            @Override
            public void hideShareLoading() {
                if (calendarView != null) {
                    calendarView.hideShareLoading();
                }
            }
        });
    }

    /**
     * Unlike checkFiltStatus, this does not refresh filtStatus: checkIntercept uses whatever
     * status an earlier checkFiltStatus stored and does nothing while none is stored.
     */
    public void checkRollFill(final ClassListBean classListBean, final CalendarCourseBean courseBean) {
        ClassListFiltHelper.getInstance().getRollFillByNet(new ResultCallback() {

            @Override
            public void successCallBack(Object o, int productId, boolean isSy) {
                checkIntercept(classListBean, courseBean);
            }

            @Override
            public void noDataCallBack(int productId, boolean isSy) {

            }

            @Override
            public void noNetCallBack(int productId, boolean isSy) {

            }
        }, new HomeSectionListener() {
            @Override
            public void onShareSubscribe(Disposable disposable) {

            }

            @Override
            public void showShareLoading() {
                if (calendarView != null) {
                    calendarView.showShareLoading();
                }
            }

            @Override
            public void hideShareLoading() {
                if (calendarView != null) {
                    calendarView.hideShareLoading();
                }
            }
        });
    }

    public void loadDakaShareMsg() {
        calendarRepository.getDakaShareMsg(new MVPModelCallbacks<DakaShareMsgEntity>() {
            @Override
            public void onSuccess(DakaShareMsgEntity model) {
                calendarView.setShareMsg(model);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel model) {

            }
        });
    }

    /**
     * With no stored filter status it returns true and does not notify the view. Otherwise it
     * passes the helper's result code to the view and intercepts for any non-zero code.
     */
    public boolean checkIntercept(ClassListBean classListBean, CalendarCourseBean courseBean) {
        boolean isShouldIntercept = true;
        if (filtStatus != null) {
            int result = ClassListFiltHelper.getInstance()
                    .isNeedIntercept(classListBean.getClassStudentId(), filtStatus.getClassOpenNoticeStatus(),
                            filtStatus.getAgreementStatus(), filtStatus.getAgreementType(), filtStatus.getInsuranceId());
            if (calendarView != null) {
                calendarView.onCourseAction(result, classListBean, courseBean);
            }
            isShouldIntercept = result != 0;
        }
        return isShouldIntercept;
    }


    /**
     * Moves the cursor one month forward and loads that month, e.g. 2024-12 becomes 2025-1. At
     * 2050-12 the call is ignored.
     */
    public void nextMonth() {
        if (currentYear == maxYear && currentMonth == 12) {
            return;
        }
        currentMonth += 1;
        if (currentMonth == 13) {
            currentMonth = 1;
            currentYear += 1;
        }
        loadMonth(currentYear, currentMonth);
    }

    /**
     * Mirror of nextMonth: 2024-1 becomes 2023-12, and 2000-1 is left unchanged.
     */
    public void prevMonth() {
        if (currentYear == minYear && currentMonth == 1) {
            return;
        }
        currentMonth -= 1;
        if (currentMonth == 0) {
            currentMonth = 12;
            currentYear -= 1;
        }
        loadMonth(currentYear, currentMonth);
    }

    /**
     * On a cache hit, bindCalendarData renders from the cursor fields, not from these arguments.
     * Callers therefore set the cursor to the same month first, as nextMonth, prevMonth and
     * refreshAll do.
     */
    public void loadMonth(int year, int month) {
        CalendarMonthDataBean calendarMonthDataBean = monthCache.get("" + year + month);
        if (calendarMonthDataBean != null) {
            bindCalendarData();
            return;
        }
        // On a miss, a bare grid is shown at once so the month appears before the network call
        // returns.
        calendarView.setCalendarDays(calendarDataHelper.buildMonthDays(year, month));
        calendarView.showMonth(year, month);
        // The month is passed to the DateUtils helpers one lower than the 1 to 12 value used here,
        // e.g. March goes as 2.
        calendarRepository.getCalendarMonth((int) UserInfoHelper.getUserId2(),
                DateUtils.getMonthStartMillis(month - 1, year),
                DateUtils.getMonthEndMillis(month - 1, year),
                new MVPModelCallbacks<CalendarMonthDataBean>() {
                    @Override
                    public void onSuccess(CalendarMonthDataBean calendarMonthDataBean) {
                        // Stored under the requested month's key. The following bindCalendarData
                        // still renders the cursor's month, so a reply for a month the user has
                        // already left only fills the cache.
                        monthCache.put("" + year + month, calendarMonthDataBean);
                        bindCalendarData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_str_duia_d_net_error_tip));
                    }

                    @Override
                    public void onException(BaseModel model) {
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_str_duia_d_net_error_tip));
                    }
                });
    }

    /**
     * Rebuilds the cursor's month grid and marks each day that has courses or a sign-in. It also
     * copies each day's course list into dayCache as a side effect.
     */
    private void bindCalendarData() {
        List<CalendarDayBean> calendarDayBeans = calendarDataHelper.buildMonthDays(currentYear, currentMonth);
        CalendarMonthDataBean calendarMonthDataBean = monthCache.get("" + currentYear + currentMonth);
        calendarView.showMonth(currentYear, currentMonth);
        // With no cached data, or with both the course list and the sign-in list empty, the plain
        // grid is shown. This check calls getSign() without a null check, so sign data must be
        // present whenever the month is cached.
        if (calendarMonthDataBean == null
                || (!CommonUtils2.isNotEmpty(calendarMonthDataBean.getCourses()) && !CommonUtils2.isNotEmpty(calendarMonthDataBean.getSign().getSignInList()))
        ) {
            calendarView.setCalendarDays(calendarDayBeans);
            return;
        }

        List<CalendarDayCourseBean> dayCourseBeans = calendarMonthDataBean.getCourses();
        // Indexes course entries by day number for direct lookup from each cell. If two entries
        // share a day, the later one replaces the earlier.
        SparseArray<CalendarDayCourseBean> dayCourseBeanSparseArray = new SparseArray<>();
        for (CalendarDayCourseBean calendarDayCourseBean : dayCourseBeans) {
            dayCourseBeanSparseArray.put(calendarDayCourseBean.getDay(), calendarDayCourseBean);
        }


        // days of the month on which the user signed in
        List<Integer> signedDays = new ArrayList<>();
        if (CommonUtils2.isNotEmpty(calendarMonthDataBean.getSign().getSignInList())) {
            for (long timestamp : calendarMonthDataBean.getSign().getSignInList()) {
                // Each sign-in timestamp becomes a day of the month in the device's default time
                // zone. Only the day number is kept, so matching below ignores month and year.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                signedDays.add(day);
            }
        }


        for (CalendarDayBean calendarDayBean : calendarDayBeans) {
            // Cells with day 0 get no course or sign-in flags.
            if (calendarDayBean.getDay() == 0) {
                continue;
            }
            CalendarDayCourseBean calendarDayCourseBean = dayCourseBeanSparseArray.get(calendarDayBean.getDay());
            // hasCourse depends only on an entry existing for that day. The list is attached and
            // cached only when the day's course list is non-empty.
            if (calendarDayCourseBean != null && calendarDayCourseBean.getDay() > 0) {
                calendarDayBean.setHasCourse(true);
            }
            if (calendarDayCourseBean != null && CommonUtils2.isNotEmpty(calendarDayCourseBean.getDayCourse())) {
                calendarDayBean.setCourses(calendarDayCourseBean.getDayCourse());
                // Built in the same "year-month-day" form that loadDay and getCoursesByDate use,
                // so those two read what is stored here.
                String keyDay = calendarDayBean.getYear() + "-" + calendarDayBean.getMonth() + "-" + calendarDayBean.getDay();
                dayCache.put(keyDay, calendarDayCourseBean.getDayCourse());
            }

            // Set on every real cell, true or false, so flags from an earlier bind of the same
            // beans are overwritten.
            calendarDayBean.setSigned(signedDays.contains(calendarDayBean.getDay()));
        }

        calendarView.setCalendarDays(calendarDayBeans);
    }


    /**
     * Loads a selected day's courses into dayCache, then asks the view to read them back. The view
     * is expected to call getCoursesByDate.
     */
    public void loadDay(final int year, final int month, final int day) {
        final String keyDay = year + "-" + month + "-" + day;
        long dayMillis = DateUtils.parseDateToMillis(keyDay, "yyyy-MM-dd");

        List<CalendarCourseBean> calendarCourseBeans = dayCache.get(keyDay);

        // On a cache hit no request is made and the view just reloads from the cache.
        if (calendarCourseBeans != null) {
            refreshDayView();
            return;
        }


        calendarRepository.getCalendarDay((int) UserInfoHelper.getUserId2(), dayMillis,
                new MVPModelCallbacks<CalendarDayDataBean>() {
                    @Override
                    public void onSuccess(CalendarDayDataBean model) {
                        // An empty reply leaves nothing cached and triggers no refresh, so the
                        // next loadDay for that day asks the server again. Errors are ignored.
                        if (CommonUtils2.isNotEmpty(model.getCourses())) {
                            dayCache.put(keyDay, model.getCourses());
                            refreshDayView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onException(BaseModel model) {

                    }
                });
    }


    public void refreshDayView() {
        calendarView.loadSelectedDayCourses();
    }

    public void loadDakaInfo() {
        calendarRepository.getDakaInfo((int) UserInfoHelper.getUserId2(), new MVPModelCallbacks<DakaInfoEntity>() {
            @Override
            public void onSuccess(DakaInfoEntity entity) {
                calendarView.setDakaInfo(entity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel model) {

            }
        });
    }

    /**
     * On success, a share hint is shown and the check-in info is reloaded so the view receives the
     * server's updated data. Either failure path shows the same toast.
     */
    public void signIn() {
        calendarRepository.signIn((int) UserInfoHelper.getUserId2(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                calendarView.showShareHint();
                loadDakaInfo();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_calendar_sign_in_fail));
            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_calendar_sign_in_fail));
            }
        });
    }

    /**
     * Reloads everything for the cursor's month. It also calls showMonth first, so the header
     * updates even while the month request is still running.
     */
    public void refreshAll() {
        calendarView.showMonth(currentYear, currentMonth);
        loadMonth(currentYear, currentMonth);
        loadDakaInfo();
        loadDakaShareMsg();

    }

    /**
     * The course must belong to a class that TormeVelFrameHelper can find by id; otherwise a
     * data-error toast is shown and nothing is requested. The extra course info is then fetched
     * and handed to the view to start playback.
     */
    public void openCourseDetail(final CalendarCourseBean courseBean) {
        final ClassListBean classListBean = TormeVelFrameHelper.findClassById(courseBean.getClassId());
        if (classListBean == null) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.data_error_tip));
            return;
        }

        TormeVelFrameHelper.getCourseExtraInfo(courseBean.getCourseId(), classListBean.getClassStudentId(), classListBean.getClassTypeId(), new MVPModelCallbacks<CourseExtraInfoBean>() {
            @Override
            public void onSuccess(CourseExtraInfoBean model) {
                calendarView.playCalendarCourse(model, courseBean, classListBean.getClassStudentId());
            }

            @Override
            public void onError(Throwable e) {

                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_str_duia_d_net_error_tip));
            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.ai_str_duia_d_net_error_tip));
            }
        });
    }
}
