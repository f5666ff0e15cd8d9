/*
 * Fills one schedule row of a mock exam from a ClassMockExamsBean: the score drawn as digit
 * images, the exam button, the live or replay button and the courseware download icon. initView
 * must run first, since it caches the row's views plus the activity, mockType and click listener
 * that later calls and click handlers read. setMockExamData drives the rest, calling setMockView
 * for the exam part and setLivingView, which in turn calls setMockCWareState. Each exam, live,
 * replay and courseware click that does more than show a toast first goes through isShare, which
 * either continues at once or asks the server and may show a share dialog instead.
 */
package com.evdanix.mock.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.mock.dialog.MockShareDialog;
import com.evdanix.mock.entity.ClassMockExamRecordBean;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.mock.utils.ExamReportHelper;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix_mock.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * <p>
 * 文件描述：模拟大赛点击method
 */
public class MockExamHelper {

    /**
     * Static entry the click handlers use to reach the private isShare of the given instance;
     * callBack.goOn runs only when mockType is -1 or the server answers 1.
     */
    static void checkShare(MockExamHelper mockExamHelper, ClassMockExamsBean mockExamsBean, int mockType, IsShareCallBack callBack) {
        mockExamHelper.isShare(mockExamsBean, mockType, callBack);
    }

    /**
     * Forwards to the instance's private toLiving; the only caller has already checked that the
     * room id matching the live type is non-blank.
     */
    static void openLiving(MockExamHelper mockExamHelper, ClassMockExamsBean mockExamsBean, boolean isOpenMock, int skuId) {
        mockExamHelper.toLiving(mockExamsBean, isOpenMock, skuId);
    }

    /**
     * Forwards to toRecord, which returns without action for a null bean.
     */
    static void openRecord(MockExamHelper mockExamHelper, ClassMockExamsBean mockExamsBean, boolean isOpenMock, int skuId) {
        mockExamHelper.toRecord(mockExamsBean, isOpenMock, skuId);
    }

    /**
     * Receives the red-envelope tap; set in initView and may be null, which the envelope handler
     * checks before calling it.
     */
    public Callbacks.ClickListener clickListener;

    /**
     * With mockType -1 the callback runs synchronously and no request is made. Otherwise isShare2
     * is called with the bean's openMockExamId; a result of 1 runs the callback, and any other
     * value copies the schedule fields into an OpenMockExamBean and shows MockShareDialog instead,
     * with the dialog type set to mockType + 2 (mockType 0 gives 2, 1 gives 3). In that case the
     * callback is not run.
     */
    private void isShare(ClassMockExamsBean mockExamsBean, int mockType, IsShareCallBack callBack) {
        if (mockType == -1) {
            callBack.goOn();
        } else {
            MockExamModelImpl mockmodel = new MockExamModelImpl();
            mockmodel.isShare2(mockExamsBean.getOpenMockExamId(), new MVPModelCallbacks<Integer>() {
                @Override
                public void onSuccess(Integer isShareCode) {
                    if (isShareCode == 1) {
                        callBack.goOn();
                    } else {
                        OpenMockExamBean item = new OpenMockExamBean();
                        item.setOpenMockExamId(mockExamsBean.getOpenMockExamId());
                        item.setName(mockExamsBean.getName());
                        item.setExamStartTime(mockExamsBean.getExamStartTime());
                        item.setReportTime(mockExamsBean.getReportTime());
                        item.setClassDate(mockExamsBean.getClassDate());
                        item.setClassStartTime(mockExamsBean.getClassStartTime());
                        item.setClassEndTime(mockExamsBean.getClassEndTime());
                        // Uses the context stored by initView, so initView must have been called
                        // on this instance before the answer arrives; the dialog is added with an
                        // empty tag.
                        MockShareDialog.createDialog().withData(context, item, mockType + 2).show(context.getSupportFragmentManager(), "");
                    }
                }

                // Errors and server exceptions are ignored, so the tap has no visible effect and
                // goOn is not called.
                @Override
                public void onError(Throwable exception) {

                }

                @Override
                public void onException(BaseModel model) {

                }

            });
        }
    }

    /**
     * Public view fields filled by initView; the set* methods read these from the holder they are
     * given, not necessarily from this instance.
     */
    public View middle_line;
    public RelativeLayout rl_living_layout;
    public RelativeLayout rl_exam_layout;

    public LinearLayout ll_exam_state;
    public LinearLayout ll_living_state;

