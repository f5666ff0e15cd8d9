/*
 * Renders a course home screen in a RecyclerView from one mixed List<Object>, picking each row's
 * layout from the class of its element, or of a list's first element. Row 0 is always the learning
 * row, and one extra trailing placeholder row follows the data. Binding fills views from the
 * element and routes every tap to the single OnItemClickListener with a position, an optional
 * payload and an int action code that tells the receiver what was tapped. Several binds record
 * measured row heights in fields. setPlaceView later subtracts these from the usable screen height
 * to size the trailing placeholder, so it only works after the placeholder row has been bound.
 * Restudy and class-switch state come in through setters and are read only when row 0 binds.
 */
package com.evdanix.cyleria.ui_new.course_home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.entity.MockExamRecordBean;
import com.evdanix.cyleria.hepler.ScreenUtils;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui_new.course_home.bean.FunctionBean;
import com.evdanix.cyleria.ui_new.course_home.bean.MockAndPdfBean;
import com.evdanix.cyleria.ui_new.course_home.bean.TcpBean;
import com.evdanix.cyleria.ui_new.course_home.bean.TitleBean;
import com.evdanix.cyleria.ui_new.course_home.other.SafeLinearLayoutManager;
import com.evdanix.cyleria.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.RestudyNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.SwitchClassNew;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.DuiaRoundImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.DecimalFormat;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Adapter whose view-type and action-code constants are shared with the listener that receives
 * OnItemClick calls.
 */
public class CourseHomeAdapter extends RecyclerView.Adapter<CourseHomeAdapter.ViewHolder> {

    /**
     * The single-digit values here and FUNCTION_ADP_AD are view types returned by getItemViewType
     * and matched in onCreateViewHolder, the ViewHolder constructor and onBindViewHolder.
     * SERVICE_ADP also serves as an action code for the restudy and class-switch taps in row 0.
     */
    public static final int FUNCTION_ADP = 2;//作业本adp
    public static final int SERVICE_ADP = 5;//服务adp
    public static final int ITEM_TITLE_ADP = 4;//卡加标题adp
    public static final int MOCK_ADP = 3;//模考adp
    public static final int LEARN_ADP = 1;//在学adp
    public static final int TCP_ADP = 6;//辅助工具adp
    public static final int LAST_ADP = 7;//最后一项防卡底部
    /**
     * Two-digit values are action codes passed as the third argument of OnItemClick. Their first
     * digit matches the row they come from: 1x learning row, 2x function row, 3x mock row, 8x
     * teacher dialogue row. FUNCTION_ADP_AD (25) is used as the banner view type, not as a tap
     * code.
     */
    public static final int FUNCTION_ADP_TK = 21;//作业adp-题库adp
    public static final int FUNCTION_ADP_VIDEO = 22;//作业adp-视频adp
    public static final int FUNCTION_ADP_DY = 23;
    public static final int FUNCTION_ADP_PDF = 24;//作业adp-pdf
    public static final int FUNCTION_ADP_AI = 26;//作业adp-ai人工智能
    public static final int FUNCTION_ADP_AD = 25;//作业adp-广告adp;
    public static final int TEACHER_DIALOGUE_MORE_ADP = 81;//老师对话-更多adp
    public static final int TEACHER_DIALOGUE_PDF_ADP = 82;//老师对话-课件adp
    public static final int TEACHER_DIALOGUE_SUB_ADP = 83;//老师对话-预约adp
    public static final int TEACHER_DIALOGUE_LIVING_ADP = 84;//老师对话-直播
    public static final int TEACHER_DIALOGUE_REPLAY_ADP = 85;//老师对话-回放
    public static final int TEACHER_DIALOGUE_RED_ADP = 86;//老师对话-红包
    public static final int TEACHER_DIALOGUE_ADP = 8;//老师对话adp
    public static final int MOCK_ADP_JUMP_TK = 31;//模考-题库
    public static final int MOCK_ADP_JUMP_LIVING = 32;//模考-直播
    public static final int MOCK_ADP_JUMP_REPLAY = 33;//模考-回放
    public static final int MOCK_ADP_JUMP_PDF = 34;//模考-课件
    public static final int MOCK_ADP_JUMP_MOCK = 35;//模考-更多模考
    public static final int MOCK_ADP_JUMP_TOAST = 36;//模考-提示
    public static final int MOCK_ADP_SHOW_RED_DIALOG = 37;//模考-红包
    public static final int TCP_ADP_INFO = 61;
    public static final int LEARN_ADP_MAIN = 11;//在学详情课程adp
    public static final int LEARN_ADP_ZX = 12;//在学详情咨询adp
    public static final int LEARN_ADP_OTHER = 13;//其他adp
    public static final int LEARN_ADP_WORK = 14;//作业adp
    /**
     * Last status accepted by setPlaceView. It is only stored when placeView was already non-null.
     */
    private PlaceViewStatus status = PlaceViewStatus.GONE;
    /**
     * Set when the trailing LAST_ADP row binds and null until then. setPlaceView does nothing
     * while it is null.
     */
    View placeView = null;
    /**
     * Passed to isShowClassAI when the function row binds, so the AI entry's visibility depends on
     * it.
     */
    int mskuId;
    /**
     * Pixel heights measured from bound rows, all 0 until measured. The title and service heights
     * are read directly during bind. The function, mock, tool-list and teacher-dialogue heights
     * are read in a posted Runnable after layout. setPlaceView subtracts them.
     */
    int itemServiceHeight;
    int itemTitleHeight;
    int itemMOCKHeight;
    int itemADPHeight;
    int itemTCPHeight;
    int itemTDHeight;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Held by reference, not copied, and also handed out by getmDataArrayList. Callers that change
     * it must notify the adapter. The row count is always its size plus one.
     */
    private List<Object> mDataArrayList;
    /**
     * Both may be null. They are read only while row 0 binds and inside its tap handlers, so they
     * should be set before that row is bound or rebound.
     */
    private SwitchClassNew switchClassNew;
    private RestudyNew restudyNew;

