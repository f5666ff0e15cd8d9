/*
 * Binds a RecyclerView of course listings. Each row shows the name, tag icons, an upcoming-class
 * status, up to three teachers, and a price area whose wording depends on the course's activity
 * type and status. onBindItem fills a ViewHolder2 made by onCreateViewHolder in a fixed order. It
 * first resets the price area to a baseline, because holders are reused across items. It then
 * picks one activity branch, applies the course-type-17 override, and finally decides whether the
 * subtitle row is shown. Tapping a row calls openWapLogin, which opens a pay web page for that
 * course in PayWebActivity.
 */
package com.evdanix.mock.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix_mock.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

public class SollezoAdapter extends BaseRecyclerAdapter<SollezoEntity, SollezoAdapter.ViewHolder2> {


    /**
     * Used for colors, drawables, image loading and starting the pay web activity.
     */
    private Context context;

    public SollezoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Caps the buyer count shown for non-free courses: 1000 stays "1000" while 1001 becomes
     * "1000+"; smaller or negative counts pass through as their digits.
     */
    public static String formatCount(int count) {
        if (count > 1000) {
            return "1000+";
        } else {
            return count + "";
        }
    }

    /**
     * Builds a WapLoginFree carrying the course id as its comId and turns it into a URL through
     * NewWapLoginUrlUtil with type "2". It then starts PayWebActivity with that URL plus fixed
     * scene and urlType extras.
     */
    private void openWapLogin(SollezoEntity allCourseBean, View item) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(String.valueOf(allCourseBean.getId()));
        Intent intent = new Intent(context, PayWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context given to the
        // constructor is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url = NewWapLoginUrlUtil.getWapUrl("2", wapLoginFree);
        intent.putExtra("url", url);
        intent.putExtra("scene", "home_page");
        intent.putExtra("urlType", "2");
        context.startActivity(intent);
    }

