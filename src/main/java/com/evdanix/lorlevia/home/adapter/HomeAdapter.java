/*
 * Backs the home screen's RecyclerView with one mixed list of objects, mapping each entry's
 * runtime class to a row layout and filling that layout from the entry. getItemViewType classifies
 * each position and adds one footer row past the end of the data: a List is classified by its
 * first element's class, a single bean by its own class, and an Integer is used as the type
 * itself. onCreateViewHolder inflates the matching layout, and HomeViewHolder looks up only that
 * layout's views. onBindViewHolder then branches on the holder's stored type, casts the entry
 * back, and sets text, images and visibility explicitly. Taps go through BindingClickHelper to a
 * single OnItemClickListener, which gets the position, a payload and a type code. A screen-size
 * flag chooses between two banner layouts and is recomputed on configuration change.
 */
package com.evdanix.lorlevia.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.LuntanTopEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.HomeFutionNewDate;
import com.evdanix.lorlevia.home.bean.HomeItemTitleBean;
import com.evdanix.lorlevia.home.bean.HomeTkBean;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.view.SafeLinearLayoutManager;
import com.evdanix.lorlevia.utils.HomeParamsUtils;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ALL")
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    /**
     * Each code is both a view type and the third argument handed to OnItemClickListener, so a new
     * row kind needs a value distinct from all of these. An Integer stored in dataList is returned
     * verbatim as its view type, and that is the only path in this class to the empty-state codes.
     */
    public static final int TYPE_BANNER = 1; // 首页轮播图
    public static final int TYPE_BANNER_ZDP = 999; // 首页轮播图（zdp布局）
    public static final int TYPE_FUNCTION = 2; // 首页功能栏
    public static final int TYPE_RESERVED_3 = 3;
    public static final int TYPE_TITLE = 4; // 首页标题
    public static final int TYPE_OPEN_COURSE = 5; // 首页公开课
    /**
     * No bean maps to this code; it is passed to the click listener when the open-course replace
     * button is tapped.
     */
    public static final int TYPE_OPEN_COURSE_REPLACE_CLICK = 51; // 首页公开课换一换
    public static final int TYPE_RESERVED_52 = 52;
    /**
     * Like 12 and 13, this is reachable only through an Integer entry in dataList.
     * onBindViewHolder has no branch for it, so the row shows its inflated layout as is.
     */
    public static final int TYPE_OPEN_COURSE_EMPTY = 11; // 公开课为空
    public static final int TYPE_TK_SUBJECT = 6; // 练习科目
    public static final int TYPE_TK_NORMAL = 7; // 普通练习
    public static final int TYPE_TK_EMPTY = 12; // 题库为空
    public static final int TYPE_SOLLEZO = 8; // 首页报班
    public static final int TYPE_VIDEO = 9; // 首页视频
    public static final int TYPE_TK_EMPTY_EXTRA = 13; // 题库为空
    public static final int TYPE_LUNTAN = 10; // 首页论坛
    public static final int TYPE_RESERVED_14 = 14;
    /**
     * Returned for the footer position one past the data, for empty or unrecognised list entries,
     * and for objects of any other class; onCreateViewHolder also falls back to its layout.
     */
    public static final int TYPE_END = 88; // 首页页尾

    /**
     * Held by reference, not copied. The caller keeps the same list (also returned by
     * getmDataArrayList) and must notify the adapter after changing it. Entries are mixed: Lists
     * of beans, single beans or Integer type codes.
     */
    private List<Object> dataList;
    private Context context;
    /**
     * Receives every tap from every row as OnItemClick(position, payload, typeCode). The payload
     * varies by row, from a slot index to the bound entity or a bean's own type.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Chooses TYPE_BANNER_ZDP over TYPE_BANNER for poster lists. It is set in the constructor and
     * on configuration change from the large-screen and wide-screen checks.
     */
    boolean zdpEnabled = false;
    private int viewType;


    /**
     * Stores the collaborators and sets the banner mode once from the current screen checks; later
     * screen changes are picked up only through onConigurationChanged.
     */
    public HomeAdapter(Context context, List<Object> list, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.dataList = list;
        if (CommonUtils2.isLargeScreen() || CommonUtils2.isWideScreen()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
    }

    //格式化论坛回复数量
    private String formatReplyCount(int replyCount){
        // Counts up to 9999 are shown in full. Larger ones are divided by 10000 and formatted with
        // one decimal plus a "w" suffix. Example: 12345 gives 1.2345, which "#.0" formats as
        // "1.2", so the result is "1.2w".
        int temp = replyCount;
        StringBuffer stringBuffer = new StringBuffer();
        if (temp <= 9999){
            stringBuffer.append(temp);
        } else {
            // The "#.0" pattern always prints one fraction digit, so an exact multiple keeps it:
            // 10000 gives "1.0w" and 250000 gives 25.0, printed as "25.0w".
            String result = new DecimalFormat("#.0").format((float) ((float) temp / 10000.0));
            stringBuffer.append(result);
            stringBuffer.append("w");
        }
        return stringBuffer.toString();
    }

    //计算时间差
    private String formatTimeAgo(long serverTime, long creatTime){
        // Milliseconds between the server time and the post's creation time. Both come from the
        // same forum entity, so the phone's own clock plays no part.
        long serverTimeDiffrence = serverTime - creatTime;
        Log.d("TopicPublic","${serverTimeDiffrenceInput} serverTime = ${serverTime} , createTime = ${createTime} , topicTitle = ${title}");
        // Above one day (86,400,000 ms), the absolute creation date is shown instead of a relative
        // time. Exactly one day is not above the bound, so it falls through to the hour branch and
        // reads "24小时前".
        if (serverTimeDiffrence > 86400000L){
            return DateUtils.formatMillis(creatTime, "yyyy/MM/dd");
        } else {
            // Above one hour, whole hours are taken by integer division: 7,200,001 ms gives 2.
            // Exactly 3,600,000 ms is not above the bound and is shown as 60 minutes.
            if (serverTimeDiffrence > 3600000L){
                return (int) (serverTimeDiffrence / 3600000L) + "小时前";
            } else {
                // Under an hour, minutes are truncated and floored at 1. So 30,000 ms (0 minutes)
                // and any negative difference both read "1分钟前", while 150,000 ms reads 2 minutes.
                int minute = (int) (serverTimeDiffrence / 60000L);
                return (minute > 0 ? minute : 1)  + "分钟前";
            }
        }
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        // Branches on the type the holder was created with, so the fields it touches are exactly
        // the ones that holder's constructor looked up. The footer type has no branch and never
        // reads dataList, which matters because the footer position equals dataList.size().
        int viewtype = holder.viewType;
        if (viewtype == TYPE_BANNER) {
            // getItemViewType only returns this type for a non-empty list whose first element is a
            // PosterBean.
            List<PosterBean> posterBeans = (List<PosterBean>) dataList.get(position);
            holder.banner.setPosters(posterBeans);
        } else if (viewtype == TYPE_FUNCTION) {
            List<HomeFutionNewDate> functionDates = (List<HomeFutionNewDate>) dataList.get(position);
            // Walks all twelve slots the holder collected, not just the entries, so slots beyond
            // the data are explicitly hidden. Index i selects the same slot in functionImages,
            // functionIcons, functionTitles and functionClicks.
            for (int i = 0; i < holder.functionImages.size(); i++) {
                View view = null;
                if (i < functionDates.size()) {
                    // Row visibility depends only on the entry count: 1–4 show row one only, 5–8
                    // add row two, and 9 or more add row three. With 6 entries, rows one and two
                    // show, and slots 6–11 take the hiding branch below. The check repeats on
                    // every filled slot with the same result.
                    if (functionDates.size() <= 4) {
                        holder.secondParent.setVisibility(View.GONE);
                        holder.thirdParent.setVisibility(View.GONE);
                    } else if (functionDates.size() <= 8 && functionDates.size() > 4) {
                        holder.secondParent.setVisibility(View.VISIBLE);
                        holder.thirdParent.setVisibility(View.GONE);
                    } else if (functionDates.size() > 8) {
                        holder.secondParent.setVisibility(View.VISIBLE);
                        holder.thirdParent.setVisibility(View.VISIBLE);
                    }
                    holder.functionIcons.get(i).setVisibility(View.VISIBLE);
                    holder.functionTitles.get(i).setVisibility(View.VISIBLE);
                    holder.functionTitles.get(i).setText(functionDates.get(i).getName());
                    // Non-theme entries use bundled drawable resources. A positive getMiniPic
                    // resource id shows the small corner image, and getPic supplies the icon
                    // resource.
                    if (!functionDates.get(i).isTheme()) {
                        if (functionDates.get(i).getMiniPic() > 0) {
                            holder.functionImages.get(i).setVisibility(View.VISIBLE);
                            holder.functionImages.get(i).setImageResource(functionDates.get(i).getMiniPic());
                        } else {
                            holder.functionImages.get(i).setVisibility(View.GONE);
                        }
                        try {
                            // The entry whose name equals this literal is animated: Glide decodes
                            // its icon resource as a GIF and skips the memory cache. If that
                            // throws, the catch falls back to a static setImageResource with the
                            // same resource.
                            if("ai助手".equals(functionDates.get(i).getName())) {
                                Glide.with(context)
                                        .asGif()
                                        .load(functionDates.get(i).getPic())
                                        .skipMemoryCache(true)
                                        .into(holder.functionIcons.get(i));
                            }else {
                                holder.functionIcons.get(i).setImageResource(functionDates.get(i).getPic());
                            }
                        } catch (Exception e) {
                            Log.e("zhoumin", "首页气氛自带图加载有问题");
                            holder.functionIcons.get(i).setImageResource(functionDates.get(i).getPic());
                        }
                        // The title colour is reset on every non-theme bind, since a recycled
                        // holder may still carry a theme colour from an earlier bind.
                        holder.functionTitles.get(i).setTextColor(ContextCompat.getColor(context, R.color.cl_000000));
                    } else {
                        // Theme entries hide the corner image and take their title colour from the
                        // entry. When the theme path is blank, the bundled icon resource is used
                        // instead.
                        holder.functionImages.get(i).setVisibility(View.GONE);
                        holder.functionTitles.get(i).setTextColor(functionDates.get(i).getThemeColor());
                        if (CommonUtils2.isNotBlank(functionDates.get(i).getThemePic())) {
                            try {
                                // A ".gif" theme path is loaded as an animated GIF. Other files
                                // are decoded from disk, and the catch retries the same decode.
                                if (functionDates.get(i).getThemePic().endsWith(".gif")) {
                                    Glide.with(context)
                                            .asGif()
                                            .load(functionDates.get(i)
                                                    .getThemePic())
                                            .skipMemoryCache(true)
                                            .into(holder.functionIcons.get(i));
                                } else {
                                    holder.functionIcons.get(i)
                                            .setImageBitmap(BitmapFactory.decodeFile(functionDates.get(i)
                                                    .getThemePic()));
                                }
                            } catch (Exception e) {
                                Log.e("zhoumin", "气氛图加载有问题");
                                holder.functionIcons.get(i)
                                        .setImageBitmap(BitmapFactory.decodeFile(functionDates.get(i)
                                                .getThemePic()));
                            }
                        } else {
                            holder.functionIcons.get(i).setImageResource(functionDates.get(i).getPic());
                        }
                    }
                    // The click view is the slot's tap target. Index is copied to a final local so
                    // the listener reports this slot; position is the value passed to this bind.
                    view = holder.functionClicks.get(i);
                    final int index = i;
                    Callbacks.ClickListener functionClickListner = new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.OnItemClick(position, index, TYPE_FUNCTION);
                        }
                    };

                    BindingClickHelper.bindClicks(view, functionClickListner);
                } else {
                    // Slots past the end of the data hide all three visible parts, and null is
                    // passed to bindClicks in place of a listener.
                    holder.functionImages.get(i).setVisibility(View.GONE);
                    holder.functionIcons.get(i).setVisibility(View.GONE);
                    holder.functionTitles.get(i).setVisibility(View.GONE);
                    view = holder.functionClicks.get(i);
                    BindingClickHelper.bindClicks(view, null);
                }
            }
        } else if (viewtype == TYPE_TITLE) {
            // The title bean drives two optional parts. The left icon shows only when the text
            // equals one string resource, and the right tip with its arrow shows only when the tip
            // is non-blank.
            final HomeItemTitleBean titleString = (HomeItemTitleBean) dataList.get(position);
            holder.titleText.setText(titleString.getTitle());

            if (titleString.getTitle().equals(context.getString(R.string.str_home_page_itme_tilte))) {
                holder.titleLeftIcon.setVisibility(View.VISIBLE);
            } else {
                holder.titleLeftIcon.setVisibility(View.GONE);
            }

            if (CommonUtils2.isNotBlank(titleString.getRightTip())) {
                holder.titleRight.setVisibility(View.VISIBLE);
                holder.titleRightIcon.setVisibility(View.VISIBLE);
                holder.titleRight.setText(titleString.getRightTip());
            } else {
                holder.titleRight.setVisibility(View.GONE);
                holder.titleRightIcon.setVisibility(View.GONE);
            }
            // The right-side tap area is bound whether or not the tip is visible, and it passes
            // getType() from the bean as the payload.
            BindingClickHelper.bindClicks(holder.titleRightClick, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, titleString.getType(), TYPE_TITLE);
                }
            });
        } else if (viewtype == TYPE_BANNER_ZDP) {
            // The wide-screen banner uses its own layout and PosterBannerView, chosen in
            // getItemViewType by zdpEnabled.
            holder.zdpBanner.setPosters((List<PosterBean>) dataList.get(position));
        } else if (viewtype == TYPE_OPEN_COURSE) {
            final SyteTroEntity syteTroEntity = (SyteTroEntity) dataList.get(position);
            // The red-envelope badge shows only when getRedpackNotice() is 1. Both branches set
            // its visibility, so a recycled holder never keeps a stale badge.
            if (syteTroEntity.getRedpackNotice() == 1) {
                holder.redEnvelope.setVisibility(View.VISIBLE);
            } else {
                holder.redEnvelope.setVisibility(View.GONE);
            }
            holder.openCourseName.setText(syteTroEntity.getTitle());
            holder.openCourseTime.setText(syteTroEntity.getStartTime() + "-"+ syteTroEntity.getEndTime());
            holder.openSubNum.setText(syteTroEntity.getSubscribeNum() + "预约");
            // getStates picks the state and course-type icons. A value of 0 further splits on
            // getState() == 1 between two icons, 1 sets the state image through FrescoHelper, and
            // 2 uses the replay pair. Any other value changes neither image.
            switch (syteTroEntity.getStates()) {
                case 0:
                    if (syteTroEntity.getState() == 1) {
                        holder.openCourseState.setImageResource(R.drawable.v489_ic_home_open_sub);
                    } else {
                        holder.openCourseState.setImageResource(R.drawable.v489_ic_home_open_unsub);
                    }
                    holder.courseType.setImageResource(R.drawable.v489_ic_course_living);
                    break;
                case 1:
                    FrescoHelper.setResourceImage(holder.openCourseState, R.drawable.v489_ic_home_open_class_living);
                    holder.courseType.setImageResource(R.drawable.v489_ic_course_living);
                    break;
                case 2:
                    holder.openCourseState.setImageResource(R.drawable.v489_ic_home_open_replay);
                    holder.courseType.setImageResource(R.drawable.v489_ic_course_replay);
                    break;
                default:
                    break;
            }
            // The teacher URL is encoded before parsing, and the image is requested at the view's
            // layout-param size, with the same default drawable passed for both placeholder
            // arguments.
            ImageUtils.displayImageWithPlaceholder(context,
                    holder.openTeacherPic,
                    Uri.parse(ImageUrlUtils.encodeUrl(syteTroEntity.getTeacherOriImg())),
                    holder.openTeacherPic.getLayoutParams().width,
                    holder.openTeacherPic.getLayoutParams().height,
                    context.getResources().getDrawable(R.drawable.v489_def_home_open_class),
                    context.getResources().getDrawable(R.drawable.v489_def_home_open_class),
                    false, 0, 0, 0);
            // One card has two separate taps. The replace button reports
            // TYPE_OPEN_COURSE_REPLACE_CLICK and the state icon reports TYPE_OPEN_COURSE; both
            // pass the bound entity as payload.
            BindingClickHelper.bindClicks(holder.openCourseReplace, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, syteTroEntity, TYPE_OPEN_COURSE_REPLACE_CLICK);
                }
            });

            BindingClickHelper.bindClicks(holder.openCourseState, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, syteTroEntity, TYPE_OPEN_COURSE);
                }
            });
        } else if (viewtype == TYPE_TK_SUBJECT) {
            // Only the first element's class was checked in getItemViewType, so every element here
            // is treated as a TKSubjectEntity.
            List<TKSubjectEntity> mDataArrayList = (List<TKSubjectEntity>) dataList.get(position);
            // A fresh horizontal layout manager and TkSubjectAdapter are built on every bind, so
            // the nested list shows the current entry. The inner adapter shares this adapter's
            // itemClickListener.
            RecyclerView.LayoutManager manager = new SafeLinearLayoutManager(context);
            ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.subjectList.setLayoutManager(manager);
            TkSubjectAdapter tkSubjectAdapter = new TkSubjectAdapter(context, mDataArrayList, itemClickListener);
            holder.subjectList.setAdapter(tkSubjectAdapter);
        } else if (viewtype == TYPE_TK_NORMAL) {
            final HomeTkBean tkBean = (HomeTkBean) dataList.get(position);
            // Type 1 shows the three tip views, hides the statistics and shows the start button.
            // Type 2 does the opposite and fills in the correct rate and total count. Other types
            // leave every view as the holder last had it.
            if (tkBean.getType() == 1) {
                holder.tkTipReplace.setVisibility(View.VISIBLE);
                holder.tkTipFirst.setVisibility(View.VISIBLE);
                holder.tkTipSecond.setVisibility(View.VISIBLE);
                holder.tkRate.setVisibility(View.GONE);
                holder.tkRateTip.setVisibility(View.GONE);
                holder.tkNum.setVisibility(View.GONE);
                holder.tkNumTip.setVisibility(View.GONE);
                holder.tkButton.setImageResource(R.drawable.v489_ic_home_tk_start);
            } else if (tkBean.getType() == 2) {
                holder.tkTipReplace.setVisibility(View.GONE);
                holder.tkTipFirst.setVisibility(View.GONE);
                holder.tkTipSecond.setVisibility(View.GONE);
                holder.tkRate.setVisibility(View.VISIBLE);
                holder.tkRateTip.setVisibility(View.VISIBLE);
                holder.tkNum.setVisibility(View.VISIBLE);
                holder.tkNumTip.setVisibility(View.VISIBLE);
                holder.tkRate.setText(String.valueOf(tkBean.getUserCorrectRate()));
                holder.tkNum.setText(String.valueOf(tkBean.getUserTotalNum()));
                // In type 2, the button shows the start image when getBtState() is 1 and the
                // continue image otherwise.
                if (tkBean.getBtState() == 1) {
                    holder.tkButton.setImageResource(R.drawable.v489_ic_home_tk_start);
                } else {
                    holder.tkButton.setImageResource(R.drawable.v489_ic_home_tk_continue);
                }
            }
            // The tap area is bound for every type and hands the bean to the listener.
            BindingClickHelper.bindClicks(holder.tkReplace, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, tkBean, TYPE_TK_NORMAL);
                }
            });
        } else if (viewtype == TYPE_SOLLEZO) {
            final SollezoEntity sollezoEntity = (SollezoEntity) dataList.get(position);
            //名字
            holder.sollezoName.setText(sollezoEntity.getName());
            //报价协议行
            if (CommonUtils2.isListNotEmpty(sollezoEntity.getTags())) {
                if (sollezoEntity.getTags().contains(13)) {
                    holder.sollezoAgreement.setVisibility(View.VISIBLE);
                } else {
                    holder.sollezoAgreement.setVisibility(View.GONE);
                }
                if (sollezoEntity.getTags().contains(16)) {
                    holder.sollezoQuote.setVisibility(View.VISIBLE);
                } else {
                    holder.sollezoQuote.setVisibility(View.GONE);
                }
            } else {
                holder.sollezoQuote.setVisibility(View.GONE);
                holder.sollezoAgreement.setVisibility(View.GONE);
            }
            //开课时间
            holder.sollezoStatus.setText("第" + sollezoEntity.getEnrollNum() + "期即将开课，"
                    + DateUtils.formatStartDate(sollezoEntity.getClassStart()));
            // The status text joins the enrolment count and the formatted start date. It is made
            // visible here and hidden later only for classCourseType 17.
            holder.sollezoStatus.setVisibility(View.VISIBLE);
            //老师
            List<TextView> textViewList = new ArrayList<>();
            // Teacher name and picture views are gathered into parallel lists so the loop below
            // can address slot i in both.
            textViewList.add(holder.sollezoTeacherNameFirst);
            textViewList.add(holder.sollezoTeacherNameSecond);
            textViewList.add(holder.sollezoTeacherNameThird);
            List<SimpleDraweeView> picList = new ArrayList<>();
            picList.add(holder.sollezoTeacherPicFirst);
            picList.add(holder.sollezoTeacherPicSecond);
            picList.add(holder.sollezoTeacherPicThird);
            // With an empty teacher list the three slots are hidden.
            if (CommonUtils2.isListNotEmpty(sollezoEntity.getTeacherList())) {
                // Up to three teachers are shown; extra entries are ignored, and slots past the
                // list end are hidden. Example: two teachers fill slots 0 and 1 and hide slot 2.
                for (int i = 0; i < 3; i++) {
                    if (i < sollezoEntity.getTeacherList().size()) {
                        textViewList.get(i).setVisibility(View.VISIBLE);
                        picList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setText(sollezoEntity.getTeacherList().get(i).getNickName());
                        ImageUtils.displayImageWithPlaceholder(context,
                                picList.get(i),
                                Uri.parse(ImageUrlUtils.encodeUrl(sollezoEntity.getTeacherList().get(i).getSmallImg())),
                                picList.get(i).getLayoutParams().width,
                                picList.get(i).getLayoutParams().height,
                                context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                                context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                                true, 0, 0, 0);
                    } else {
                        textViewList.get(i).setVisibility(View.GONE);
                        picList.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    textViewList.get(i).setVisibility(View.GONE);
                    picList.get(i).setVisibility(View.GONE);
                }
            }
            // 事件、人数、金额
            holder.sollezoEvent.setVisibility(View.GONE);
            // This sets a baseline before the activity branches: the event icon, the
            // struck-through price and its root are hidden, the buyer line is shown and the price
            // colour is reset. The branches below then only show or recolour what they need.
            holder.sollezoMoneyDel.setVisibility(View.GONE);
            holder.moneyDelRoot.setVisibility(View.GONE);
            holder.sollezoPeople.setVisibility(View.VISIBLE);
            holder.sollezoMoney.setTextColor(ContextCompat.getColor(context, R.color.cl_f85959));
            // Both prices become strings by concatenation and are then trimmed below; priceStr
            // holds the getRealPrice text and priceStrNew the getCostPrice text.
            String priceStr = "" + sollezoEntity.getRealPrice();//原价
            String priceStrNew = "" + sollezoEntity.getCostPrice();//现价
            try {
                // Splitting on a literal dot drops a fraction that parses as zero: "199.0" becomes
                // "199", while "199.5" and "199" stay as they are. If a fraction is not an integer
                // string, it throws inside the try, and each price keeps the value it had reached
                // so far.
                String[] priceStrList = priceStr.split("\\.");
                String[] priceStrNewList = priceStrNew.split("\\.");
                if (priceStrList.length == 2 && CommonUtils2.isNotBlank(priceStrList[1]) && Integer.valueOf(priceStrList[1]) == 0) {//整数
                    priceStr = priceStrList[0];
                }
                if (priceStrNewList.length == 2 && CommonUtils2.isNotBlank(priceStrNewList[1]) && Integer.valueOf(priceStrNewList[1]) == 0) {//整数
                    priceStrNew = priceStrNewList[0];
                }
            } catch (Exception e) {
                Log.e("LG", "报班money的金额转换异常");
            }
            // Each activity type sets the event icon by free versus system course, then fills the
            // buyer line and the price line.
            if (sollezoEntity.getActivityType() == 4) {//分享
                holder.sollezoEvent.setVisibility(View.VISIBLE);
                if (sollezoEntity.getCourseType() == 1) {//免费课
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_free_share);
                } else {
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_sys_share);
                }
                holder.sollezoPeople.setText("直接买:￥" + priceStr);
                holder.sollezoMoney.setText("分享价 ￥" + priceStrNew);
            } else if (sollezoEntity.getActivityType() == 7) {//限购
                holder.sollezoEvent.setVisibility(View.VISIBLE);
                if (sollezoEntity.getCourseType() == 1) {//免费课
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_free_qg);
                    // For a limited-purchase free course, status 1 shows the cap and no price, 2
                    // shows sales against the cap with both prices, and 4 hides the buyer line and
                    // greys the sold-out text. Any other status changes only the icon.
                    if (sollezoEntity.getActivityStatus() == 1) {//未开售
                        holder.sollezoPeople.setText("限购:" + sollezoEntity.getMaximum());
                        holder.sollezoMoney.setText("即将开售");
                    } else if (sollezoEntity.getActivityStatus() == 2) {//正常
                        holder.sollezoPeople.setText("已购:" + sollezoEntity.getSales() + "/" + sollezoEntity.getMaximum() + "人");
                        holder.sollezoMoneyDel.setVisibility(View.VISIBLE);
                        holder.moneyDelRoot.setVisibility(View.VISIBLE);
                        holder.sollezoMoneyDel.setText("￥" + priceStr);
                        holder.sollezoMoney.setText("￥" + priceStrNew);
                    } else if (sollezoEntity.getActivityStatus() == 4) {//已售完
                        holder.sollezoPeople.setVisibility(View.GONE);
                        holder.sollezoMoney.setTextColor(ContextCompat.getColor(context, R.color.cl_909399));
                        holder.sollezoMoney.setText("已售罄");
                    }
                } else {//系统课
                    // Limited-purchase system courses show sales against the cap and both prices,
                    // whatever the activity status.
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_sys_qg);
                    holder.sollezoPeople.setText("已购:" + sollezoEntity.getSales() + "/" + sollezoEntity.getMaximum() + "人");
                    holder.sollezoMoneyDel.setVisibility(View.VISIBLE);
                    holder.moneyDelRoot.setVisibility(View.VISIBLE);
                    holder.sollezoMoneyDel.setText("￥" + priceStr);
                    holder.sollezoMoney.setText("￥" + priceStrNew);
                }
            } else if (sollezoEntity.getActivityType() == 8) {//拼团
                holder.sollezoEvent.setVisibility(View.VISIBLE);
                // Free courses print the raw buyer count, while system courses pass it through
                // HomeParamsUtils.changeSollezoPeopleNumSecond first.
                if (sollezoEntity.getCourseType() == 1) {//免费课
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_free_pt);
                    holder.sollezoPeople.setText(sollezoEntity.getRespStuNum() + "人购买");
                } else {//系统课
                    holder.sollezoEvent.setImageResource(R.drawable.v541_ic_course_sys_pt);
                    holder.sollezoPeople.setText(HomeParamsUtils.changeSollezoPeopleNumSecond(sollezoEntity.getRespStuNum()) + "人购买");
                }
                holder.sollezoMoneyDel.setVisibility(View.VISIBLE);
                holder.moneyDelRoot.setVisibility(View.VISIBLE);
                holder.sollezoMoneyDel.setText("￥" + priceStr);
                holder.sollezoMoney.setText("拼团价 ￥" + priceStrNew);
            } else {//普通报班
                holder.sollezoEvent.setVisibility(View.VISIBLE);
                if (sollezoEntity.getCourseType() == 1) {//免费课
                    holder.sollezoEvent.setImageResource(R.drawable.v489_ic_course_free);
                    holder.sollezoPeople.setText(sollezoEntity.getRespStuNum() + "人购买");
                } else {//系统课
                    holder.sollezoEvent.setImageResource(R.drawable.v489_ic_course_sys);
                    holder.sollezoPeople.setText(HomeParamsUtils.changeSollezoPeopleNumSecond(sollezoEntity.getRespStuNum()) + "人购买");
                }
                // Plain listings show the points-exchange label only when both getZeroBuy() and
                // getVoucherAble() are 1. Otherwise they show priceStr, the getRealPrice text, not
                // the cost price.
                if (sollezoEntity.getZeroBuy() == 1 && sollezoEntity.getVoucherAble() == 1) {
                    holder.sollezoMoney.setText("积分兑换");
                } else {
                    holder.sollezoMoney.setText("￥" + priceStr);
                }
            }

            // This runs after the activity branches, so classCourseType 17 overrides their event
            // icon and hides the quote, agreement and status views whatever was set above.
            if (sollezoEntity.getClassCourseType() == 17) {
                holder.sollezoEvent.setImageResource(R.drawable.v590_ic_course_qbankvip_pt);
                holder.sollezoQuote.setVisibility(View.GONE);
                holder.sollezoAgreement.setVisibility(View.GONE);
                holder.sollezoStatus.setVisibility(View.GONE);
            }


            //如果判断协议行都不显示，该行隐藏，只要有其中一种展示，该行就展示
            if (!(holder.sollezoQuote.getVisibility() == View.GONE
                    && holder.sollezoAgreement.getVisibility() == View.GONE
                    && holder.sollezoStatus.getVisibility() == View.GONE)) {
                // This must come after the type-17 override, which can hide all three views this
                // check reads.
                holder.subTitleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleLayout.setVisibility(View.GONE);
            }

            // The whole card is a single tap target that reports the entity.
            BindingClickHelper.bindClicks(holder.sollezoRoot, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, sollezoEntity, TYPE_SOLLEZO);
                }
            });
        } else if (viewtype == TYPE_VIDEO) {
            final RecommendCourseEntity videoDate = (RecommendCourseEntity) dataList.get(position);
            // Image loading catches any Throwable, errors included, so a failed load is logged and
            // the row's text still binds.
            try {
                ImageUtils.displayImageWithPlaceholder(context,
                        holder.videoPic,
                        Uri.parse
                                (ImageUrlUtils.encodeUrl(videoDate.getImage())),
                        holder.videoPic.getLayoutParams().width,
                        holder.videoPic.getLayoutParams().height,
                        context.getResources().getDrawable(R.drawable.v3_0_ic_def_home_recommend_course),
                        context.getResources().getDrawable(R.drawable.v3_0_ic_def_home_recommend_course),
                        false,
                        DensityUtils.dip2px(context, 15f), 0, 0);
            } catch (Throwable throwable) {
                Log.e("LG", "首页加载图片oom了");
            }
            holder.videoName.setText(videoDate.getTitle());
            holder.videoPeople.setText(videoDate.getStudentNum() + "人学习");
            // A non-null history string marks a started video: pause icon, and the history text in
            // green. Otherwise the row shows the play icon and the not-started string in grey. An
            // empty string counts as started.
            if (videoDate.getVideaHistory() != null) {
                holder.videoState.setImageResource(R.drawable.v489_ic_home_video_pause);
                holder.videoStateText.setText(videoDate.getVideaHistory());
                holder.videoStateText.setTextColor(ContextCompat.getColor(context, R.color.cl_00C693));
            } else {
                holder.videoState.setImageResource(R.drawable.v489_ic_home_video_play);
                holder.videoStateText.setText(context.getString(R.string.home_video_history_no_start));
                holder.videoStateText.setTextColor(ContextCompat.getColor(context, R.color.cl_909399));
            }
            BindingClickHelper.bindClicks(holder.videoRoot, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position, videoDate, TYPE_VIDEO);
                }
            });
        } else if (viewtype == TYPE_LUNTAN) {
            // Every forum view is hidden first, then the loop shows only the slots that have
            // entries. The two divider views are set GONE here, and this branch does not show them
            // again.
            List<LuntanTopEntity> luntanTopList = (List<LuntanTopEntity>) dataList.get(position);
                holder.forumTitleFirst.setVisibility(View.GONE);
                holder.forumTipFirst.setVisibility(View.GONE);
                holder.forumClickFirst.setVisibility(View.GONE);
                holder.forumPicFirst.setVisibility(View.GONE);
                holder.forumClickSecond.setVisibility(View.GONE);
                holder.forumPicSecond.setVisibility(View.GONE);
                holder.forumTitleSecond.setVisibility(View.GONE);
                holder.forumTipSecond.setVisibility(View.GONE);
                holder.forumDividerFirst.setVisibility(View.GONE);
                holder.forumPicThird.setVisibility(View.GONE);
                holder.forumTitleThird.setVisibility(View.GONE);
                holder.forumTipThird.setVisibility(View.GONE);
                holder.forumClickThird.setVisibility(View.GONE);
                holder.forumDividerSecond.setVisibility(View.GONE);

                // These are parallel per-slot lists; index i addresses the same row in all four,
                // in first, second, third order.
                List<TextView> titleList = new ArrayList<>();
                List<TextView> tipList = new ArrayList<>();
                List<View> clickViewList = new ArrayList<>();
                List<SimpleDraweeView> pictureViewList = new ArrayList<>();
                titleList.add(holder.forumTitleFirst);
                titleList.add(holder.forumTitleSecond);
                titleList.add(holder.forumTitleThird);
                tipList.add(holder.forumTipFirst);
                tipList.add(holder.forumTipSecond);
                tipList.add(holder.forumTipThird);
                clickViewList.add(holder.forumClickFirst);
                clickViewList.add(holder.forumClickSecond);
                clickViewList.add(holder.forumClickThird);
                pictureViewList.add(holder.forumPicFirst);
                pictureViewList.add(holder.forumPicSecond);
                pictureViewList.add(holder.forumPicThird);
                // Each entry fills slot i, so the list must hold at most three entries to match
                // the three-slot lists.
                for (int i = 0; i < luntanTopList.size(); i++) {
                    titleList.get(i).setVisibility(View.VISIBLE);
                    tipList.get(i).setVisibility(View.VISIBLE);
                    clickViewList.get(i).setVisibility(View.VISIBLE);
                    pictureViewList.get(i).setVisibility(View.VISIBLE);
                    // Example tip line for a post created 7,200,000 ms before its server time,
                    // with 12345 replies: "2小时前 1.2w评论".
                    final LuntanTopEntity luntanTopEntity = luntanTopList.get(i);
                    //加载论坛图片
                    if (CommonUtils2.isListNotEmpty(luntanTopEntity.getImgs())) {
                        ImageUtils.displayImageWithPlaceholder(
                                context,
                                pictureViewList.get(i),
                                Uri.parse(luntanTopEntity.getImgs().get(0)),
                                pictureViewList.get(i).getLayoutParams().width,
                                pictureViewList.get(i).getLayoutParams().height,
                                context.getResources().getDrawable(R.drawable.lt_topic_list_top3_no_img),
                                context.getResources().getDrawable(R.drawable.lt_topic_list_top3_no_img),
                                false,
                                20,
                                0,
                                0
                        );
                    } else {
                        FrescoHelper.setImage(pictureViewList.get(i), R.drawable.lt_topic_list_top3_no_img);
                    }

                    //设置标题
                    titleList.get(i).setText(luntanTopEntity.getTitle());
                    //根据服务器时间和 发帖时间计算时间差
                    String timeAgo = formatTimeAgo(
                            luntanTopEntity.getServerTime(),
                            luntanTopEntity.getCreateTime()
                    );
                    //计算回复数据数量
                    String replyCount = formatReplyCount(luntanTopEntity.getReplyNum());
                    //设置发帖时间和回复数量
                    tipList.get(i).setText(timeAgo + " " + replyCount + "评论");

                }
                // Slot indices 0, 1 and 2 are fixed per click view and do not depend on the list.
                // All three views are bound on every bind, and views left GONE are not laid out,
                // so they cannot be tapped.
                final int tempinitail = 0;
                BindingClickHelper.bindClicks(holder.forumClickFirst, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(position, tempinitail, TYPE_LUNTAN);
                    }
                });
                BindingClickHelper.bindClicks(holder.forumClickSecond, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(position, tempinitail + 1, TYPE_LUNTAN);
                    }
                });
                BindingClickHelper.bindClicks(holder.forumClickThird, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(position, tempinitail + 2, TYPE_LUNTAN);
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the footer. Otherwise one extra position is
        // added for the footer: 5 entries give 6 rows, and position 5 is TYPE_END.
        if (dataList.size() == 0) {
            return 0;//if return 0, you should note some function in your code ,such as getItemViewType()
        }
        return dataList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so an item's id changes whenever items before it
        // are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Order matters: the List check comes first, and a list is classified only by its first
        // element. An empty list, or one whose first element matches none of the four classes,
        // stays TYPE_END.
        int result = TYPE_END;

        // The footer position is one past the data, which matches the +1 in getItemCount.
        if (position == dataList.size()) {
            result = TYPE_END;
        } else {
            if (dataList.get(position) instanceof List) {
                List list = (List) dataList.get(position);
                if (CommonUtils2.isListNotEmpty(list)) {
                    if (list.get(0) instanceof PosterBean) {
                        if (zdpEnabled) {
                            result = TYPE_BANNER_ZDP;
                        } else {
                            result = TYPE_BANNER;
                        }
                    } else if (list.get(0) instanceof HomeFutionNewDate) {
                        result = TYPE_FUNCTION;
                    } else if (list.get(0) instanceof LuntanTopEntity) {
                        result = TYPE_LUNTAN;
                    }else if(list.get(0) instanceof TKSubjectEntity) {
                        result = TYPE_TK_SUBJECT;
                    }
                }
            } else if (dataList.get(position) instanceof RecommendCourseEntity) {
                result = TYPE_VIDEO;
            } else if (dataList.get(position) instanceof SollezoEntity) {
                result = TYPE_SOLLEZO;
            } else if (dataList.get(position) instanceof HomeTkBean) {
                result = TYPE_TK_NORMAL;
            } else if (dataList.get(position) instanceof SyteTroEntity) {
                result = TYPE_OPEN_COURSE;
            } else if (dataList.get(position) instanceof HomeItemTitleBean) {
                result = TYPE_TITLE;
            } else if (dataList.get(position) instanceof Integer) {
                // An Integer entry is unboxed and used directly as the view type; for example,
                // Integer 12 yields TYPE_TK_EMPTY.
                result = (int) dataList.get(position);
            }
            else {
                result = TYPE_END;
            }
        }
        return result;
    }

    public List<Object> getmDataArrayList() {
        // Returns the live list, not a copy; changes made through it reach the adapter's rows once
        // it is notified.
        return this.dataList;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // Each type inflates its own layout into the parent without attaching, as RecyclerView
        // requires. The holder keeps the requested type even when a fallback layout is used.
        if (type == TYPE_BANNER) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_banner, viewGroup, false),
                    type);
        } else if (type == TYPE_BANNER_ZDP) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_banner_zdp, viewGroup, false),
                    type);
        } else if (type == TYPE_FUNCTION) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_function, viewGroup, false),
                    type);
        } else if (type == TYPE_TITLE) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_title, viewGroup, false),
                    type);
        } else if (type == TYPE_OPEN_COURSE) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_open_course, viewGroup, false),
                    type);
        } else if (type == TYPE_TK_EMPTY || type == TYPE_TK_EMPTY_EXTRA) {
            return new HomeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_home_tk_empty, viewGroup, false),
                    type);
        } else if (type == TYPE_TK_NORMAL) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tk_normal, viewGroup, false), type);
        }  else if (type == TYPE_TK_SUBJECT) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tk_subject, viewGroup, false), type);
        } else if (type == TYPE_SOLLEZO) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_sollezo_new, viewGroup, false), type);
        } else if (type == TYPE_VIDEO) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_video, viewGroup, false), type);
        } else if (type == TYPE_LUNTAN) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_luntan_new, viewGroup, false), type);
        } else if (type == TYPE_OPEN_COURSE_EMPTY) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_openclass_empty, viewGroup, false), type);
        } else if (type == TYPE_END) {
            return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_end, viewGroup, false), type);
        }else {
                    // Any unrecognised type, such as an Integer entry with an arbitrary value,
                    // gets the footer layout. Since the holder stores that type, onBindViewHolder
                    // matches no branch and leaves the row unbound.
                    return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_end, viewGroup, false), type);
        }
    }

    /**
     * Re-reads the screen checks and rebinds every row; notifyDataSetChanged lets getItemViewType
     * move poster rows between the two banner types.
     */
    public void onConigurationChanged(Configuration configuration) {
        zdpOpen(CommonUtils2.isLargeScreen() || CommonUtils2.isWideScreen());
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag. A caller other than the constructor or onConigurationChanged must notify
     * the adapter before existing banner rows change layout.
     */
    public void zdpOpen(boolean isOpen) {
        zdpEnabled = isOpen;
    }

    /**
     * Holds the views of one row kind. The constructor looks up only the fields for its own type,
     * so all others stay null and are read only by a bind of the matching type.
     */
    protected static class HomeViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        /**
         * The type passed at creation; onBindViewHolder branches on this value rather than on the
         * current item.
         */
        int viewType;

        TextView titleText;
        TextView titleRight;
        View titleRightIcon;
        View titleRightClick;
        ImageView titleLeftIcon;

        PosterBannerView banner;
        /**
         * Twelve entries each, arranged as three rows of four in row-major order; the constructor
         * fills all four lists in the same slot order.
         */
        List<TextView> functionTitles;
        List<ImageView> functionImages;
        List<ImageView> functionIcons;
        List<View> functionClicks;
        PosterBannerView zdpBanner;

        SimpleDraweeView openTeacherPic;
        TextView openCourseName;
        TextView openCourseTime;
        TextView openSubNum;
        ImageView courseType;
        SimpleDraweeView openCourseState;
        ImageView redEnvelope;
        ImageView openCourseReplace;


        View tkReplace;
        TextView tkTipFirst;
        TextView tkTipSecond;
        ImageView tkButton;
        View tkTipReplace;
        TextView tkRateTip;
        TextView tkRate;
        TextView tkNumTip;
        TextView tkNum;

        /**
         * Containers for the second and third rows of the function grid. The first row has no
         * container field and is never hidden by this class.
         */
        ConstraintLayout secondParent;
        ConstraintLayout thirdParent;
        RecyclerView subjectList;

        TextView sollezoName;
        TextView sollezoStatus;
        TextView sollezoTeacherNameFirst;
        TextView sollezoTeacherNameSecond;
        TextView sollezoTeacherNameThird;
        SimpleDraweeView sollezoTeacherPicFirst;
        SimpleDraweeView sollezoTeacherPicSecond;
        SimpleDraweeView sollezoTeacherPicThird;
        TextView sollezoPeople;
        TextView sollezoMoney;
        ImageView sollezoEvent;
        TextView sollezoMoneyDel;//添加金额删除线
        View moneyDelRoot;//添加金额删除线
        ImageView sollezoQuote;
        ImageView sollezoAgreement;
        View sollezoRoot;
        LinearLayout subTitleLayout;

        SimpleDraweeView videoPic;
        ImageView videoState;
        TextView videoName;
        TextView videoPeople;
        TextView videoStateText;
        View videoRoot;

        View forumDividerFirst;
        View forumDividerSecond;
        View forumClickFirst;
        View forumClickSecond;
        View forumClickThird;
        TextView forumTitleFirst;
        TextView forumTitleSecond;
        TextView forumTitleThird;
        TextView forumTipFirst;
        TextView forumTipSecond;
        TextView forumTipThird;
        SimpleDraweeView forumPicFirst;
        SimpleDraweeView forumPicSecond;
        SimpleDraweeView forumPicThird;


        public HomeViewHolder(View itemView, int type) {
            super(itemView);
            rootView = itemView;
            viewType = type;
            // Lookups are limited to the created type's layout ids. A type with no branch here,
            // such as the footer or the empty states, keeps every field null.
            if (type == TYPE_BANNER) {
                banner = itemView.findViewById(R.id.banner_class_list);
            } else if (type == TYPE_BANNER_ZDP) {
                zdpBanner = itemView.findViewById(R.id.banner_class_list_zdp);
            } else if (type == TYPE_FUNCTION) {

                // Slot order must stay aligned across the four lists. Adding or reordering an id
                // in one list without the others makes index i point at parts of different slots.
                functionClicks = new ArrayList<>();
                functionClicks.add(itemView.findViewById(R.id.v_function_first_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_second_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_three_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_four_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_first_second_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_second_second_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_three_second_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_four_second_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_first_third_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_second_third_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_three_third_click));
                functionClicks.add(itemView.findViewById(R.id.v_function_four_third_click));

                functionIcons = new ArrayList<>();
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_first));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_second));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_three));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_four));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_second_first));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_second_second));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_second_three));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_second_four));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_third_first));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_third_second));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_third_three));
                functionIcons.add(itemView.findViewById(R.id.iv_home_function_third_four));

                secondParent = itemView.findViewById(R.id.c_second_parent);
                thirdParent = itemView.findViewById(R.id.c_third_parent);

                functionTitles = new ArrayList<>();
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_first));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_second));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_three));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_four));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_second_first));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_second_second));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_second_three));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_second_four));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_third_first));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_third_second));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_third_three));
                functionTitles.add(itemView.findViewById(R.id.tv_home_function_third_four));

                functionImages = new ArrayList<>();
                functionImages.add(itemView.findViewById(R.id.iv_fution_first));
                functionImages.add(itemView.findViewById(R.id.iv_fution_second));
                functionImages.add(itemView.findViewById(R.id.iv_fution_three));
                functionImages.add(itemView.findViewById(R.id.iv_fution_four));
                functionImages.add(itemView.findViewById(R.id.iv_fution_second_first));
                functionImages.add(itemView.findViewById(R.id.iv_fution_second_second));
                functionImages.add(itemView.findViewById(R.id.iv_fution_second_three));
                functionImages.add(itemView.findViewById(R.id.iv_fution_second_four));
                functionImages.add(itemView.findViewById(R.id.iv_fution_third_first));
                functionImages.add(itemView.findViewById(R.id.iv_fution_third_second));
                functionImages.add(itemView.findViewById(R.id.iv_fution_third_three));
                functionImages.add(itemView.findViewById(R.id.iv_fution_third_four));
            } else if (type == TYPE_TITLE) {
                titleText = itemView.findViewById(R.id.tv_home_title);
                titleRight = itemView.findViewById(R.id.tv_title_right);
                titleRightIcon = itemView.findViewById(R.id.iv_title_right);
                titleRightClick = itemView.findViewById(R.id.v_title_right_click);
                titleLeftIcon = itemView.findViewById(R.id.iv_title_lefttype);
            } else if (type == TYPE_OPEN_COURSE) {
                courseType = itemView.findViewById(R.id.iv_course_type);
                openCourseState = itemView.findViewById(R.id.iv_open_course_state);
                openCourseReplace = itemView.findViewById(R.id.iv_open_course_replace);
                openTeacherPic = itemView.findViewById(R.id.dv_open_teacher);
                openSubNum = itemView.findViewById(R.id.tv_open_sub_num);
                openCourseTime = itemView.findViewById(R.id.tv_course_time);
                openCourseName = itemView.findViewById(R.id.tv_course_name);
                redEnvelope = itemView.findViewById(R.id.iv_red_envelope);
            }else if(type == TYPE_TK_SUBJECT) {
                subjectList = itemView.findViewById(R.id.rlv_tk_subject);
            }else if (type == TYPE_TK_NORMAL) {
                //普通练习
                tkTipReplace = itemView.findViewById(R.id.v_tk_tip_replace);
                tkTipFirst = itemView.findViewById(R.id.tv_tk_tip_first);
                tkTipSecond = itemView.findViewById(R.id.tv_tk_tip_second);
                tkButton = itemView.findViewById(R.id.iv_tk_bt);
                tkReplace = itemView.findViewById(R.id.v_tk_replace);
                tkRate = itemView.findViewById(R.id.tv_tk_rate);
                tkRateTip = itemView.findViewById(R.id.tv_tk_rate_tip);
                tkNum = itemView.findViewById(R.id.tv_tk_num);
                tkNumTip = itemView.findViewById(R.id.tv_tk_num_tip);
            } else if (type == TYPE_SOLLEZO) {
                sollezoMoneyDel = itemView.findViewById(R.id.tv_sollezo_money_del);
                moneyDelRoot = itemView.findViewById(R.id.v_money_del);
                sollezoEvent = itemView.findViewById(R.id.iv_sollezo_event);
                sollezoQuote = itemView.findViewById(R.id.iv_sollezo_baojia);
                sollezoAgreement = itemView.findViewById(R.id.iv_sollezo_xieyi);
                sollezoPeople = itemView.findViewById(R.id.tv_sollezo_people);
                sollezoMoney = itemView.findViewById(R.id.tv_sollezo_money);
                sollezoName = itemView.findViewById(R.id.tv_sollezo_name);
                sollezoStatus = itemView.findViewById(R.id.tv_sollezo_statue);
                sollezoTeacherNameFirst = itemView.findViewById(R.id.tv_baoben_teacher_name_first);
                sollezoTeacherNameSecond = itemView.findViewById(R.id.tv_baoben_teacher_name_second);
                sollezoTeacherNameThird = itemView.findViewById(R.id.tv_baoben_teacher_name_three);
                sollezoTeacherPicFirst = itemView.findViewById(R.id.iv_baoben_teacher_pic_first);
                sollezoTeacherPicSecond = itemView.findViewById(R.id.iv_baoben_teacher_pic_second);
                sollezoTeacherPicThird = itemView.findViewById(R.id.iv_baoben_teacher_pic_three);
                sollezoRoot = itemView.findViewById(R.id.clt_sollezo_item_root);
                subTitleLayout = itemView.findViewById(R.id.ll_sub_title);
            } else if (type == TYPE_VIDEO) {
                videoRoot = itemView.findViewById(R.id.clt_video_item_root);
                videoPic = itemView.findViewById(R.id.dv_video_pic);
                videoState = itemView.findViewById(R.id.iv_video_state);
                videoName = itemView.findViewById(R.id.tv_video_name);
                videoPeople = itemView.findViewById(R.id.tv_video_people);
                videoStateText = itemView.findViewById(R.id.tv_video_state);
            } else if (type == TYPE_LUNTAN) {
                forumPicFirst = itemView.findViewById(R.id.dv_lt_first);
                forumPicSecond = itemView.findViewById(R.id.dv_lt_second);
                forumPicThird = itemView.findViewById(R.id.dv_lt_three);

                forumTitleFirst = itemView.findViewById(R.id.tv_lt_name_first);
                forumTitleSecond = itemView.findViewById(R.id.tv_lt_name_second);
                forumTitleThird = itemView.findViewById(R.id.tv_lt_name_three);

                forumTipFirst = itemView.findViewById(R.id.tv_lt_tip_first);
                forumTipSecond = itemView.findViewById(R.id.tv_lt_tip_second);
                forumTipThird = itemView.findViewById(R.id.tv_lt_tip_three);

                forumClickFirst = itemView.findViewById(R.id.v_lt_first);
                forumClickSecond = itemView.findViewById(R.id.v_lt_second);
                forumClickThird = itemView.findViewById(R.id.v_lt_three);

                forumDividerFirst = itemView.findViewById(R.id.v_lt_line_first);
                forumDividerSecond = itemView.findViewById(R.id.v_lt_line_second);
            }
        }
    }
}