    public TextView tv_exam_time;
    public TextView tv_living_time;
    public TextView tv_exam_state;
    public TextView tv_living_state;

    public ImageView iv_exam_state;
    public SimpleDraweeView iv_living_state;

    public TextView tv_exam;
    public TextView tv_living;

    public ImageView iv_living_red_envelope;

    public LinearLayout ll_score;

    public TextView tv_exam_name;
    public ImageView iv_hundred;
    public ImageView iv_ten;
    public ImageView iv_one;
    public ImageView iv_spot;
    public ImageView iv_decimal;

    public View view_middle_driving;

    /**
     * -1 skips the share check entirely; initView overwrites it. Values 0 and 1 also decide
     * whether setMockView blocks a paper whose paperState is not 3.
     */
    public int mockType = -1;
    /**
     * Needed by isShare to show the share dialog; set only by initView.
     */
    public FragmentActivity context;

    public View view_top_line;

    public LinearLayout view_driving;

    public LinearLayout ll_course_textbook;

    public SimpleDraweeView iv_course_textbook;


    /**
     * Must run before the set* methods. The casts must match the view types in the row layout, or
     * a ClassCastException is thrown here; a view whose id is absent stays null and fails later
     * when used.
     */
    public void initView(FragmentActivity context, View view, int mockTypetemp, Callbacks.ClickListener clickListener) {
        this.context = context;
        this.mockType = mockTypetemp;
        this.clickListener = clickListener;
        middle_line = view.findViewById(R.id.middle_line);
        rl_living_layout = (RelativeLayout) view.findViewById(R.id.rl_living_layout);
        rl_exam_layout = (RelativeLayout) view.findViewById(R.id.rl_exam_layout);
        ll_exam_state = (LinearLayout) view.findViewById(R.id.ll_exam_state);
        ll_living_state = (LinearLayout) view.findViewById(R.id.ll_living_state);

        tv_exam_time = (TextView) view.findViewById(R.id.tv_exam_time);
        tv_living_time = (TextView) view.findViewById(R.id.tv_living_time);
        tv_exam_state = (TextView) view.findViewById(R.id.tv_exam_state);
        tv_living_state = (TextView) view.findViewById(R.id.tv_living_state);

        iv_exam_state = (ImageView) view.findViewById(R.id.iv_exam_state);
        iv_living_state = (SimpleDraweeView) view.findViewById(R.id.iv_living_state);

        tv_exam = (TextView) view.findViewById(R.id.tv_exam);
        tv_living = (TextView) view.findViewById(R.id.tv_living);

        iv_living_red_envelope = (ImageView) view.findViewById(R.id.iv_living_red_envelope);

        ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
        tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);
        iv_hundred = (ImageView) view.findViewById(R.id.iv_hundred);
        iv_ten = (ImageView) view.findViewById(R.id.iv_ten);
        iv_one = (ImageView) view.findViewById(R.id.iv_one);
        iv_spot = (ImageView) view.findViewById(R.id.iv_spot);
        iv_decimal = (ImageView) view.findViewById(R.id.iv_decimal);

        view_middle_driving = view.findViewById(R.id.view_middle_driving);
        view_top_line = view.findViewById(R.id.view_top_line);
        view_driving = (LinearLayout) view.findViewById(R.id.view_driving);

        ll_course_textbook = (LinearLayout) view.findViewById(R.id.ll_course_textbook);
        iv_course_textbook = (SimpleDraweeView) view.findViewById(R.id.iv_course_textbook);

