/*
 * Shows a mixed list in a RecyclerView, where each element is either a ClassListBean drawn as a
 * class card or a poster list drawn as a banner row in one of two layouts. getItemViewType picks
 * the type from the element's class and the zdp flag, onCreateViewHolder inflates the matching
 * layout, and the holder constructor looks up only that layout's views. For a card,
 * onBindViewHolder runs a fixed chain of checks on the bean's type, status and course kind. Later
 * checks overwrite the status text, buttons and click code set by earlier ones, so their order
 * decides what the card finally shows. The zdp flag comes from tablet or landscape state at
 * construction and again in onConigurationChanged, and showReplace affects only the last class
 * card.
 */
package com.evdanix.cyleria.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemLongClickListener;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TeacherInfoBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassListViewHolder> {
    /**
     * The three view-type values returned by getItemViewType. The holder constructor compares
     * against the literal 72 rather than TYPE_CLASS, so changing the class value means changing it
     * there as well.
     */
    private static final int TYPE_BANNER_ZDP = 999;
    private static final int TYPE_CLASS = 72;
    private static final int TYPE_BANNER = 27;
    /**
     * Chooses which banner layout non-class elements get. Both getItemViewType and the banner
     * branch of onBindViewHolder read it, so it should only change together with a full rebind, as
     * onConigurationChanged does. Otherwise a holder built for one banner type could be bound
     * through the other type's fields, which the holder leaves null.
     */
    boolean zdp = false;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Shifts the parity of the alternating card backgrounds by one and picks the white or grey
     * background of banner rows.
     */
    private boolean firstItemBgWhite;
    private OnItemLongClickListener<ClassListBean> itemLongClickListener;
    /**
     * Kept by reference as passed in. removeItemByStudentId removes from this same list, so the
     * caller's list shrinks too.
     */
    private List<Object> dataList;
    /**
     * Read only when binding the last class card, where it shows or hides the two extra views
     * below it.
     */
    private boolean showReplace;

    /**
     * Takes firstItemBgWhite from the frame helper singleton and leaves itemLongClickListener
     * null, so long presses on cards return false and are not consumed.
     */
    public ClassListAdapter(Context context, List<Object> dataList, OnItemClickListener itemClickListener) {
        this.context = context;
        firstItemBgWhite = TormeVelFrameHelper.getInstance().isAdapterFirstItemBgWrite();
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        if (CommonUtils2.isTablet() || CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
    }

    /**
     * Same as the first constructor, but with a long-click listener that receives long presses on
     * the card body.
     */
    public ClassListAdapter(Context context, List<Object> dataList, OnItemClickListener itemClickListener, OnItemLongClickListener<ClassListBean> itemLongClickListener) {
        this.context = context;
        firstItemBgWhite = TormeVelFrameHelper.getInstance().isAdapterFirstItemBgWrite();
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        this.itemLongClickListener = itemLongClickListener;
        if (CommonUtils2.isTablet() || CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
    }

    /**
     * Lets the caller set firstItemBgWhite directly instead of reading it from the frame helper.
     */
    public ClassListAdapter(Context context, List<Object> dataList, boolean firstItemBgWhite, OnItemClickListener itemClickListener, OnItemLongClickListener<ClassListBean> itemLongClickListener) {
        this.context = context;
        this.firstItemBgWhite = firstItemBgWhite;
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        this.itemLongClickListener = itemLongClickListener;
        if (CommonUtils2.isTablet() || CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
    }

    /**
     * Runs on every card bind before any teacher slot is shown. Holders are recycled, so a card
     * could otherwise keep teacher slots from a bean that had more teachers than the current one.
     */
    private void hideTeacherViews(ClassListViewHolder holder) {
        holder.teacherImg1.setVisibility(View.GONE);
        holder.teacherImg2.setVisibility(View.GONE);
        holder.teacherImg3.setVisibility(View.GONE);
        holder.teacherName1.setVisibility(View.GONE);
        holder.teacherName2.setVisibility(View.GONE);
        holder.teacherName3.setVisibility(View.GONE);
    }

    /**
     * Shows the three progress views only when showProgress is true and progress is not negative.
     * A negative value hides them even if showProgress is true. For progress 45 the tip reads
     * "45%" and the bar is set to 45 out of a max of 100. Max is set again on every call, so the
     * bar's layout value does not matter.
     */
    private void updateProgress(int progress, boolean showProgress, ClassListViewHolder holder, String showText) {
        if (showProgress && progress >= 0) {
            holder.progressTipText.setVisibility(View.VISIBLE);
            holder.progressNameText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressTipText.setText(progress + "%");
            holder.progressNameText.setText(showText);
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(progress);
        } else {
            holder.progressTipText.setVisibility(View.GONE);
            holder.progressNameText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    // 宽度足够时合并为一行显示，否则分两行显示
    private void bindStatusText(ClassListViewHolder holder, int nextCourseType, String text_1, String text_2) {
        // The fit check compares against the full screen width, not the card's width, with 71dp
        // kept as right padding. For example, on a 1080 px screen where 71dp is 213 px, a 300 px
        // name, a 250 px time, a 42 px gap and an 84 px icon total 889 px. That is under 1080, so
        // one line is used.
        int maxWidth = DensityUtils.getScreenWidth(context);
        int minRightPadding = DensityUtils.dip2px(context, 71);
        float text1Width = 0;
        float text2Width = 0;
        int blockWidth = 0;
        int img_width = 0;

        // A blank text counts as zero width, so the plain messages passed with an empty text_2 are
        // measured by text_1 alone.
        if (CommonUtils2.isNotBlank(text_1)) {
            text1Width = holder.tipMaxText.getPaint().measureText(text_1);
        }
        // The 14dp gap between the two texts is only counted when there is a second text.
        if (CommonUtils2.isNotBlank(text_2)) {
            text2Width = holder.timeMaxText.getPaint().measureText(text_2);
            blockWidth = DensityUtils.dip2px(context, 14);
        }
        // Values above 1 show the icon: 3 selects one drawable and any other value above 1 selects
        // the other. Callers pass 0 for plain status messages so the icon is hidden and adds no
        // width.
        if (nextCourseType > 1) {
            img_width = DensityUtils.dip2px(context, 28);
            holder.mokaoIcon.setVisibility(View.VISIBLE);
            if (nextCourseType == 3) {
                holder.mokaoIcon.setImageResource(R.drawable.ai_v468_ic_jiake);
            } else {
                holder.mokaoIcon.setImageResource(R.drawable.ai_v468_ic_mokao);
            }
        } else {
            holder.mokaoIcon.setVisibility(View.GONE);
        }
        // The comparison is strict, so a total exactly equal to the screen width falls to the
        // two-line layout.
        if (maxWidth > text1Width + text2Width + blockWidth + img_width + minRightPadding) {
            holder.tipMaxText.setVisibility(View.GONE);
            holder.timeMaxText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.VISIBLE);
            // The VIP period label is joined to its date with no separator, which matches the call
            // made for course type 17. Every other pair is joined with three spaces, so an empty
            // text_2 leaves trailing spaces in the single-line text.
            if(CommonUtils2.isNotBlank(text_1) && text_1.contains("VIP服务期至")) {
                holder.tipText.setText(text_1 + text_2);
            }else {
                holder.tipText.setText(text_1 + "   " + text_2);
            }

        } else {
            // The two-line layout uses the separate max views and hides tipText. Each call
            // therefore shows exactly one of the two layouts, whatever the previous bind left.
            holder.tipMaxText.setVisibility(View.VISIBLE);
            holder.timeMaxText.setVisibility(View.VISIBLE);
            holder.tipText.setVisibility(View.GONE);
            holder.tipMaxText.setText("" + text_1);
            holder.timeMaxText.setText(text_2 + "");
        }
    }

    /**
     * Reuses the progress name label as a plain text line and hides the percentage and bar. It
     * does not touch the status views, so whatever status text was bound earlier stays visible.
     */
    private void bindServiceText(ClassListViewHolder holder, String text) {
        holder.progressNameText.setVisibility(View.VISIBLE);
        holder.progressNameText.setText(text);
        holder.progressTipText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a ClassListBean is treated as a banner. The bind step casts such
        // an element to a List of posters.
        if (dataList.get(position) instanceof ClassListBean) {
            return TYPE_CLASS;
        }
        if (zdp){
            return TYPE_BANNER_ZDP;
        }else {
            return TYPE_BANNER;
        }
    }
    /**
     * Returns the live list, not a copy, so changes to it must be followed by a notify call.
     */
    public List<Object> getmDataArrayList(){
        return dataList;
    }

    @Override
    public void onBindViewHolder(final ClassListViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // 可能还带着Banner，做个兼容
        if (dataList.get(position) instanceof ClassListBean) {
            // 主要在这里做 数据绑定
            final ClassListBean classListBean = (ClassListBean) dataList.get(position);
            // Only element 0 is checked. If it is not a bean, one slot is taken off to get the
            // card's index among cards. With [banner, A, B], card B at adapter position 2 gets
            // finalPosition 1.
            int realPosition = position;
            if (!(dataList.get(0) instanceof ClassListBean)) {
                // 说明有banner
                realPosition -= 1;
            }
            // A final copy so the anonymous listeners below can capture the card index.
            final int finalPosition = realPosition;
            holder.courseNameText.setText(classListBean.getClassTypeTitle());
            if (classListBean.isTop() == 0) {
                holder.topIcon.setVisibility(View.GONE);
            } else {
                holder.topIcon.setVisibility(View.VISIBLE);
            }
            int bgId;
            // The alternating background comes from firstItemBgWhite plus the card index. With the
            // flag false, card 0 gets the grey-white shape and card 1 the white one. Setting the
            // flag to true swaps them.
            if(((firstItemBgWhite?1:0) + finalPosition) % 2 == 0) {
                bgId = R.drawable.ai_shape_grey_white_bl_r;
            }else {
                bgId = R.drawable.ai_shape_white_bl_r;
            }
            holder.replaceView.setBackground(ContextCompat.getDrawable(context,bgId));
            // The decorative background image cycles every four cards by card index, so cards 0
            // and 4 share the first image.
            switch (finalPosition % 4) {
                case 0:
                    holder.bgIcon.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_1);
                    break;
                case 1:
                    holder.bgIcon.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_2);
                    break;
                case 2:
                    holder.bgIcon.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_3);
                    break;
                case 3:
                    holder.bgIcon.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_4);
                    break;
            }
            // The last card index is worked out the same way as the card index. With [banner, A,
            // B], size 3 gives 2, the banner offset lowers it to 1, and that matches card B.
            int size = dataList.size();
            int lastDataPosition = size - 1;
            if (realPosition != position) {
                --lastDataPosition;
            }
            if (finalPosition == lastDataPosition) {
                // The extra views are shown only on the last card and only when showReplace is
                // set. Every other card hides them explicitly, because recycled holders may have
                // been the last card before.
                if (showReplace) {
                    holder.classPastView.setVisibility(View.VISIBLE);
                    holder.lastReplaceView.setVisibility(View.VISIBLE);
                    BindingClickHelper.bindClicks(holder.classPastView, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            SchemeHelper.startScheme(61544, null);
                        }
                    });
                } else {
                    holder.classPastView.setVisibility(View.GONE);
                    holder.lastReplaceView.setVisibility(View.GONE);
                }
                // Overrides the background set above with the paired last-card shapes, using the
                // same parity rule, so the final card gets its own ending shape.
                holder.replaceView.setBackground(ContextCompat.getDrawable(context,((firstItemBgWhite?1:0)+ finalPosition) % 2 == 0 ? R.drawable.ai_shape_white_grey_second : R.drawable.ai_shape_grey_white_first));
                BindingClickHelper.bindClicks(holder.lastReplaceView, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                holder.lastReplaceView.setVisibility(View.GONE);
                holder.classPastView.setVisibility(View.GONE);
            }
            // Set again on every bind so the listener captures the current bean and card index. It
            // returns false when no long-click listener exists, which leaves the long press
            // unhandled.
            holder.replaceView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null != itemLongClickListener) {
                        itemLongClickListener.OnItemLongClick(finalPosition, classListBean, 16715793);
                        return true;
                    }
                    return false;
                }
            });
            // All teacher slots are cleared first, and then only as many as the bean has are shown
            // again, capped at three.
            hideTeacherViews(holder);
            // Cards whose classCourseType is 11 never show teachers, whatever the teacher list
            // holds.
            if (classListBean.getClassCourseType()!=11 && CommonUtils2.isNotEmpty(classListBean.getTeacherInfo())) {
                int teacherSize = classListBean.getTeacherInfo().size();
                if (teacherSize > 3) {
                    teacherSize = 3;
                }
                // Each branch fills slots in order from list index 0. A blank teacher name is
                // replaced by the default label. The image goes through ImageUtils with the
                // encoded picture URL and the same default teacher drawable passed for both
                // placeholder arguments. Lists longer than three show only the first three.
                switch (teacherSize) {
                    case 1:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        String name = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg1, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                    case 2:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        String name1 = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name1);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg1, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName2.setVisibility(View.VISIBLE);
                        holder.teacherImg2.setVisibility(View.VISIBLE);
                        String name2 = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName2.setText(name2);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg2, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherPicUrl())), holder.teacherImg2.getLayoutParams().width, holder.teacherImg2.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                    case 3:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        String name3 = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name3);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg1, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(0)).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName2.setVisibility(View.VISIBLE);
                        holder.teacherImg2.setVisibility(View.VISIBLE);
                        String name4 = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName2.setText(name4);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg2, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(1)).getTeacherPicUrl())), holder.teacherImg2.getLayoutParams().width, holder.teacherImg2.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName3.setVisibility(View.VISIBLE);
                        holder.teacherImg3.setVisibility(View.VISIBLE);
                        String name5 = CommonUtils2.isNotBlank(((TeacherInfoBean) classListBean.getTeacherInfo().get(2)).getTeacherName()) ? ((TeacherInfoBean) classListBean.getTeacherInfo().get(2)).getTeacherName() : "示例学堂讲师";
                        holder.teacherName3.setText(name5);
                        ImageUtils.displayImageWithPlaceholder(context, holder.teacherImg3, Uri.parse(ImageUrlUtils.encodeUrl(((TeacherInfoBean) classListBean.getTeacherInfo().get(2)).getTeacherPicUrl())), holder.teacherImg3.getLayoutParams().width, holder.teacherImg3.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                }
            }
            String text;
            // A status of 2 in hasAllCourseStatus selects the study-progress label. Any other
            // value selects the teaching-progress label.
            if (classListBean.getHasAllCourseStatus() == 2) {
                text = "学习进度";
            } else {
                text = "授课进度";
            }
            // Both buttons are reset on every bind because later branches hide button2, show it or
            // relabel button1, and a recycled holder would otherwise keep those changes.
            holder.button2.setVisibility(View.GONE);
            holder.button1.setVisibility(View.VISIBLE);
            holder.button1.setText("进班学习");
            // Tapping button1 always reports the default code, unless a later branch rebinds it
            // with another code.
            if (null != itemClickListener) {
                BindingClickHelper.bindClicks(holder.button1, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16715793);
                    }
                });
            }
            // 整个条目点击时上报的类型，随班级状态变化
            int clickCode = 16715793;
            // Type 1 shows live-course scheduling: today's course if it has not ended, otherwise
            // the next course, otherwise an empty status. Progress is always requested for this
            // type.
            if (classListBean.getType() == 1) {
                if (classListBean.isHasTodayCourse()) {
                    // Today's course status 3 means it has ended, so the next course is shown
                    // instead if one exists. If there is none, the status text is cleared.
                    if (classListBean.getTodayCourseStatus() != 3) {
                        // The time text is built from today's start and end times and shown after
                        // the course name. The icon depends on nextLiveType.
                        String time = DateUtils.formatTimeRange(classListBean.getTodayCourseStartTime(), classListBean.getTodayCourseEndTime());
                        bindStatusText(holder, classListBean.getNextLiveType(), classListBean.getTodayCourseName(), time);
                        if (classListBean.getTodayCourseStatus() == 2) {// 开始但是没结束 的文案
                            holder.button2.setVisibility(View.VISIBLE);
                            holder.button2.setText("正在直播");
                            // The live button's code is chosen when it is tapped, from
                            // nextLiveType. Values 2 and 3 each have their own code, and 1 or any
                            // other value falls to the default case.
                            BindingClickHelper.bindClicks(holder.button2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int code;
                                    switch (classListBean.getNextLiveType()) {
                                        case 2:
                                            code = 16711938;
                                            break;
                                        case 3:
                                            code = 16711937;
                                            break;
                                        case 1:
                                        default:
                                            code = 16711941;
                                            break;
                                    }
                                    if (null != itemClickListener) {
                                        itemClickListener.OnItemClick(finalPosition, dataList.get(position), code);
                                    }
                                }
                            });
                        }
                    } else if (classListBean.isHasNextCourseStartTime()) {
                        // 今天的课程已结束，显示下一次课程
                        String time = DateUtils.formatTimeRange(classListBean.getNextCourseStartTime(), classListBean.getNextCourseEndTime());
                        bindStatusText(holder, classListBean.getNextLiveType(), classListBean.getNextCourseName(), time);
                    } else {
                        // Clears the status line. With two empty strings the single-line layout is
                        // chosen, unless the screen is narrower than the right padding.
                        bindStatusText(holder, 0, "", "");
                    }
                } else if (classListBean.isHasNextCourseStartTime()) {
                    // 没有今天课程，只有下一次的
                    String time = DateUtils.formatTimeRange(classListBean.getNextCourseStartTime(), classListBean.getNextCourseEndTime());
                    bindStatusText(holder, classListBean.getNextLiveType(), classListBean.getNextCourseName(), time);
                } else {
                    bindStatusText(holder, 0, "", "");
                }
                // For type 1 the progress views show whenever the bean's progress is not negative.
                updateProgress(classListBean.getProcess(), true, holder, text);
            } else if (classListBean.getType() == 2) {
                // 暂无直播
                bindStatusText(holder, 0, "直播课已结束", "");
                updateProgress(classListBean.getProcess(), true, holder, text);

            } else if (classListBean.getType() == 3) {
                // 约分班
                if (classListBean.getApStatus() != -1) {
                    if (classListBean.getApStatus() == 0) {
                        bindStatusText(holder, 0, "本课程需要老师开启预约分班", "");
                    } else if (classListBean.getApStatus() == 1) {
                        bindStatusText(holder, 0, "请通过预约分班选择合适的班级", "");
                        // 这里可以预约
                        holder.button2.setVisibility(View.VISIBLE);
                        holder.button2.setText("预约分班");
                        if (null != itemClickListener) {
                            BindingClickHelper.bindClicks(holder.button2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711944);
                                }
                            });
                        }
                    } else if (classListBean.getApStatus() == 2) {
                        bindStatusText(holder, 0, "您已预约分班", "");
                        holder.button2.setVisibility(View.VISIBLE);
                        holder.button2.setText("查看预约");
                        if (null != itemClickListener) {
                            BindingClickHelper.bindClicks(holder.button2, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711945);
                                }
                            });
                        }
                    } else if (classListBean.getApStatus() == 3) {
                        bindStatusText(holder, 0, "", "");
                    }
                    updateProgress(classListBean.getProcess(), false, holder, text);
                }
            } else if (classListBean.getType() == 4) {
                // 未交费
                if (classListBean.getPayTermsStatus() == 1 && classListBean.isNeedPayNextTerms()) {
                    // Compares the bean's pay-terms date with the server time, not the device
                    // clock. An earlier date shows the repay button with its own code, and any
                    // other date hides button1 and sets a different card code.
                    if (classListBean.getPayTermsDate() < ServerTimeHelper.getServerTime()) {
                        // 过期
                        bindStatusText(holder, 0, "本班级分期已过期，请补款后继续学习", "");
                        holder.button1.setText("去补款");
                        if (null != itemClickListener) {
                            BindingClickHelper.bindClicks(holder.button1, new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711956);
                                }
                            });
                        }
                        clickCode = 16711956;
                    } else {
                        // 已过最后支付时间
                        bindStatusText(holder, 0, "本班级已过最后支付时间，不能继续学习", "");
                        holder.button1.setVisibility(View.GONE);
                        clickCode = 16711957;
                    }
                }
                updateProgress(classListBean.getProcess(), false, holder, text);
            } else if (classListBean.getType() == 5) {
                // 休学中
                if (classListBean.getDropoutStatus() == 1) {
                    bindStatusText(holder, 0, "休学中，" + classListBean.getDropOutEndDate().replace("-", "/") + "休学到期", "");
                    holder.button1.setText("联系教务");
                    if (null != itemClickListener) {
                        BindingClickHelper.bindClicks(holder.button1, new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711943);
                            }
                        });
                    }
                    clickCode = 16711940;
                }
                updateProgress(classListBean.getProcess(), false, holder, text);
            } else if (classListBean.getType() == 6) {
                // 已过期
                bindStatusText(holder, 0, "班级已过期", "");
                holder.button1.setVisibility(View.GONE);
                updateProgress(classListBean.getProcess(), false, holder, text);
                clickCode = 16711939;
            }

            // A completed class, other than type 6, has its status line cleared and progress
            // forced on. This runs after the type branches, so it replaces whatever they set.
            if (classListBean.getHasAllCourseStatus() == 2 && classListBean.getType() != 6) {
                // 完课显示
                bindStatusText(holder, 0, "", "");
                updateProgress(classListBean.getProcess(), true, holder, text);
            }
            // Suspension comes after the completion override, so a suspended class shows the
            // contact message and code even when it is completed.
            if (classListBean.getSuspend() == 1) {
                bindStatusText(holder, 0, "本班级暂时无法进入，请联系教务", "");
                holder.button1.setText("联系教务");
                if (null != itemClickListener) {
                    BindingClickHelper.bindClicks(holder.button1, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711943);
                        }
                    });
                }
                clickCode = 16711943;
            }
            // For classCourseType 11, other than type 6, the service period label takes over. A
            // live class with an icon type keeps its live status text and only relabels the
            // progress line. Any other case replaces the status text and hides progress.
            // courseType 1 gets the label with no date appended.
            if (classListBean.getClassCourseType()==11 && classListBean.getType() != 6) {
                String text2;
                if (classListBean.getCourseType()==1){
                    text2 = "服务期至";
                }else {
                    text2 = "重修服务期至" + DateUtils.formatMonthDayDot(classListBean.getClassStopTime());
                }
                if (classListBean.getType() == 1 &&classListBean.getNextLiveType()>1){
                    bindServiceText(holder,text2);
                } else {
                    bindStatusText(holder, 0, text2,"");
                    updateProgress(classListBean.getProcess(), false, holder, text);
                }
            }
            // VIP question-bank cards come last, so their button text, status line, progress state
            // and code override every earlier branch. Both button1 and the card body report the
            // same code.
            if (classListBean.getClassCourseType() == 17) {
                //VIP题库
                holder.button1.setText("进入题库");
                bindStatusText(holder, classListBean.getNextLiveType(), "VIP服务期至", DateUtils.formatDotDate(classListBean.getClassStopTime()));
                updateProgress(classListBean.getProcess(), false, holder, text);
                if (null != itemClickListener) {
                    BindingClickHelper.bindClicks(holder.button1, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.OnItemClick(finalPosition, dataList.get(position), 16711958);
                        }
                    });
                }
                clickCode = 16711958;
            }

            // The card body listener is bound after all branches so it sees the final click code.
            // The final copy is needed because anonymous classes can only capture effectively
            // final locals.
            if (null != itemClickListener) {
                final int itemClickCode = clickCode;
                BindingClickHelper.bindClicks(holder.replaceView, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(finalPosition, dataList.get(position), itemClickCode);
                    }
                });
            }

        } else {
            // Banner rows use a white or grey background depending on firstItemBgWhite. The
            // element is passed to the banner as a raw List, so it must hold whatever posters
            // setPosters expects.
            if (zdp){
                if (firstItemBgWhite){
                    holder.zdpRoot.setBackgroundResource(R.color.cl_ffffff);
                }else {
                    holder.zdpRoot.setBackgroundResource(R.color.cl_f1f1f1);
                }
                holder.zdpBanner.setPosters((List) dataList.get(position));
            }else {
                if (firstItemBgWhite){
                    holder.bannerRoot.setBackgroundResource(R.color.cl_ffffff);
                }else {
                    holder.bannerRoot.setBackgroundResource(R.color.cl_f1f1f1);
                }
                holder.banner.setPosters((List) dataList.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ClassListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any viewType other than the two banner values inflates the class card layout.
            if (viewType == TYPE_BANNER) {
                    return new ClassListViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_item_class_list_banner, parent, false), viewType);
            } else if (viewType == TYPE_BANNER_ZDP) {
                   return new ClassListViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_item_class_list_banner_zdp, parent, false), viewType);
            }
            return new ClassListViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_item_class_list, parent, false), viewType);
    }
    /**
     * Removes the first bean with a matching classStudentId and returns the new list size. When no
     * bean matches, nothing is removed or notified.
     */
    public int removeItemByStudentId(long classStudentId){
        int findPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ClassListBean &&((ClassListBean) dataList.get(i)).getClassStudentId() == classStudentId){
                findPosition = i;
                break;
            }
        }if (findPosition >= 0){
            boolean isFinalPosition = findPosition == dataList.size()-1;
            dataList.remove(findPosition);
            notifyItemRemoved(findPosition);
            // Rebinding runs from the removed slot onward so the later cards get fresh parity,
            // background images and click positions. When the last element is removed, the range
            // starts one earlier so the new last card rebinds with last-card styling. For example,
            // removing C from [A, B, C] starts the range at 1, so B rebinds.
            notifyItemRangeChanged(isFinalPosition && findPosition !=0? findPosition - 1: findPosition,getItemCount());
        }
        return dataList.size();
    }
    /**
     * Does not notify. The new value shows the next time the last card is bound.
     */
    public void setShowReplace(boolean showReplace) {
        this.showReplace = showReplace;
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a rebind.
     */
    public void setDataArrayList(List<Object> dataArrayList) {
        this.dataList = dataArrayList;
    }
    /**
     * Recomputes the tablet or landscape flag and rebinds everything, so banner rows get the
     * layout that matches the new orientation.
     */
    public void onConigurationChanged(Configuration newConfig){
        if (CommonUtils2.isTablet() || CommonUtils2.isLandscape()){
            zdpOpen(true);
        }else {
            zdpOpen(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag. Callers outside onConigurationChanged must notify the adapter
     * themselves.
     */
    public void zdpOpen(boolean open) {
        zdp = open;
    }

    /**
     * Caches views for one row. Only the fields for the row's viewType are looked up, and the rest
     * stay null, so binding code must branch the same way getItemViewType does.
     */
    protected static class ClassListViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        TextView courseNameText;
        ImageView mokaoIcon;
        View topIcon;
        SimpleDraweeView teacherImg1;
        SimpleDraweeView teacherImg2;
        SimpleDraweeView teacherImg3;
        TextView teacherName1;
        TextView teacherName2;
        TextView teacherName3;
        TextView button1;
        TextView button2;
        View replaceView;
        View lastReplaceView;
        View classPastView;
        ProgressBar progressBar;
        TextView progressNameText, progressTipText;
        TextView timeMaxText;
        TextView tipMaxText;
        View rootView;
        ImageView bgIcon;
        View bannerRoot,zdpRoot;
        PosterBannerView banner,zdpBanner;

        public ClassListViewHolder(View view, int viewType) {

            super(view);
            rootView = view;
            // The literal 72 here must stay equal to TYPE_CLASS, or class rows would keep all
            // their view fields null.
            if (viewType == 72) {
                tipText = (TextView) view.findViewById(R.id.tv_item_tip);
                topIcon = view.findViewById(R.id.iv_item_top);
                replaceView = view.findViewById(R.id.v_item_replace);
                lastReplaceView = view.findViewById(R.id.v_last_replace);
                classPastView = view.findViewById(R.id.tv_class_past);
                tipMaxText = (TextView) view.findViewById(R.id.tv_item_tip_max);
                timeMaxText = (TextView) view.findViewById(R.id.tv_item_time_max);
                mokaoIcon = (ImageView) view.findViewById(R.id.iv_item_mokao);
                bgIcon = (ImageView) view.findViewById(R.id.iv_item_bg);
                courseNameText = (TextView) view.findViewById(R.id.tv_item_course_name);
                teacherImg1 = (SimpleDraweeView) view.findViewById(R.id.sdv_teacher_img_1);
                teacherImg2 = (SimpleDraweeView) view.findViewById(R.id.sdv_teacher_img_2);
                teacherImg3 = (SimpleDraweeView) view.findViewById(R.id.sdv_teacher_img_3);
                teacherName1 = (TextView) view.findViewById(R.id.tv_teacher_name_1);
                teacherName2 = (TextView) view.findViewById(R.id.tv_teacher_name_2);
                teacherName3 = (TextView) view.findViewById(R.id.tv_teacher_name_3);
                button1 = (TextView) view.findViewById(R.id.tv_item_bt_1);
                button2 = (TextView) view.findViewById(R.id.tv_item_bt_2);
                progressTipText = (TextView) view.findViewById(R.id.tv_pb_tip);
                progressNameText = (TextView) view.findViewById(R.id.tv_pb_name);
                progressBar = (ProgressBar) view.findViewById(R.id.pb_cyleria_progress);
            } else if (viewType == TYPE_BANNER){
                banner = (PosterBannerView) view.findViewById(R.id.banner_class_list);
                bannerRoot = view.findViewById(R.id.banner_list_root);
            } else if (viewType == TYPE_BANNER_ZDP){
                zdpBanner = (PosterBannerView) view.findViewById(R.id.banner_class_list_zdp);
                zdpRoot = view.findViewById(R.id.banner_list_root_zdp);
            }
        }
    }
}