    @Override
    protected void onBindItem(ViewHolder2 holder, int position) {
        SollezoEntity goodDetialEntity = getItem(position);
        holder.getNameView().setText(goodDetialEntity.getName());
        // Tag 13 controls the agreement icon and tag 16 the bargain icon, each on its own. With no
        // tags both are hidden, so a reused holder does not keep icons from an earlier item.
        if (CommonUtils2.isNotEmpty(goodDetialEntity.getTags())) {
            if (goodDetialEntity.getTags().contains(13)) {
                holder.getAgreementIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getAgreementIcon().setVisibility(View.GONE);
            }
            if (goodDetialEntity.getTags().contains(16)) {
                holder.getBargainIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getBargainIcon().setVisibility(View.GONE);
            }
        } else {
            holder.getBargainIcon().setVisibility(View.GONE);
            holder.getAgreementIcon().setVisibility(View.GONE);
        }
        // The status joins the enrollment number with the class start formatted as a month and
        // day. It is made visible on every bind because the type-17 override below may have hidden
        // it on an earlier item.
        String status = "第" + goodDetialEntity.getEnrollNum() + "期即将开课，" + DateUtils.formatChineseMonthDay(goodDetialEntity.getClassStart());
        holder.getStatusView().setText(status);
        holder.getStatusView().setVisibility(View.VISIBLE);

        // The three name views and three picture views are gathered into lists so that slot i can
        // be reached by index in the loop below.
        List<TextView> teacherNameList = new ArrayList<>();
        teacherNameList.add(holder.getTeacherNameFirst());
        teacherNameList.add(holder.getTeacherNameSecond());
        teacherNameList.add(holder.getTeacherNameThird());
        List<SimpleDraweeView> teacherPicList = new ArrayList<>();
        teacherPicList.add(holder.getTeacherPicFirst());
        teacherPicList.add(holder.getTeacherPicSecond());
        teacherPicList.add(holder.getTeacherPicThird());

        // Up to three teacher slots are filled; with two teachers the third slot is hidden. When
        // the list is empty or null all three slots are hidden.
        if (CommonUtils2.isNotEmpty(goodDetialEntity.getTeacherList())) {
            // Example: with two teachers, i = 0 and 1 show their nickname and small image while i
            // = 2 is hidden; teachers past the third are never shown.
            for (int i = 0; i < 3; i++) {
                if (i < goodDetialEntity.getTeacherList().size()) {
                    teacherNameList.get(i).setVisibility(View.VISIBLE);
                    teacherPicList.get(i).setVisibility(View.VISIBLE);
                    teacherNameList.get(i).setText(goodDetialEntity.getTeacherList().get(i).getNickName());
                    // The teacher image is requested at the picture view's layout width and
                    // height, with the same default teacher drawable passed for both drawable
                    // arguments.
                    ImageUtils.displayImageWithPlaceholder(context, teacherPicList.get(i), Uri.parse(ImageUrlUtils.encodeUrl(goodDetialEntity.getTeacherList().get(i).getSmallImg())), teacherPicList.get(i).getLayoutParams().width, teacherPicList.get(i).getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                } else {
                    teacherNameList.get(i).setVisibility(View.GONE);
                    teacherPicList.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                teacherNameList.get(i).setVisibility(View.GONE);
                teacherPicList.get(i).setVisibility(View.GONE);
            }
        }
        //活动相关

        holder.getEventIcon().setVisibility(View.GONE);
        // Together with hiding the event icon above, this sets the baseline for the price area.
        // The struck-out price and its line are hidden, and the people text is visible and empty.
        // Each branch below only turns on what it needs, so this reset stops a reused holder from
        // showing values left by the previous item.
        holder.getMoneyDelView().setVisibility(View.GONE);
        holder.getMoneyDelLine().setVisibility(View.GONE);
        holder.getPeopleView().setVisibility(View.VISIBLE);
        // Resetting the color here undoes the grey that the sold-out branch may have set on this
        // holder for an earlier item.
        holder.getMoneyView().setTextColor(ContextCompat.getColor(context, R.color.cl_f85959));
        holder.getPeopleView().setText("");
        holder.getMoneyView().setText("");
        // Both prices become strings and lose a zero fraction: 99.0 becomes "99" and 99.00 also
        // becomes "99", while 99.5 stays "99.5". A string without a dot is left as it is.
        String money = goodDetialEntity.getRealPrice() + "";
        String activityMoney = goodDetialEntity.getCostPrice() + "";
        // If a fraction part cannot be parsed as an integer, the exception is logged and any price
        // not yet trimmed keeps its full string.
        try {
            String[] moneys = money.split("\\.");
            String[] activityMoneys = activityMoney.split("\\.");
            if(moneys.length==2) {
                if(CommonUtils2.isNotBlank(moneys[1])&&Integer.valueOf(moneys[1]) == 0) {
                    money = moneys[0];
                }
            }
            if(activityMoneys.length==2) {
                if(CommonUtils2.isNotBlank(activityMoneys[1])&&Integer.valueOf(activityMoneys[1]) == 0) {
                    activityMoney = activityMoneys[0];
                }
            }
        } catch (Exception e) {
            Log.e("LG", "报班money的金额转换异常");
        }
        // Group-buy branch: the real price is shown struck through and the cost price as the group
        // price. Free courses (course type 1) show the raw buyer count, others the capped count
        // from formatCount.
        if (goodDetialEntity.getActivityType() == 8) {
            //拼团
            holder.getEventIcon().setVisibility(View.VISIBLE);
            if (goodDetialEntity.getCourseType() == 1) {
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_free_pt);
                holder.getPeopleView().setText(goodDetialEntity.getRespStuNum() + "人购买");
            } else {
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_sys_pt);
                holder.getPeopleView().setText(formatCount(goodDetialEntity.getRespStuNum()) + "人购买");
            }
            holder.getMoneyDelView().setVisibility(View.VISIBLE);
            holder.getMoneyDelLine().setVisibility(View.VISIBLE);
            holder.getMoneyDelView().setText("￥" + money);
            holder.getMoneyView().setText("拼团价 ￥" + activityMoney);
        } else if (goodDetialEntity.getActivityType() == 4) {
            //分享
            holder.getEventIcon().setVisibility(View.VISIBLE);
            if (goodDetialEntity.getCourseType() == 1) {
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_free_share);
            } else {
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_sys_share);
            }
            // The share branch keeps the struck-out price hidden; the people line shows the real
            // price as the direct-buy price, and the money line shows the cost price.
            holder.getPeopleView().setText("直接买:￥" + money);
            holder.getMoneyView().setText("分享价 ￥" + activityMoney);
        } else if (goodDetialEntity.getActivityType() == 7) {
            //秒杀
            holder.getEventIcon().setVisibility(View.VISIBLE);
            if (goodDetialEntity.getCourseType() == 1) {
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_free_qg);
                // Only statuses 1, 2 and 4 are handled; any other status leaves the people and
                // money views with the empty baseline texts.
                if (goodDetialEntity.getActivityStatus() == 1) {
                    //即将开售
                    holder.getPeopleView().setText("限购:" + goodDetialEntity.getMaximum());
                    holder.getMoneyView().setText("即将开售");
                } else if (goodDetialEntity.getActivityStatus() == 2) {
                    //进行中
                    holder.getPeopleView().setText("已购:" + goodDetialEntity.getSales() + "/" + goodDetialEntity.getMaximum() + "人");
                    holder.getMoneyDelView().setVisibility(View.VISIBLE);
                    holder.getMoneyDelLine().setVisibility(View.VISIBLE);
                    holder.getMoneyDelView().setText("￥" + money);
                    holder.getMoneyView().setText("￥" + activityMoney);
                } else if (goodDetialEntity.getActivityStatus() == 4) {
                    //售罄
                    holder.getPeopleView().setVisibility(View.GONE);
                    // Sold out hides the people line entirely and turns the price text grey
                    // instead of red.
                    holder.getMoneyView().setTextColor(ContextCompat.getColor(context, R.color.cl_909399));
                    holder.getMoneyView().setText("已售罄");
                }
            } else {
                //价值型
                holder.getEventIcon().setImageResource(R.drawable.v541_ic_course_sys_qg);
                // Flash sales for non-free courses ignore the activity status and always show
                // sales against the maximum, with the real price struck through.
                holder.getPeopleView().setText("已购:" + goodDetialEntity.getSales() + "/" + goodDetialEntity.getMaximum() + "人");
                holder.getMoneyDelView().setVisibility(View.VISIBLE);
                holder.getMoneyDelLine().setVisibility(View.VISIBLE);
                holder.getMoneyDelView().setText("￥" + money);
                holder.getMoneyView().setText("￥" + activityMoney);

            }
        } else {
            //无活动
            holder.getEventIcon().setVisibility(View.VISIBLE);
            if (goodDetialEntity.getCourseType() == 1) {
                holder.getEventIcon().setImageResource(R.drawable.v489_ic_course_free);
                holder.getPeopleView().setText(goodDetialEntity.getRespStuNum() + "人购买");
            } else {
                holder.getEventIcon().setImageResource(R.drawable.v489_ic_course_sys);
                holder.getPeopleView().setText(formatCount(goodDetialEntity.getRespStuNum()) + "人购买");
            }
            // The price reads as a points exchange only when the zero-buy and voucher-able flags
            // both equal 1; otherwise the trimmed real price is shown.
            if (goodDetialEntity.getZeroBuy() == 1 && goodDetialEntity.getVoucherAble() == 1) {
                holder.getMoneyView().setText("积分兑换");
            } else {
                holder.getMoneyView().setText("￥" + money);
            }

        }
        // Course type 17 replaces whatever icon the activity branch chose and hides the bargain,
        // agreement and status views, which in turn forces the subtitle row below to be hidden.
        if (goodDetialEntity.getClassCourseType() == 17) {
            holder.getEventIcon().setImageResource(R.drawable.v590_ic_course_qbankvip_pt);
            holder.getBargainIcon().setVisibility(View.GONE);
            holder.getAgreementIcon().setVisibility(View.GONE);
            holder.getStatusView().setVisibility(View.GONE);
        }
        // The subtitle row is hidden only when all three of its views are gone; if any one of them
        // is visible, the row is shown.
        if (holder.getBargainIcon().getVisibility() == View.GONE && holder.getAgreementIcon().getVisibility() == View.GONE && holder.getStatusView().getVisibility() == View.GONE) {
            holder.getSubTitleLayout().setVisibility(View.GONE);
        } else {
            holder.getSubTitleLayout().setVisibility(View.VISIBLE);
        }
        // Each bind attaches a handler that captures the current item, so a tap opens the course
        // now shown in this holder.
        BindingClickHelper.bindClicks(holder.getRootView(), view -> openWapLogin(goodDetialEntity, view));
    }

    @NonNull
    @Override
    public SollezoAdapter.ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout attributes are not resolved
        // against the RecyclerView.
        return new SollezoAdapter.ViewHolder2(inflater.inflate(R.layout.mock_sollezo_item_layout, null, false));
    }

    /**
     * Finds every view of a course row once, in the constructor, so binding only goes through the
     * getters.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        private TextView nameView, statusView, teacherNameFirst, teacherNameSecond, teacherNameThird, peopleView, moneyView, moneyDelView;
        private ImageView bargainIcon, agreementIcon, eventIcon;
        private SimpleDraweeView teacherPicFirst, teacherPicSecond, teacherPicThird;
        private View rootView, moneyDelLine;
        private LinearLayout subTitleLayout;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_sollezo_name);
            teacherNameFirst = (TextView) itemView.findViewById(R.id.tv_baoben_teacher_name_first);
            teacherNameSecond = (TextView) itemView.findViewById(R.id.tv_baoben_teacher_name_second);
            teacherNameThird = (TextView) itemView.findViewById(R.id.tv_baoben_teacher_name_three);
            statusView = (TextView) itemView.findViewById(R.id.tv_sollezo_statue);
            agreementIcon = (ImageView) itemView.findViewById(R.id.iv_sollezo_xieyi);
            bargainIcon = (ImageView) itemView.findViewById(R.id.iv_sollezo_baojia);
            eventIcon = (ImageView) itemView.findViewById(R.id.iv_sollezo_event);
            teacherPicFirst = (SimpleDraweeView) itemView.findViewById(R.id.iv_baoben_teacher_pic_first);
            teacherPicSecond = (SimpleDraweeView) itemView.findViewById(R.id.iv_baoben_teacher_pic_second);
            teacherPicThird = (SimpleDraweeView) itemView.findViewById(R.id.iv_baoben_teacher_pic_three);
            moneyDelView = (TextView) itemView.findViewById(R.id.tv_sollezo_money_del);
            peopleView = (TextView) itemView.findViewById(R.id.tv_sollezo_people);
            moneyView = (TextView) itemView.findViewById(R.id.tv_sollezo_money);
            // A plain view that onBindItem always shows or hides together with moneyDelView.
            moneyDelLine = (View) itemView.findViewById(R.id.v_money_del);
            // Row clicks are bound to this inner root view, not to itemView itself.
            rootView = (View) itemView.findViewById(R.id.clt_sollezo_item_root);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.ll_sub_title);
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getBargainIcon() {
            return bargainIcon;
        }

        public ImageView getEventIcon() {
            return eventIcon;
        }

        public ImageView getAgreementIcon() {
            return agreementIcon;
        }

        public SimpleDraweeView getTeacherPicFirst() {
            return teacherPicFirst;
        }

        public SimpleDraweeView getTeacherPicSecond() {
            return teacherPicSecond;
        }

        public SimpleDraweeView getTeacherPicThird() {
            return teacherPicThird;
        }

        public LinearLayout getSubTitleLayout() {
            return subTitleLayout;
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public TextView getMoneyDelView() {
            return moneyDelView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPeopleView() {
            return peopleView;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public TextView getTeacherNameFirst() {
            return teacherNameFirst;
        }

        public TextView getTeacherNameSecond() {
            return teacherNameSecond;
        }

        public TextView getTeacherNameThird() {
            return teacherNameThird;
        }

        public View getMoneyDelLine() {
            return moneyDelLine;
        }
    }
}