        // Gives the courseware icon a default image before setMockCWareState picks the one for the
        // download state.
        iv_course_textbook.setImageResource(R.drawable.mock_v3_0_schedule_courseware);
    }


    /**
     * Writes the holder's views, not this instance's. The row shows only for a non-blank pptUrl
     * ending in ".pdf", compared case-sensitively. With a map entry for the bean id, downloadState
     * 1 picks the downloaded image and any other state the downloading image, loaded through
     * Fresco; a null map or missing entry picks the not-downloaded image.
     */
    public void setMockCWareState(MockExamHelper holder, final ClassMockExamsBean mockExamsBean, Map<Long, TextDownBean> map) {
        if ((CommonUtils2.isNotBlank(mockExamsBean.getPptUrl())) && mockExamsBean.getPptUrl().endsWith(".pdf")) {
            holder.ll_course_textbook.setVisibility(View.VISIBLE);
            int downloadType = 0;
            // The id is wrapped in a Long so the lookup key has the same type as the map's keys.
            if (map != null && map.get(new Long(mockExamsBean.getId())) != null) {
                downloadType = map.get(new Long(mockExamsBean.getId())).getDownloadState();
                if (downloadType == 1) {
                    holder.iv_course_textbook.setImageResource(R.drawable.mock_ai_service_courseware_downloaded);
                } else {
                    FrescoHelper.setResourceImage(holder.iv_course_textbook, R.drawable.mock_ai_service_courseware_downloading);
                }
            } else {
                holder.iv_course_textbook.setImageResource(R.drawable.mock_ai_service_courseware_undownload);
            }
        } else {
            holder.ll_course_textbook.setVisibility(View.GONE);
        }

    }


    /**
     * Sets visibility for each part of the row: divider lines, score, exam part and live part. The
     * score shows only for a record with paperState 3 and answerStatus 100 once server time has
     * reached examEndTime. type, isOpenMock and skuId are only passed on to the live and
     * courseware handlers.
     */
    public void setMockExamData(MockExamHelper holder, final ClassMockExamsBean mockExamsBean, boolean isFirst, Map<Long, TextDownBean> map, int type, boolean isOpenMock, int skuId) {
        // isFirst only hides view_driving and the other branch only shows view_top_line; neither
        // branch touches the other view.
        if (isFirst) {
            holder.view_driving.setVisibility(View.GONE);
        } else {
            holder.view_top_line.setVisibility(View.VISIBLE);
        }

        // Server time rather than device time decides whether the score may show.
        long now = ServerTimeHelper.getServerTime();
        if (CommonUtils2.isNotBlank(mockExamsBean.getName())) {
            holder.tv_exam_name.setText(mockExamsBean.getName());

        } else {
            holder.tv_exam_name.setText("模拟考试");

        }
        if (mockExamsBean.getClassMockExamRecordBean() != null && mockExamsBean.getClassMockExamRecordBean().getPaperState() == 3 && mockExamsBean.getClassMockExamRecordBean().getAnswerStatus() == 100 && now >= mockExamsBean.getExamEndTime()) {
            final ClassMockExamRecordBean classMockExamRecordBean = mockExamsBean.getClassMockExamRecordBean();
            holder.ll_score.setVisibility(View.VISIBLE);
            holder.view_middle_driving.setVisibility(View.GONE);
            // "#.0" always gives one fraction digit and may omit the integer part: 87.46 gives
            // "87.5", 0.5 gives ".5", 90 gives "90.0".
            DecimalFormat df = new DecimalFormat("#.0");
            String score = df.format(classMockExamRecordBean.getScore());
            int numPoint = 0;
            // numPoint is the single fraction digit, or 0 when that digit is zero: "87.5" gives 5,
            // "90.0" gives 0.
            if (score.contains(".") && !score.contains(".0")) {
                numPoint = Integer.parseInt(score.substring(score.length() - 1));
            }
            // The ones digit is always shown, so a score under 10 still shows one image.
            holder.iv_one.setVisibility(View.VISIBLE);
            // When no decimal is shown the integer part is the score rounded, e.g. 89.96 gives
            // "90.0" and digits 9 and 0; otherwise it is the truncated score.
            int num = numPoint == 0 ? (int) Math.round(classMockExamRecordBean.getScore()) : (int) classMockExamRecordBean.getScore();
            // Splits num into decimal digits: 125 gives 1, (125 - 100) / 10 = 2 and 125 % 10 = 5;
            // 87 gives 8 and 7 with the hundreds image hidden; 7 shows only the ones image.
            if (num >= 100) {//三位数
                holder.iv_hundred.setVisibility(View.VISIBLE);
                holder.iv_ten.setVisibility(View.VISIBLE);
                int hundred = num / 100;
                int ten = (num - hundred * 100) / 10;
                int one = num % 10;
                setImageView(holder.iv_hundred, hundred);
                setImageView(holder.iv_ten, ten);
                setImageView(holder.iv_one, one);
            } else if (num < 10) {
                holder.iv_hundred.setVisibility(View.GONE);
                holder.iv_ten.setVisibility(View.GONE);
                setImageView(holder.iv_one, num);
            } else {
                holder.iv_hundred.setVisibility(View.GONE);
                holder.iv_ten.setVisibility(View.VISIBLE);
                int ten2 = num / 10;
                int one2 = num % 10;
                setImageView(holder.iv_ten, ten2);
                setImageView(holder.iv_one, one2);
            }
            // 87.5 adds the dot and a 5 image after the digits; 90.0 hides both.
            if (numPoint > 0) {
                holder.iv_spot.setVisibility(View.VISIBLE);
                holder.iv_decimal.setVisibility(View.VISIBLE);
                setImageView(holder.iv_decimal, numPoint);
            } else {
                holder.iv_spot.setVisibility(View.GONE);
                holder.iv_decimal.setVisibility(View.GONE);

            }
        } else {
            // Without a finished, graded record the score block gives way to view_middle_driving.
            holder.ll_score.setVisibility(View.GONE);
            holder.view_middle_driving.setVisibility(View.VISIBLE);
        }
        // Shown first, then hidden if either the exam part (paperId 0) or the live part
        // (authorityUserId 0) is missing, so the divider shows only when both are present;
        // setLivingView may hide it as well.
        holder.middle_line.setVisibility(View.VISIBLE);
        // setMockView runs only for a row that has a paper.
        if (mockExamsBean.getPaperId() != 0) {
            holder.rl_exam_layout.setVisibility(View.VISIBLE);
            setMockView(holder, mockExamsBean);
        } else {
            holder.rl_exam_layout.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
        }
        // setLivingView, and with it the courseware icon and its click, is set up only when
        // authorityUserId is non-zero.
        if (mockExamsBean.getAuthorityUserId() != 0) {
            holder.rl_living_layout.setVisibility(View.VISIBLE);
            setLivingView(holder, mockExamsBean, map, type, isOpenMock, skuId);
        } else {
            holder.rl_living_layout.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
        }


    }

    /**
     * Maps a digit 0 to 9 to its drawable. Any other value, such as a hundreds digit of 10 from a
     * score of 1000, matches no case and leaves the previous image.
     */
    private void setImageView(ImageView iv, int textNumber) {

        switch (textNumber) {
            case 0:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_zero);
                break;
            case 1:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_one);
                break;
            case 2:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_two);
                break;
            case 3:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_three);
                break;
            case 4:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_four);
                break;
            case 5:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_five);
                break;
            case 6:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_six);
                break;
            case 7:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_seveb);
                break;
            case 8:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_eight);
                break;
            case 9:
                iv.setImageResource(R.drawable.mock_v3_0_mockexam_nine);
                break;
        }
    }

    /**
     * The live part shows only when classDate and type are positive and both class times are
     * non-blank; otherwise it and its divider are hidden. States 0, 1 and 2 set the label, icon
     * and click; any other state leaves whatever the views held before. The time text and the
     * courseware part are set in either case.
     */
    private void setLivingView(final MockExamHelper holder, final ClassMockExamsBean mockExamsBean, Map<Long, TextDownBean> map, final int type, final boolean isOpenMock, final int skuId) {
        if (mockExamsBean.getClassDate() > 0 && mockExamsBean.getType() > 0 && CommonUtils2.isNotBlank(mockExamsBean.getClassStartTime()) && CommonUtils2.isNotBlank(mockExamsBean.getClassEndTime())) {
            holder.rl_living_layout.setVisibility(View.VISIBLE);
            holder.ll_living_state.setVisibility(View.VISIBLE);
            if (mockExamsBean.getRedpackNotice() == 1) {
                holder.iv_living_red_envelope.setVisibility(View.VISIBLE);
                // Passes the envelope view held by the holder to the listener from initView, not
                // the view that the click delivers.
                BindingClickHelper.bindClicks(holder.iv_living_red_envelope, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(holder.iv_living_red_envelope);
                        }
                    }
                });
            } else {
                holder.iv_living_red_envelope.setVisibility(View.GONE);
            }

            if (mockExamsBean.getStates() == 0) {  //未开始
                holder.tv_living.setText("直播讲解");
                holder.tv_living.setTextColor(0xFF333333);
                holder.tv_living_state.setText("未开始");
                FrescoHelper.setImage(holder.iv_living_state, R.drawable.mock_ai_service_living_not_begun);
                // Before the class starts a tap only shows a toast; no share check is made.
                BindingClickHelper.bindClicks(holder.ll_living_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils2.showMessage("直播未开始");
                    }
                });
            } else if (mockExamsBean.getStates() == 1) {  //开始
                holder.tv_living.setText("直播讲解");
                holder.tv_living.setTextColor(0xFF333333);
                holder.tv_living_state.setText("直播");
                FrescoHelper.setResourceImage(holder.iv_living_state, R.drawable.mock_ai_service_living);
                BindingClickHelper.bindClicks(holder.ll_living_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                // A live room needs the id matching its type: ccRoomId for type 1,
                                // genseeId for type 2. Any other type, or a blank id, shows the
                                // failure toast.
                                if ((mockExamsBean.getType() == 1 && CommonUtils2.isNotBlank(mockExamsBean.getCcRoomId())) || (mockExamsBean.getType() == 2 && CommonUtils2.isNotBlank(mockExamsBean.getGenseeId()))) {
                                    openLiving(MockExamHelper.this, mockExamsBean, isOpenMock, skuId);
                                } else {
                                    ToastUtils2.showShortText("打开直播失败！");
                                }
                            }
                        });

                    }
                });
            } else if (mockExamsBean.getStates() == 2) { //直播回放
                holder.tv_living.setText("直播讲解");
                holder.tv_living.setTextColor(0xFF333333);
                holder.tv_living_state.setText("回放");
                FrescoHelper.setImage(holder.iv_living_state, R.drawable.mock_ai_service_living_record);
                BindingClickHelper.bindClicks(holder.ll_living_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replay opens after the share check with no room id check; toRecord
                        // passes both id kinds plus videoId and ccLiveId.
                        checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                openRecord(MockExamHelper.this, mockExamsBean, isOpenMock, skuId);
                            }
                        });

                    }
                });

            }
        } else {
            holder.ll_living_state.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
            holder.rl_living_layout.setVisibility(View.GONE);

        }

        // Runs even when the live part is hidden. Builds "start-  end" by combining classDate with
        // each time string, so both ends share the class date.
        holder.tv_living_time.setText(DateUtils.formatMonthDayTimeSlash(DateUtils.parseDateTime(mockExamsBean.getClassDate(), mockExamsBean.getClassStartTime())) + "-  " + DateUtils.formatMonthDayTimeSlash(DateUtils.parseDateTime(mockExamsBean.getClassDate(), mockExamsBean.getClassEndTime())));

        setMockCWareState(holder, mockExamsBean, map);
        // After the share check this posts a sticky ClickCourseWareEvent carrying the bean and the
        // type given to setMockExamData. The click is bound even when the courseware row is
        // hidden.
        BindingClickHelper.subscribeClicks(holder.ll_course_textbook, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                    @Override
                    public void goOn() {
                        EventBusHelper.postSticky(new ClickCourseWareEvent( mockExamsBean, type));
                    }
                });
            }
        });
    }

    /**
     * The time text runs from examStartTime to reportTime, not to examEndTime. The exam counts as
     * started only when server time has reached examStartTime and a record exists, so a started
     * exam without a record falls to the waiting branch. In the started case answerStatus 100
     * shows the report button, 2 or 4 the continue button, and any other value the start button.
     */
    private void setMockView(final MockExamHelper holder, final ClassMockExamsBean mockExamsBean) {
        final long now = ServerTimeHelper.getServerTime();
        holder.tv_exam.setText("模拟考试");
        holder.tv_exam.setTextColor(0xFF333333);
        holder.tv_exam_time.setText(DateUtils.formatMonthDayTimeSlash(mockExamsBean.getExamStartTime()) + "-  " + DateUtils.formatMonthDayTimeSlash(mockExamsBean.getReportTime()));
        if (now >= mockExamsBean.getExamStartTime() && mockExamsBean.getClassMockExamRecordBean() != null) {  //考试开始
            holder.ll_exam_state.setVisibility(View.VISIBLE);
            final ClassMockExamRecordBean bean = mockExamsBean.getClassMockExamRecordBean();
            if (bean.getAnswerStatus() == 100) {
                holder.tv_exam_state.setText("查看报告");
                holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_see_report);
                BindingClickHelper.bindClicks(holder.ll_exam_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                // Reads the server time again at the time of the click.
                                if (ServerTimeHelper.getServerTime() >= mockExamsBean.getReportTime()) {
                                    // The report opens when mockType is negative or the paper is
                                    // in state 3; any mockType of 0 or more with another
                                    // paperState gets the disabled toast.
                                    if (mockType < 0 || bean.getPaperState() == 3) {
                                        ExamReportHelper.reportPaperResultWithClass(0, bean.getUserPaperId(), bean.getAnswerStatus(), bean.getRecordType(), bean.getPaperId(), mockExamsBean.getReportTime(), mockType, mockExamsBean.getName(), true);
                                    } else {
                                        ToastUtils2.showMessage("试卷已禁用");
                                    }

                                } else {
                                    // Before reportTime the toast tells when the report becomes
                                    // available, formatted as yyyy-MM-dd HH:mm.
                                    ToastUtils2.showShortText("本次考试报告于" + DateUtils.formatMillis(mockExamsBean.getReportTime(), "yyyy-MM-dd HH:mm") + "后可以查看");
                                }
                            }
                        });

                    }
                });
            } else if (bean.getAnswerStatus() == 2 || bean.getAnswerStatus() == 4) {
                // Status 2 or 4 leads to the same click handling as the start button below; only
                // the label differs.
                holder.tv_exam.setText("模拟考试");
                holder.tv_exam.setTextColor(0xFF333333);
                holder.tv_exam_state.setText("继续考试");
                BindingClickHelper.bindClicks(holder.ll_exam_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                // The analytics event fires before the paper-state check, so it is
                                // recorded even when the disabled toast shows.
                                AnalyticsEvents.doExercise("全部试题");
                                // Here only mockType 0 and 1 are blocked for a paperState other
                                // than 3; any other mockType, including -1, opens the paper,
                                // unlike the report branch, which blocks every mockType of 0 or
                                // more.
                                if ((mockType == 0 || mockType == 1) && bean.getPaperState() != 3) {
                                    ToastUtils2.showMessage("试卷已禁用");
                                } else {
                                    // userPaperId is turned into a String for this call, while the
                                    // report call above passes it unconverted.
                                    ExamReportHelper.reportPaperResult(bean.getUserPaperId() + "", bean.getPaperId(), bean.getAnswerStatus(), bean.getRecordType(), mockExamsBean.getReportTime(), mockType);
                                }
                            }
                        });

                    }
                });
                holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_go);
            } else {
                holder.tv_exam.setText("模拟考试");
                holder.tv_exam.setTextColor(0xFF333333);
                holder.tv_exam_state.setText("立即考试");
                BindingClickHelper.bindClicks(holder.ll_exam_state, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkShare(MockExamHelper.this, mockExamsBean, mockType, new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                AnalyticsEvents.doExercise("全部试题");
                                if ((mockType == 0 || mockType == 1) && bean.getPaperState() != 3) {
                                    ToastUtils2.showMessage("试卷已禁用");
                                } else {
                                    ExamReportHelper.reportPaperResult(bean.getUserPaperId() + "", bean.getPaperId(), bean.getAnswerStatus(), bean.getRecordType(), mockExamsBean.getReportTime(), mockType);
                                }
                            }
                        });

                    }
                });
                holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_go);
            }
        } else { //考试未开始
            // A tap here only shows a toast and makes no share check.
            holder.ll_exam_state.setVisibility(View.VISIBLE);
            holder.tv_exam_state.setText("等待考试");
            holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_wait);
            BindingClickHelper.bindClicks(holder.ll_exam_state, new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils2.showMessage("考试尚未开始");
                }
            });

        }
    }


    /**
     * For an open mock classId is replaced by 0; every other argument comes from the bean as is.
     * The analytics event is sent after the live screen is requested.
     */
    private void toLiving(ClassMockExamsBean bean, boolean isOpenMock, int skuId) {
        MockHelper.getInstance().getMockCallBack().toMockLiving(bean.getClassStartTime(), bean.getClassEndTime(), isOpenMock ? 0 : bean.getClassId(), bean.getId(), bean.getType(), bean.getCcRoomId(), bean.getPlayPass(), bean.getGenseeId(), bean.getName(), bean.getAuthorityUserId(), bean.getTeacherName(), bean.getLiveRoomSignature(), bean.getTalkType(), bean.getRedpackNotice(), skuId);
        AnalyticsEvents.enterCourseLiving("模考大赛", "1");


    }

    //打开回放
    private void toRecord(ClassMockExamsBean bean, boolean isOpenMock, int skuId) {
        // A null bean ends here with no toast. Unlike toLiving no analytics event is sent, and the
        // call adds videoId and ccLiveId while leaving out talk type and red-envelope notice.
        if (bean == null) {
            return;
        }
        MockHelper.getInstance().getMockCallBack().toMockRecord(bean.getClassStartTime(), bean.getClassEndTime(), isOpenMock ? 0 : bean.getClassId(), bean.getId(), bean.getType(),
                bean.getCcRoomId(), bean.getVideoId(), bean.getCcLiveId(), bean.getPlayPass(), bean.getGenseeId(), bean.getName(),
                bean.getAuthorityUserId(), bean.getTeacherName(), bean.getLiveRoomSignature(), skuId);

    }
}