    /**
     * Branches on the holder's stored viewType, not on getItemViewType, and reads the element at
     * the same position. Views are recycled, so each branch sets visibility explicitly on both the
     * shown and the hidden side, and rebinds its tap handlers on every bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Resets the height on every bind, so any fixed height left on a recycled row view does
        // not carry over.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (holder.viewType) {
            case LEARN_ADP:
                // Starts with all three entry layouts and both badge icons hidden. The checks
                // below then make exactly one entry layout visible.
                holder.v_homework_bg.setVisibility(View.GONE);
                holder.v_homework_two_bg.setVisibility(View.GONE);
                holder.v_homework_three_bg.setVisibility(View.GONE);

                holder.iv_two_switch_tq.setVisibility(View.GONE);
                holder.iv_three_switch_tq.setVisibility(View.GONE);

                // Picks one of three layouts. Both flags shown gives the three-entry layout. One
                // flag shown gives the two-entry layout filled for that service. Neither shown
                // gives the single work entry. Example: restudy shown and switch not shown leads
                // to twoRebuildSetting.
                if (restudyNew != null && switchClassNew != null) {
                    if (restudyNew.isShow() && switchClassNew.isShow()) {
                        //三入口
                        holder.v_homework_three_bg.setVisibility(View.VISIBLE);
                        // The count is concatenated straight into the label, so a count of 3 reads
                        // "3个可转班班级".
                        holder.tv_three_switch_num.setText(switchClassNew.getAuditClassStartCount() + "个可转班班级");
                        if (switchClassNew.isRightIcon()) {//右上角图标
                            holder.iv_three_switch_tq.setVisibility(View.VISIBLE);
                        } else {
                            holder.iv_three_switch_tq.setVisibility(View.GONE);
                        }
                        holder.tv_three_rebuild_num.setText(restudyNew.getAuditClassStartCount() + "个可重修班级");
                    } else if (!restudyNew.isShow() && switchClassNew.isShow()) {
                        //two2
                        holder.v_homework_two_bg.setVisibility(View.VISIBLE);
                        twoSwitchClassSetting(holder);
                    } else if (restudyNew.isShow() && !switchClassNew.isShow()) {
                        //two1
                        holder.v_homework_two_bg.setVisibility(View.VISIBLE);
                        twoRebuildSetting(holder);
                    } else {
                        //one
                        holder.v_homework_bg.setVisibility(View.VISIBLE);
                    }
                } else if (restudyNew == null && switchClassNew != null) {
                    if (!switchClassNew.isShow()) {
                        //one
                        holder.v_homework_bg.setVisibility(View.VISIBLE);
                    } else {
                        //two2
                        twoSwitchClassSetting(holder);
                    }
                } else if (restudyNew != null && switchClassNew == null) {
                    if (!restudyNew.isShow()) {
                        //one
                        holder.v_homework_bg.setVisibility(View.VISIBLE);
                    } else {
                        //two1
                        twoRebuildSetting(holder);
                    }
                } else {
                    holder.v_homework_bg.setVisibility(View.VISIBLE);
                }

                //three-重修
                BindingClickHelper.bindClicks(holder.c_three_reclass, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(position, restudyNew, SERVICE_ADP);
                    }
                });
                //three-转班
                BindingClickHelper.bindClicks(holder.c_three_switchclass, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(position, switchClassNew, SERVICE_ADP);
                    }
                });
                //one-班级作业
                BindingClickHelper.bindClicks(holder.v_homework_bg, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_WORK);
                    }
                });
                //three-班级作业
                BindingClickHelper.bindClicks(holder.c_three_home, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_WORK);
                    }
                });
                //two-班级作业
                BindingClickHelper.bindClicks(holder.c_two_home, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_WORK);
                    }
                });
                // These three areas sit outside the switching layouts and always send their own
                // fixed code.
                BindingClickHelper.bindClicks(holder.v_zx_bg, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_ZX);
                    }
                });
                BindingClickHelper.bindClicks(holder.v_main_course_bg, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_MAIN);
                    }
                });
                BindingClickHelper.bindClicks(holder.v_other_bg, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, LEARN_ADP_OTHER);
                    }
                });
                break;
            case FUNCTION_ADP_AD:
                // getItemViewType only returns FUNCTION_ADP_AD for a non-empty list whose first
                // element is a PosterBean, so this cast relies on that and the emptiness check
                // passes on each bind reached through it.
                List<PosterBean> mBanners = (List<PosterBean>) mDataArrayList.get(position);
                if (CommonUtils2.isNotEmpty(mBanners)) {
                    holder.banner_course_home.setPosters(mBanners);
                }
                break;
            case FUNCTION_ADP:
                // The question bank, AI and video entries follow global flags from
                // TormeVelFrameHelper, not the row's data. The AI flag is checked for this
                // adapter's mskuId.
                if (!TormeVelFrameHelper.getInstance().isShowClassQBank()) {
                    holder.cl_func_tk.setVisibility(View.GONE);
                } else {
                    holder.cl_func_tk.setVisibility(View.VISIBLE);
                }
                if (!TormeVelFrameHelper.getInstance().isShowClassAI(mskuId)) {
                    holder.cl_func_ai.setVisibility(View.GONE);
                } else {
                    holder.cl_func_ai.setVisibility(View.VISIBLE);
                }
                if (!TormeVelFrameHelper.getInstance().isShowClassVideo()) {
                    holder.cl_func_video.setVisibility(View.GONE);
                } else {
                    holder.cl_func_video.setVisibility(View.VISIBLE);
                }
                // The FunctionBean only decides whether the cl_func_zx entry is shown. The PDF
                // entry is never hidden here.
                FunctionBean bean = (FunctionBean) mDataArrayList.get(position);
                if (bean.isShowDy()) {
                    holder.cl_func_zx.setVisibility(View.VISIBLE);
                } else {
                    holder.cl_func_zx.setVisibility(View.GONE);
                }

                // Each entry sends its own 2x code with position 0 and no payload. The receiver
                // needs no row data for these.
                BindingClickHelper.bindClicks(holder.cl_func_tk, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, FUNCTION_ADP_TK);
                    }
                });
                BindingClickHelper.bindClicks(holder.cl_func_zx, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, FUNCTION_ADP_DY);
                    }
                });
                BindingClickHelper.bindClicks(holder.cl_func_pdf, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, FUNCTION_ADP_PDF);
                    }
                });
                BindingClickHelper.bindClicks(holder.cl_func_video, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, FUNCTION_ADP_VIDEO);
                    }
                });
                BindingClickHelper.bindClicks(holder.cl_func_ai, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, FUNCTION_ADP_AI);
                    }
                });
                // Read after layout through post, because getHeight returns 0 before the view is
                // measured. The value feeds the ASSIST and ASSIST_NT cases in setPlaceView.
                holder.cl_item_adp.post(new Runnable() {
                    @Override
                    public void run() {
                        itemADPHeight = holder.cl_item_adp.getHeight();
                    }
                });
                break;
            case ITEM_TITLE_ADP:
                // Only the title text comes from the bean.
                TitleBean tb = (TitleBean) mDataArrayList.get(position);
                holder.tv_item_title.setText(tb.getTitle());
                // Read directly during bind, so a freshly created holder yields 0, and a recycled
                // one yields its height from its previous layout. getItemTitleHeight falls back to
                // 82dp while this is 0.
                itemTitleHeight = holder.cl_item_title.getHeight();
                break;
            case SERVICE_ADP:
                // A new horizontal layout manager and a new CourseServiceAdapter are created on
                // every bind. The shared listener is passed on, so taps inside the nested list
                // reach the same receiver.
                List<AbsServiceNew> sbList = (List<AbsServiceNew>) mDataArrayList.get(position);
                LinearLayoutManager llm = new SafeLinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rlv_service_subject.setLayoutManager(llm);
                CourseServiceAdapter csa = new CourseServiceAdapter(mContext, sbList, listener);
                holder.rlv_service_subject.setAdapter(csa);
                // Same direct read as the title height. getItemServiceHeight falls back to 102dp
                // while this is 0.
                itemServiceHeight = holder.cl_item_service.getHeight();
                break;
            case MOCK_ADP:
                // The mock row needs the exam data and the courseware download state, which is
                // null when nothing has been downloaded. Both come from the same MockAndPdfBean.
                final MockExamBean mockExamBean = ((MockAndPdfBean) mDataArrayList.get(position)).getMockExamBean();
                final TextDownBean textDownBean = ((MockAndPdfBean) mDataArrayList.get(position)).getTextDownBean();

                // The "more" text and icon are shown together and send the same MOCK_ADP_JUMP_MOCK
                // code. When hidden, their previously bound handlers stay attached but cannot be
                // tapped.
                if (((MockAndPdfBean) mDataArrayList.get(position)).isShowMore()) {
                    holder.tv_mock_more.setVisibility(View.VISIBLE);
                    holder.iv_mock_tip.setVisibility(View.VISIBLE);
                    //模考模块-跳转至模考
                    BindingClickHelper.bindClicks(holder.tv_mock_more, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, null, MOCK_ADP_JUMP_MOCK);
                        }
                    });
                    BindingClickHelper.bindClicks(holder.iv_mock_tip, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, null, MOCK_ADP_JUMP_MOCK);
                        }
                    });
                } else {
                    holder.tv_mock_more.setVisibility(View.GONE);
                    holder.iv_mock_tip.setVisibility(View.GONE);
                }

                // Server time is taken once per bind. The report-time check in the click listener
                // reads the server time again at the time of the click.
                long nowTime = ServerTimeHelper.getServerTime();

                // A blank name falls back to a string resource.
                if (CommonUtils2.isNotBlank(mockExamBean.getName())) {
                    holder.tv_mock_name.setText(mockExamBean.getName());
                } else {
                    holder.tv_mock_name.setText(mContext.getText(R.string.ai_mock_exam));
                }
                // The score block appears only when a record exists, paper status is 3, write
                // status is 100 and the server time has reached the exam end time. Any other
                // combination hides all four score views.
                if (mockExamBean.getClassMockExamRecordBean() != null) {
                    if (mockExamBean.getClassMockExamRecordBean().getPaperStatus() == 3 &&
                            mockExamBean.getClassMockExamRecordBean().getWriteStatus() == 100
                            && nowTime >= mockExamBean.getExamEndTime()//考试结束之后才能展示分数
                    ) {
                        holder.sdv_mock_score.setVisibility(View.VISIBLE);
                        holder.v_mock_score_line.setVisibility(View.VISIBLE);
                        holder.tv_mock_score_tip.setVisibility(View.VISIBLE);
                        holder.tv_mock_score_num.setVisibility(View.VISIBLE);
                        MockExamRecordBean classMockExamRecordBean = mockExamBean.getClassMockExamRecordBean();
                        // Show one decimal only when it is not zero. "#.0" formats 87.5 as "87.5",
                        // whose last character 5 becomes scoreOneP, so "87.5" is shown. 90.0
                        // formats as "90.0", which contains ".0", so scoreOneP is 0 and "90" is
                        // shown. When the decimal is zero the whole part is the raw score rounded
                        // to the nearest integer, otherwise it is the truncating int cast.
                        DecimalFormat decimalFormat = new DecimalFormat("#.0");
                        String score = decimalFormat.format(classMockExamRecordBean.getScore());
                        int scoreOneP;
                        // DecimalFormat rounds half-even. 87.96 formats as "88.0", which takes the
                        // zero branch, and Math.round gives "88". 87.46 formats as "87.5", so the
                        // truncated whole part 87 plus ".5" shows "87.5".
                        if (score.contains(".") && !score.contains(".0")) {
                            score = score.substring(score.length() - 1);
                            scoreOneP = Integer.parseInt(score);
                        } else {
                            scoreOneP = 0;
                        }
                        if (scoreOneP == 0) {
                            holder.tv_mock_score_num.setText(((int) Math.round(classMockExamRecordBean.getScore())) + "");
                        } else {
                            holder.tv_mock_score_num.setText((int) classMockExamRecordBean.getScore() + "." + scoreOneP);
                        }
                    } else {
                        holder.sdv_mock_score.setVisibility(View.GONE);
                        holder.v_mock_score_line.setVisibility(View.GONE);
                        holder.tv_mock_score_tip.setVisibility(View.GONE);
                        holder.tv_mock_score_num.setVisibility(View.GONE);
                    }
                } else {
                    holder.sdv_mock_score.setVisibility(View.GONE);
                    holder.v_mock_score_line.setVisibility(View.GONE);
                    holder.tv_mock_score_tip.setVisibility(View.GONE);
                    holder.tv_mock_score_num.setVisibility(View.GONE);
                }

                // A positive authority user id turns on the live and courseware area. Otherwise
                // the else branch hides every view in it, including the red-envelope icon.
                if (mockExamBean.getAuthorityUserId() > 0) {
                    holder.v_mock_video_replace.setVisibility(View.VISIBLE);
                    holder.tv_mock_video_title.setVisibility(View.VISIBLE);

                    // Only the value 1 shows the envelope. The tap sends MOCK_ADP_SHOW_RED_DIALOG
                    // with no payload.
                    if (mockExamBean.getRedpackNotice() == 1) {//展示红包提醒
                        holder.iv_mock_red_envelope.setVisibility(View.VISIBLE);
                        BindingClickHelper.bindClicks(holder.iv_mock_red_envelope, new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.OnItemClick(0, null, MOCK_ADP_SHOW_RED_DIALOG);
                            }
                        });
                    } else {//不展示红包提醒
                        holder.iv_mock_red_envelope.setVisibility(View.GONE);
                    }
                    //直播数据
                    holder.tv_mock_video_time_1.setVisibility(View.VISIBLE);
                    holder.tv_mock_video_time_2.setVisibility(View.VISIBLE);
                    holder.v_video_line_v.setVisibility(View.VISIBLE);
                    holder.v_mock_video_1.setVisibility(View.VISIBLE);
                    holder.v_mock_video_2.setVisibility(View.VISIBLE);
                    holder.sdv_mock_video_1.setVisibility(View.VISIBLE);
                    holder.tv_mock_video_1.setVisibility(View.VISIBLE);
                    holder.sdv_mock_video_2.setVisibility(View.VISIBLE);
                    holder.tv_mock_video_2.setVisibility(View.VISIBLE);

                    // A live button needs a positive class date, a positive type and non-blank
                    // start and end time strings. If any of them fails, only the live button's
                    // three views are hidden, while the times and the courseware button stay.
                    if (mockExamBean.getClassDate() > 0
                            && mockExamBean.getType() > 0
                            && CommonUtils2.isNotBlank(mockExamBean.getClassStartTime())
                            && CommonUtils2.isNotBlank(mockExamBean.getClassEndTime())) {//有直播
                        holder.v_mock_video_2.setVisibility(View.VISIBLE);
                        holder.sdv_mock_video_2.setVisibility(View.VISIBLE);
                        holder.tv_mock_video_2.setVisibility(View.VISIBLE);
                        // States 0, 1 and 2 pick the label, icon and tap action. Not started sends
                        // a toast string, while live and replay pass the MockExamBean as payload.
                        if (mockExamBean.getStates() == 0
                        ) {//未开播
                            holder.tv_mock_video_2.setText(mContext.getText(R.string.ai_living_not_begun));
                            FrescoHelper.setImage(holder.sdv_mock_video_2, R.drawable.ai_service_living_not_begun);
                            BindingClickHelper.bindClicks(holder.v_mock_video_2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.OnItemClick(0, "直播未开始", MOCK_ADP_JUMP_TOAST);
                                }
                            });
                        } else if (mockExamBean.getStates() == 1
                        ) {//直播中
                            holder.tv_mock_video_2.setText(mContext.getText(R.string.ai_living));
                            FrescoHelper.setResourceImage(holder.sdv_mock_video_2, R.drawable.ai_service_living);
                            BindingClickHelper.bindClicks(holder.v_mock_video_2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.OnItemClick(0, mockExamBean, MOCK_ADP_JUMP_LIVING);
                                }
                            });
                        } else if (mockExamBean.getStates() == 2
                        ) {//直播回放
                            holder.tv_mock_video_2.setText("回放");
                            FrescoHelper.setImage(holder.sdv_mock_video_2, R.drawable.ai_service_living_record);
                            BindingClickHelper.bindClicks(holder.v_mock_video_2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.OnItemClick(0, mockExamBean, MOCK_ADP_JUMP_REPLAY);
                                }
                            });
                        }
                    } else {//没有直播
                        holder.v_mock_video_2.setVisibility(View.GONE);
                        holder.sdv_mock_video_2.setVisibility(View.GONE);
                        holder.tv_mock_video_2.setVisibility(View.GONE);
                    }
                    // Both times combine the same class date with the start or end time string.
                    // They are set even when no live button is shown.
                    holder.tv_mock_video_time_1.setText(DateUtils.formatMonthDayTimeAuto(DateUtils.parseDateTime(mockExamBean.getClassDate(), mockExamBean.getClassStartTime())));
                    holder.tv_mock_video_time_2.setText(DateUtils.formatMonthDayTimeAuto(DateUtils.parseDateTime(mockExamBean.getClassDate(), mockExamBean.getClassEndTime())));
                    // Courseware shows only for a non-blank URL ending in ".pdf". String.endsWith
                    // is case-sensitive, so ".PDF" hides it.
                    if (CommonUtils2.isNotBlank(mockExamBean.getPptUrl()) && mockExamBean.getPptUrl().endsWith(".pdf")) {
                        holder.v_mock_video_1.setVisibility(View.VISIBLE);
                        holder.sdv_mock_video_1.setVisibility(View.VISIBLE);
                        holder.tv_mock_video_1.setVisibility(View.VISIBLE);
                        // A null download bean shows the not-downloaded icon. Otherwise the download state picks
                        // between the downloading and downloaded icons.
                        if (textDownBean != null) {
                            if (textDownBean.getDownloadState() != 1) {
                                FrescoHelper.setResourceImage(holder.sdv_mock_video_1, R.drawable.ai_service_courseware_downloading);
                            } else {
                                holder.sdv_mock_video_1.setImageResource(R.drawable.ai_service_courseware_downloaded);
                            }
                        } else {
                            holder.sdv_mock_video_1.setImageResource(R.drawable.ai_service_courseware_undownload);
                        }
                    } else {//不展示pdf课件
                        holder.v_mock_video_1.setVisibility(View.GONE);
                        holder.sdv_mock_video_1.setVisibility(View.GONE);
                        holder.tv_mock_video_1.setVisibility(View.GONE);
                    }
                    // Bound even when the courseware button is hidden. Unlike the other handlers
                    // in this adapter, this one checks listener for null before calling it.
                    BindingClickHelper.subscribeClicks(holder.v_mock_video_1, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.OnItemClick(0, null, MOCK_ADP_JUMP_PDF);
                            }
                        }
                    });
                } else {//无-课程和直播
                    holder.v_mock_video_replace.setVisibility(View.GONE);
                    holder.tv_mock_video_title.setVisibility(View.GONE);
                    holder.iv_mock_red_envelope.setVisibility(View.GONE);
                    //直播数据
                    holder.tv_mock_video_time_1.setVisibility(View.GONE);
                    holder.tv_mock_video_time_2.setVisibility(View.GONE);
                    holder.v_video_line_v.setVisibility(View.GONE);
                    holder.v_mock_video_1.setVisibility(View.GONE);
                    holder.v_mock_video_2.setVisibility(View.GONE);
                    holder.sdv_mock_video_1.setVisibility(View.GONE);
                    holder.tv_mock_video_1.setVisibility(View.GONE);
                    holder.sdv_mock_video_2.setVisibility(View.GONE);
                    holder.tv_mock_video_2.setVisibility(View.GONE);
                }
                // A positive paper id shows the exam part with its button and times. Otherwise all
                // eight exam views are hidden and no exam tap is bound.
                if (mockExamBean.getPaperId() > 0) {
                    holder.v_mock_exam_replace.setVisibility(View.VISIBLE);
                    holder.tv_mock_exam_title.setVisibility(View.VISIBLE);
                    holder.tv_mock_exam_time_1.setVisibility(View.VISIBLE);
                    holder.tv_mock_exam_time_2.setVisibility(View.VISIBLE);
                    holder.v_exam_line_v.setVisibility(View.VISIBLE);
                    holder.iv_mock_exam.setVisibility(View.VISIBLE);
                    holder.tv_mock_exam_bt.setVisibility(View.VISIBLE);
                    holder.v_exam_click.setVisibility(View.VISIBLE);
                    // "Waiting" is shown before the exam start time or when there is no record
                    // yet. This is what makes the record non-null in the else branch below.
                    if (nowTime < mockExamBean.getExamStartTime()//未开始考试
                            || mockExamBean.getClassMockExamRecordBean() == null) {
                        holder.iv_mock_exam.setVisibility(View.VISIBLE);
                        holder.tv_mock_exam_bt.setVisibility(View.VISIBLE);
                        holder.tv_mock_exam_bt.setText("等待考试");
                        holder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_wait);
                        BindingClickHelper.bindClicks(holder.v_exam_click, new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.OnItemClick(0, "考试尚未开始", MOCK_ADP_JUMP_TOAST);
                            }
                        });
                    } else {
                        final MockExamRecordBean classMockExamRecordBean = mockExamBean.getClassMockExamRecordBean();
                        // Write status 100 means finished. The tap opens the report only when the
                        // click-time server time has reached reportTime. Otherwise it sends a toast
                        // holding the report time formatted as "yyyy-MM-dd HH:mm".
                        if (classMockExamRecordBean.getWriteStatus() == 100) {//已经考完
                            holder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_see_report));
                            holder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_see_report);
                            BindingClickHelper.bindClicks(holder.v_exam_click, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ServerTimeHelper.getServerTime() >= mockExamBean.getReportTime()) {//查看报告
                                        listener.OnItemClick(0, null, MOCK_ADP_JUMP_TK);
                                    } else {//未到报告时间
                                        String reportTime = DateUtils.formatMillis(mockExamBean.getReportTime(), "yyyy-MM-dd HH:mm");
                                        listener.OnItemClick(0, mContext.getString(R.string.ai_mock_not_see_report, reportTime), MOCK_ADP_JUMP_TOAST);
                                    }
                                }
                            });
                        } else if (classMockExamRecordBean.getWriteStatus() == 2
                                || classMockExamRecordBean.getWriteStatus() == 4
                                || (classMockExamRecordBean.getWriteStatus() == 0 && CommonUtils2.isNotBlank(classMockExamRecordBean.getUserPaperId()))
                        ) {
                            holder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_continue));
                            holder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_go);
                            BindingClickHelper.bindClicks(holder.v_exam_click, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalyticsEvents.doExercise("全部试题");
                                    listener.OnItemClick(0, null, MOCK_ADP_JUMP_TK);
                                }
                            });
                        } else {//开始考试
                            holder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_begin));
                            holder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_go);
                            BindingClickHelper.bindClicks(holder.v_exam_click, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalyticsEvents.doExercise("全部试题");
                                    listener.OnItemClick(0, null, MOCK_ADP_JUMP_TK);
                                }
                            });
                        }
                    }
                    // The lower time shows the report time, not the exam end time.
                    holder.tv_mock_exam_time_1.setText(DateUtils.formatMonthDayTimeAuto(mockExamBean.getExamStartTime()));
                    holder.tv_mock_exam_time_2.setText(DateUtils.formatMonthDayTimeAuto(mockExamBean.getReportTime()));
                } else {
                    holder.v_mock_exam_replace.setVisibility(View.GONE);
                    holder.tv_mock_exam_title.setVisibility(View.GONE);
                    holder.tv_mock_exam_time_1.setVisibility(View.GONE);
                    holder.tv_mock_exam_time_2.setVisibility(View.GONE);
                    holder.v_exam_line_v.setVisibility(View.GONE);
                    holder.iv_mock_exam.setVisibility(View.GONE);
                    holder.tv_mock_exam_bt.setVisibility(View.GONE);
                    holder.v_exam_click.setVisibility(View.GONE);
                }
                // Measured after layout. The value is used by the ASSIST and ASSIST_NT cases in
                // setPlaceView.
                holder.cl_item_mock.post(new Runnable() {
                    @Override
                    public void run() {
                        itemMOCKHeight = holder.cl_item_mock.getHeight();
                    }
                });
                break;
            case TCP_ADP:
                // A new vertical manager and a new CourseTcpAdapter on each bind. Taps inside go
                // straight to the shared listener.
                List<TcpBean> tcpList = (List<TcpBean>) mDataArrayList.get(position);
                holder.rlv_tcp.setLayoutManager(new SafeLinearLayoutManager(mContext));
                CourseTcpAdapter cta = new CourseTcpAdapter(mContext, tcpList, listener);
                holder.rlv_tcp.setAdapter(cta);
                // Measures the inner RecyclerView rather than a row root. The value is used by the
                // SERVICE, ASSIST and TCP cases.
                holder.rlv_tcp.post(new Runnable() {
                    @Override
                    public void run() {
                        itemTCPHeight = holder.rlv_tcp.getHeight();
                    }
                });
                break;
            case LAST_ADP:
                // Keeps a reference to the trailing placeholder view so setPlaceView can resize it
                // later. It is updated each time the last row is bound.
                placeView = holder.place_view_tcp;
                break;
            case TEACHER_DIALOGUE_ADP:
                // The bean is passed as payload to the subscribe, live and replay taps. The more,
                // courseware and envelope taps send no payload.
                final TeacherDialogueBean teacherDialogueBean = (TeacherDialogueBean) mDataArrayList.get(position);
                //更多模块-跳转至老师对话
                BindingClickHelper.bindClicks(holder.v_td_more_click, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(0, null, TEACHER_DIALOGUE_MORE_ADP);
                    }
                });
                //老师对话红包
                if (teacherDialogueBean.getRedpackNotice() == 1) {
                    holder.iv_td_red_envelope.setVisibility(View.VISIBLE);
                    BindingClickHelper.bindClicks(holder.iv_td_red_envelope, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, null, TEACHER_DIALOGUE_RED_ADP);
                        }
                    });
                } else {
                    holder.iv_td_red_envelope.setVisibility(View.GONE);
                }

                // Loads the teacher image at the size in the view's layout params, using the same
                // drawable as placeholder and failure image. If both dimensions are WRAP_CONTENT,
                // loadNetImageByWH loads nothing.
                loadNetImageByWH(mContext, holder.dv_td_teacher,
                        Uri.parse(ImageUrlUtils.encodeUrl(teacherDialogueBean.getSmallImg())),
                        holder.dv_td_teacher.getLayoutParams().width, holder.dv_td_teacher.getLayoutParams().height,
                        mContext.getResources().getDrawable(R.drawable.ai_v542_def_course_home_td_face),
                        mContext.getResources().getDrawable(R.drawable.ai_v542_def_course_home_td_face));
                holder.tv_td_course_name.setText(teacherDialogueBean.getName());
                // Drops the year for dates in the current year. The start and end time strings are
                // appended as given, joined by "-".
                holder.tv_td_time.setText(
                        DateUtils.formatMillis(teacherDialogueBean.getClassDate(),
                                DateUtils.isThisYear(teacherDialogueBean.getClassDate()) ? "MM.dd" : "yyyy.MM.dd")
                                + " "
                                + teacherDialogueBean.getClassStartTime()
                                + "-"
                                + teacherDialogueBean.getClassEndTime());
                // The subscribe count is concatenated directly before the fixed label.
                holder.tv_td_sub_num.setText(teacherDialogueBean.getSubscribCount() + "预约");
                // Same ".pdf" suffix rule as the mock row.
                if (CommonUtils2.isNotBlank(teacherDialogueBean.getPptUrl()) && teacherDialogueBean.getPptUrl().endsWith(".pdf")) {
                    holder.v_td_course_ware.setVisibility(View.VISIBLE);
                    // statePdf 1 uses setResourceImage with the downloading image. Any other value
                    // uses setImage with the arrow image.
                    if (teacherDialogueBean.getStatePdf() != 1) {
                        FrescoHelper.setImage(holder.sdv_td_course_ware, R.drawable.ai_v468_item_lesson_arror);
                    } else {
                        FrescoHelper.setResourceImage(holder.sdv_td_course_ware, R.drawable.ai_v468_item_kejian_downing);
                    }
                    BindingClickHelper.bindClicks(holder.v_td_course_ware, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, null, TEACHER_DIALOGUE_PDF_ADP);
                        }
                    });
                } else {
                    holder.v_td_course_ware.setVisibility(View.GONE);
                }
                // States 0 to 2 set the type icon, the status icon and the content tap code. In
                // state 0, subscribe status 1 switches the icon to the subscribed one, but the tap
                // still sends TEACHER_DIALOGUE_SUB_ADP.
                if (teacherDialogueBean.getStates() == 0) {//未开始
                    holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live);
                    if (teacherDialogueBean.getSubscribeStatus() == 1) {
                        FrescoHelper.setImage(holder.iv_td_state, R.drawable.ai_v542_ic_td_subed);
                    } else {
                        FrescoHelper.setImage(holder.iv_td_state,  R.drawable.ai_v542_ic_td_sub);
                    }
                    BindingClickHelper.bindClicks(holder.v_td_content, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_SUB_ADP);
                        }
                    });
                } else if (teacherDialogueBean.getStates() == 1) {//直播中
                    holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live);
                    FrescoHelper.setResourceImage(holder.iv_td_state, R.drawable.ai_v542_gif_living);
                    BindingClickHelper.bindClicks(holder.v_td_content, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_LIVING_ADP);
                        }
                    });
                } else if (teacherDialogueBean.getStates() == 2) {//直播回放
                    holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_record);
                    FrescoHelper.setImage(holder.iv_td_state, R.drawable.ai_v542_ic_td_replay);
                    BindingClickHelper.bindClicks(holder.v_td_content, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_REPLAY_ADP);
                        }
                    });
                }
                // Measured after layout for the ASSIST and ASSIST_NT cases in setPlaceView.
                holder.cl_item_teacher_dialogue.post(new Runnable() {
                    @Override
                    public void run() {
                        itemTDHeight = holder.cl_item_teacher_dialogue.getHeight();
                    }
                });
                break;
            // Other view types, LAST_ADP aside, have nothing to bind.
            default:
        }
    }

    /**
     * Builds a new hierarchy and controller for the view, sized for the request from the given
     * width and height. Negative layout-param values are handled only for MATCH_PARENT, and only
     * when the two values are not both WRAP_CONTENT.
     */
    public void loadNetImageByWH(Context mContext, SimpleDraweeView picUrl, Uri uri, int width, int height, Drawable defaultImg, Drawable failureImg) {//加载带参数的网络照片
        // When both are WRAP_CONTENT the method returns without touching the view, so whatever
        // image it showed before remains.
        if (!(width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            //屏幕宽度
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            // MATCH_PARENT is replaced by the full display width or height minus the margins at
            // indexes 0 and 2, or 1 and 3, of ImageUtils.getMargins. Example: width 1080 with
            // margins 30 and 30 gives 1020.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                int[] padding = ImageUtils.getMargins(picUrl.getLayoutParams());
                width = dm.widthPixels - padding[0] - padding[2];
            }
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                int[] padding = ImageUtils.getMargins(picUrl.getLayoutParams());
                height = dm.heightPixels - padding[1] - padding[3];
            }
            // Copies the view's current rounding params into the new hierarchy, so corner rounding
            // from the layout survives the replacement.
            GenericDraweeHierarchy hierarchy = picUrl.getHierarchy();
            RoundingParams im = hierarchy.getRoundingParams();
            GenericDraweeHierarchyBuilder hb = new GenericDraweeHierarchyBuilder(mContext.getResources());
            hb.setFadeDuration(100);
            GenericDraweeHierarchy mh = hb
                    .setPlaceholderImage(defaultImg)
                    .setFailureImage(failureImg)
                    .setRoundingParams(im)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            ImageRequest request;
            // A zero width or height from layout params would give an invalid resize, so the image
            // is then requested at full size without ResizeOptions.
            if (width == 0 || height == 0) {
                request = ImageRequest.fromUri(uri);
            } else {
                request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
            }

            // Passing the old controller lets Fresco reuse it instead of creating a new one for
            // every bind. Animated images play automatically.
            AbstractDraweeControllerBuilder gc = Fresco.newDraweeControllerBuilder();
            gc.setImageRequest(request);
            gc.setAutoPlayAnimations(true);
            gc.setOldController(picUrl.getController());
            picUrl.setHierarchy(mh);
            picUrl.setController(gc.build());
        }
    }

    /**
     * Sizes the trailing placeholder row. GONE gives it a fixed 25dp. Any other status gives it
     * the usable screen height minus the heights of the rows named by the status.
     */
    public void setPlaceView(@NotNull PlaceViewStatus status) {
        // Before the last row has bound there is no view to size, and the status is not stored.
        // getPlaceViewStatus then reports GONE.
        if (placeView == null) return;
        this.status = status;
        if (status == PlaceViewStatus.GONE) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dpToPx(25));
            placeView.setLayoutParams(lp);
        } else {
            // Casts mContext to Activity, so the adapter must be built with an Activity context
            // for any status other than GONE.
            boolean haveNavigationBar = ScreenUtils.isNavigationBarExist((Activity) mContext);
            int navigationH = 0;
            if (haveNavigationBar) {
                navigationH = ScreenUtils.getNavigationBarHeight(mContext);
            }
            // Usable height is the real screen height minus the status bar, a fixed 90dp and the
            // navigation bar if present. Example at density 3: 2340 - 80 - 270 - 130 = 1860 px.
            int realScreenH = CommonUtils2.getRealHeight() - CommonUtils2.getStatusBarHeight(AppContext.getApplication()) - CommonUtils2.dpToPx(90) - navigationH;
            int mHeight = realScreenH;
            // Title and service heights come from the getters with dp fallbacks, while the other
            // four come from the raw fields and count as 0 if not yet measured. SERVICE subtracts
            // two titles, the service row and the tool list. Example: 1860 - 246 - 306 - 246 - 400
            // = 662 px.
            if (status == PlaceViewStatus.SERVICE) {
                mHeight = mHeight - getItemTitleHeight() - getItemServiceHeight() - getItemTitleHeight() - itemTCPHeight;
            } else if (status == PlaceViewStatus.SERVICE_NT) {
                mHeight = mHeight - getItemTitleHeight() - getItemServiceHeight();
            } else if (status == PlaceViewStatus.ASSIST) {
                mHeight = mHeight - itemADPHeight - itemTDHeight - itemMOCKHeight - getItemTitleHeight() - getItemServiceHeight() - getItemTitleHeight() - itemTCPHeight;
            } else if (status == PlaceViewStatus.ASSIST_NT) {
                mHeight = mHeight - itemADPHeight - itemTDHeight - itemMOCKHeight - getItemTitleHeight() - getItemServiceHeight();
            } else if (status == PlaceViewStatus.TCP) {
                mHeight = mHeight - getItemTitleHeight() - itemTCPHeight;
            }
            // Zero or negative results, which occur when the rows already fill the screen, fall
            // back to the same 25dp as GONE.
            if (mHeight <= 0) {
                mHeight = CommonUtils2.dpToPx(25);
            }
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, mHeight);

            placeView.setLayoutParams(lp);
        }
    }

    /**
     * Inflates one layout per known view type with attachToRoot false, so RecyclerView attaches
     * the view itself. Any other type, including -1 from getItemViewType, returns null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LEARN_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_learn, parent, false), viewType);
        } else if (viewType == FUNCTION_ADP_AD) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_banner, parent, false), viewType);
        } else if (viewType == FUNCTION_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_function, parent, false), viewType);
        } else if (viewType == TEACHER_DIALOGUE_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_teacher_dialogue, parent, false), viewType);
        } else if (viewType == MOCK_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_mock, parent, false), viewType);
        } else if (viewType == ITEM_TITLE_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_title, parent, false), viewType);
        } else if (viewType == SERVICE_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_service, parent, false), viewType);
        } else if (viewType == TCP_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_tcp_rlv, parent, false), viewType);
        } else if (viewType == LAST_ADP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_last_replace, parent, false), viewType);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must be checked before any get call, because the extra trailing position equals the list
        // size and would be out of bounds.
        if (position == mDataArrayList.size()) {
            return LAST_ADP;
        } else if (position == 0) {
            return LEARN_ADP;
        } else if (mDataArrayList.get(position) instanceof List) {
            List list = (List) mDataArrayList.get(position);
            if (CommonUtils2.isNotEmpty(list)) {
                if (list.get(0) instanceof AbsServiceNew) {
                    return SERVICE_ADP;
                } else if (list.get(0) instanceof PosterBean) {
                    return FUNCTION_ADP_AD;
                } else if (list.get(0) instanceof TcpBean) {
                    return TCP_ADP;
                }
            }
            return -1;
        } else if (mDataArrayList.get(position) instanceof TitleBean) {
            return ITEM_TITLE_ADP;
        } else if (mDataArrayList.get(position) instanceof FunctionBean) {
            return FUNCTION_ADP;
        } else if (mDataArrayList.get(position) instanceof TeacherDialogueBean) {
            return TEACHER_DIALOGUE_ADP;
        } else if (mDataArrayList.get(position) instanceof MockAndPdfBean) {
            return MOCK_ADP;
        } else {
            return -1;
        }
    }

    /**
     * Stores the list by reference. mskuId only feeds the AI-entry check in the function row.
     */
    public CourseHomeAdapter(Context mContext, List<Object> mDataArrayList, OnItemClickListener listener, int mskuId) {
        this.mContext = mContext;
        this.listener = listener;
        this.mDataArrayList = mDataArrayList;
        this.mskuId = mskuId;
    }

    /**
     * The extra 1 is the trailing placeholder row that getItemViewType maps to LAST_ADP.
     */
    @Override
    public int getItemCount() {
        return mDataArrayList.size() + 1;
    }

    /**
     * Ids equal positions, so they change whenever rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder type for every row. Only the views of its own viewType are looked up, and all
     * other fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rlv_service_subject;//服务rlv
        TextView tv_item_title;//标题
        ConstraintLayout cl_item_service;//服务根
        ConstraintLayout cl_item_title;//标题根
        RecyclerView rlv_tcp;
        View place_view_tcp;

        ConstraintLayout cl_item_adp;
        ImageView iv_func_zx;
        TextView tv_func_zx;
        ConstraintLayout cl_func_tk;
        ConstraintLayout cl_func_video;
        ConstraintLayout cl_func_zx;
        ConstraintLayout cl_func_pdf;
        ConstraintLayout cl_func_ai;
        View v_homework_bg;
        View v_zx_bg;
        View v_other_bg;
        View v_main_course_bg;
        PosterBannerView banner_course_home;

        View v_homework_two_bg;
        View v_homework_three_bg;
        View c_three_home;
        View c_two_home;
        View c_three_switchclass;
        View c_three_reclass;
        View c_two_switch_reclass;
        ImageView iv_two_switch_reclass_txt;
        ImageView iv_two_switch_tq;
        ImageView iv_three_switch_tq;
        DuiaRoundImageView iv_two_switch_reclass_bg;
        TextView tv_two_switch_reclass_txt;
        TextView tv_two_switch_reclass_num;
        TextView tv_three_switch_num;
        TextView tv_three_rebuild_num;

        View v_td_more_click;
        View cl_item_teacher_dialogue;
        View v_td_content;
        SimpleDraweeView dv_td_teacher;
        ImageView iv_td_course_type;
        TextView tv_td_time;
        TextView tv_td_course_name;
        TextView tv_td_sub_num;
        View v_td_course_ware;
        SimpleDraweeView sdv_td_course_ware;
        SimpleDraweeView iv_td_state;
        ImageView iv_td_red_envelope;

        TextView tv_mock_name;//模考名字
        TextView tv_mock_exam_title;//考试-标题
        TextView tv_mock_video_title;//直播-标题
        TextView tv_mock_exam_time_1;//考试时间-上
        TextView tv_mock_exam_time_2;//考试时间-下
        TextView tv_mock_video_time_1;//直播时间-上
        TextView tv_mock_video_time_2;//直播时间-下
        TextView tv_mock_video_1;//直播文字-pdf
        TextView tv_mock_video_2;//直播文字-直播
        View v_exam_click;
        View v_mock_video_1;//直播pdf红框
        View v_mock_video_2;//直播按钮红框
        SimpleDraweeView sdv_mock_video_1;//pdf图标
        SimpleDraweeView sdv_mock_video_2;//直播图标
        ImageView iv_mock_exam;//考试图标
        ImageView iv_mock_red_envelope;//红包
        TextView tv_mock_exam_bt;//考试文字
        SimpleDraweeView sdv_mock_score;//分数图标
        View v_mock_score_line;//分数竖线
        TextView tv_mock_score_tip;//分数文字
        TextView tv_mock_score_num;//分数文本
        View iv_mock_tip;//模考更多图标
        View tv_mock_more;//模考更多文本
        ConstraintLayout cl_item_mock;//模考根
        View v_mock_exam_replace;
        View v_mock_video_replace;
        View v_exam_line_v;
        View v_video_line_v;

        /**
         * Fixed at creation. onBindViewHolder switches on this value.
         */
        int viewType;
        View view;

        /**
         * Each case looks up the views that onBindViewHolder touches for that type. The
         * placeholder row's view comes from the id item_place_view.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            switch (viewType) {
                case LEARN_ADP:
                    v_main_course_bg = view.findViewById(R.id.v_main_course_bg);
                    v_zx_bg = view.findViewById(R.id.v_zx_bg);
                    v_other_bg = view.findViewById(R.id.v_other_bg);
                    v_homework_bg = view.findViewById(R.id.v_homework_bg);
                    v_homework_two_bg = view.findViewById(R.id.v_homework_two_bg);
                    v_homework_three_bg = view.findViewById(R.id.v_homework_three_bg);
                    c_three_home = view.findViewById(R.id.c_three_home);
                    c_two_home = view.findViewById(R.id.c_two_home);
                    c_three_switchclass = view.findViewById(R.id.c_three_switchclass);
                    c_three_reclass = view.findViewById(R.id.c_three_reclass);
                    c_two_switch_reclass = view.findViewById(R.id.c_two_switch_reclass);
                    iv_two_switch_reclass_txt = view.findViewById(R.id.iv_two_switch_reclass_txt);
                    iv_two_switch_tq = view.findViewById(R.id.iv_two_switch_tq);
                    iv_three_switch_tq = view.findViewById(R.id.iv_three_switch_tq);
                    iv_two_switch_reclass_bg = view.findViewById(R.id.iv_two_switch_reclass_bg);
                    tv_two_switch_reclass_txt = view.findViewById(R.id.tv_two_switch_reclass_txt);
                    tv_two_switch_reclass_num = view.findViewById(R.id.tv_two_switch_reclass_num);
                    tv_three_switch_num = view.findViewById(R.id.tv_three_switch_num);
                    tv_three_rebuild_num = view.findViewById(R.id.tv_three_rebuild_num);
                    break;
                case FUNCTION_ADP_AD:
                    banner_course_home = view.findViewById(R.id.banner_course_home);
                    break;
                case FUNCTION_ADP:
                    cl_func_tk = view.findViewById(R.id.cl_func_tk);
                    cl_func_video = view.findViewById(R.id.cl_func_video);
                    cl_func_zx = view.findViewById(R.id.cl_func_zx);
                    cl_func_pdf = view.findViewById(R.id.cl_func_pdf);
                    cl_func_ai = view.findViewById(R.id.cl_func_ai);
                    cl_item_adp = view.findViewById(R.id.cl_item_adp);
                    break;
                case SERVICE_ADP:
                    rlv_service_subject = view.findViewById(R.id.rlv_service_subject);
                    cl_item_service = view.findViewById(R.id.cl_item_service);
                    break;
                case ITEM_TITLE_ADP:
                    tv_item_title = view.findViewById(R.id.tv_item_title);
                    cl_item_title = view.findViewById(R.id.cl_item_title);
                    break;
                case TCP_ADP:
                    rlv_tcp = view.findViewById(R.id.rlv_tcp);
                    break;
                case LAST_ADP:
                    place_view_tcp = view.findViewById(R.id.item_place_view);
                    break;
                case MOCK_ADP:
                    iv_mock_red_envelope = view.findViewById(R.id.iv_mock_red_envelope);
                    tv_mock_name = view.findViewById(R.id.tv_mock_name);
                    tv_mock_exam_title = view.findViewById(R.id.tv_mock_exam_title);
                    tv_mock_video_title = view.findViewById(R.id.tv_mock_video_title);
                    tv_mock_exam_time_1 = view.findViewById(R.id.tv_mock_exam_time_1);
                    tv_mock_exam_time_2 = view.findViewById(R.id.tv_mock_exam_time_2);
                    tv_mock_video_time_1 = view.findViewById(R.id.tv_mock_video_time_1);
                    tv_mock_video_time_2 = view.findViewById(R.id.tv_mock_video_time_2);
                    tv_mock_video_1 = view.findViewById(R.id.tv_mock_video_1);
                    tv_mock_video_2 = view.findViewById(R.id.tv_mock_video_2);
                    v_exam_click = view.findViewById(R.id.v_exam_click);
                    v_mock_video_1 = view.findViewById(R.id.v_mock_video_1);
                    v_mock_video_2 = view.findViewById(R.id.v_mock_video_2);
                    sdv_mock_video_1 = view.findViewById(R.id.sdv_mock_video_1);
                    sdv_mock_video_2 = view.findViewById(R.id.sdv_mock_video_2);
                    iv_mock_exam = view.findViewById(R.id.iv_mock_exam);
                    tv_mock_exam_bt = view.findViewById(R.id.tv_mock_exam_bt);
                    sdv_mock_score = view.findViewById(R.id.sdv_mock_score);
                    v_mock_score_line = view.findViewById(R.id.v_mock_score_line);
                    tv_mock_score_tip = view.findViewById(R.id.tv_mock_score_tip);
                    tv_mock_score_num = view.findViewById(R.id.tv_mock_score_num);
                    iv_mock_tip = view.findViewById(R.id.iv_mock_tip);
                    tv_mock_more = view.findViewById(R.id.tv_mock_more);
                    cl_item_mock = view.findViewById(R.id.cl_item_mock);
                    v_mock_exam_replace = view.findViewById(R.id.v_mock_exam_replace);
                    v_mock_video_replace = view.findViewById(R.id.v_mock_video_replace);
                    v_exam_line_v = view.findViewById(R.id.v_exam_line_v);
                    v_video_line_v = view.findViewById(R.id.v_video_line_v);
                    break;
                case TEACHER_DIALOGUE_ADP:
                    cl_item_teacher_dialogue = view.findViewById(R.id.cl_item_teacher_dialogue);
                    v_td_more_click = view.findViewById(R.id.v_td_more_click);
                    dv_td_teacher = view.findViewById(R.id.dv_td_teacher);
                    iv_td_course_type = view.findViewById(R.id.iv_td_course_type);
                    tv_td_time = view.findViewById(R.id.tv_td_time);
                    tv_td_course_name = view.findViewById(R.id.tv_td_course_name);
                    tv_td_sub_num = view.findViewById(R.id.tv_td_sub_num);
                    v_td_course_ware = view.findViewById(R.id.v_td_course_ware);
                    sdv_td_course_ware = view.findViewById(R.id.sdv_td_course_ware);
                    iv_td_state = view.findViewById(R.id.iv_td_state);
                    v_td_content = view.findViewById(R.id.v_td_content);
                    iv_td_red_envelope = view.findViewById(R.id.iv_td_red_envelope);
                    break;
                default:
            }
        }
    }

    /**
     * Falls back to 102dp while the service row has not been measured or measured 0.
     */
    public int getItemServiceHeight() {
        return itemServiceHeight <= 0 ? CommonUtils2.dpToPx(102) : itemServiceHeight;
    }

    /**
     * Falls back to 82dp until a title row reports a positive height.
     */
    public int getItemTitleHeight() {
        return itemTitleHeight <= 0 ? CommonUtils2.dpToPx(82) : itemTitleHeight;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Object> getmDataArrayList() {
        return mDataArrayList;
    }

    /**
     * Does not notify the adapter. Row 0 shows the new value only after it is rebound.
     */
    public void setSwitchClassNew(SwitchClassNew switchClassNew) {
        this.switchClassNew = switchClassNew;
    }

    public void setRestudyNew(RestudyNew restudyNew) {
        this.restudyNew = restudyNew;
    }

    public SwitchClassNew getSwitchClassNew() {
        return switchClassNew;
    }

    public View getPlaceView() {
        return placeView;
    }

    /**
     * Reports GONE whenever no placeholder view exists, whatever status was last requested.
     */
    public PlaceViewStatus getPlaceViewStatus() {
        if (placeView == null) {
            return PlaceViewStatus.GONE;
        } else {
            return status;
        }
    }

    /**
     * Each value other than GONE picks a set of rows whose heights setPlaceView subtracts. The _NT
     * variants leave out the second title and the tool list.
     */
    public enum PlaceViewStatus {
        SERVICE, SERVICE_NT, GONE, ASSIST, ASSIST_NT, TCP
    }

    /**
     * Fills the shared two-entry layout for restudy. Callers only reach it with restudyNew
     * non-null and shown, so no null check is done here.
     */
    private void twoRebuildSetting(ViewHolder holder) {
        holder.v_homework_two_bg.setVisibility(View.VISIBLE);
        holder.iv_two_switch_reclass_txt.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ai_v510_ic_course_item_rebuild_txt_bg));
        holder.iv_two_switch_reclass_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ai_v510_ic_course_item_relearn_bg));
        holder.tv_two_switch_reclass_txt.setText("自主重修");
        holder.tv_two_switch_reclass_num.setText(restudyNew.getAuditClassStartCount() + "个可重修班级");
        //two重修
        BindingClickHelper.bindClicks(holder.c_two_switch_reclass, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 1 as the position, unlike the three-entry restudy tap, which sends the
                // adapter position.
                listener.OnItemClick(1, restudyNew, SERVICE_ADP);
            }
        });
    }

    /**
     * Fills the same two-entry views as twoRebuildSetting but with the class-switch images, label
     * and count. Callers only reach it with switchClassNew non-null.
     */
    private void twoSwitchClassSetting(ViewHolder holder) {
        holder.v_homework_two_bg.setVisibility(View.VISIBLE);
        holder.iv_two_switch_reclass_txt.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ai_v510_ic_course_item_switch_txt_bg));
        holder.iv_two_switch_reclass_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ai_v510_ic_course_item_swich_bg));
        holder.tv_two_switch_reclass_txt.setText("自主转班");
        holder.tv_two_switch_reclass_num.setText(switchClassNew.getAuditClassStartCount() + "个可转班班级");
        // The corner badge follows isRightIcon. It is always reset here because onBindViewHolder
        // hid it before calling.
        if (switchClassNew.isRightIcon()) {
            holder.iv_two_switch_tq.setVisibility(View.VISIBLE);
        } else {
            holder.iv_two_switch_tq.setVisibility(View.GONE);
        }
        //two转班
        BindingClickHelper.bindClicks(holder.c_two_switch_reclass, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(1, switchClassNew, SERVICE_ADP);
            }
        });
    }
}
