/*
 * Converts open-class records into schedule entries, picks the open classes that are live, and
 * sets the icon on the right of the home title. changeData copies a record into a type-1
 * TimeMangerEntity whose real time is the start date plus the time of day in milliseconds.
 * resetTitleRight and resetTitleRightLiving show the consult icon and set chat parameters only
 * when the SKU's function list contains "zx" and the user is not a VIP of that SKU. Otherwise, and
 * on any exception, they show the share icon, and their boolean result says whether the consult
 * icon was chosen.
 */
package com.evdanix.lorlevia.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.facade.UserInfoHelper;

/**
 * 首页title右侧
 */

public class TitleRightUtil {
    /**
     * The id becomes a string, the title and action come from string resources, and the record's
     * own title becomes the content.
     */
    public static TimeMangerEntity changeData(SyteTroEntity datas) {
        TimeMangerEntity data = new TimeMangerEntity();
        data.setId(datas.getId()+"");
        data.setAction(AppContext.getApplication().getString(R.string.home_sub_openclass_dialog_action));
        data.setTitle(AppContext.getApplication().getString(R.string.home_sub_openclass_dialog_title));
        data.setContent(datas.getTitle());
        // The displayed time is the raw start and end strings joined with a hyphen.
        data.setShowTime(datas.getStartTime() + "-" + datas.getEndTime());
        // Start time is converted to seconds by DateUtils.parseHoursMinutesToSeconds, then to
        // milliseconds, and added to the start date.
        data.setRealTime(datas.getStartDate() + DateUtils.parseHoursMinutesToSeconds(datas.getStartTime())*1000);
        data.setType(1);
        // The SKU id comes from the last SKU and stays unset when there is none.
        if (SkuHelper.getInstance().getLastSku() != null) {
            data.setSkuId(SkuHelper.getInstance().getLastSku().getSkuId());
        }
        return data;

    }


    /**
     * A null list yields an empty list, never null; the output order follows the input.
     */
    public static List<TimeMangerEntity> changeData(@Nullable List<SyteTroEntity> timeMangerEntities) {
        List<TimeMangerEntity> d = new ArrayList<>();
        if (timeMangerEntities != null) {
            for (SyteTroEntity datas : timeMangerEntities) {
                d.add(changeData(datas));
            }
        }
        return d;
    }

    //是否是vip
    public static boolean isVip(){
        return  UserInfoHelper.isVip2();
    }

    /**
     *  筛选直播中的公开课并按开始时间排序
     */
    public static List<SyteTroEntity> livingTodayOpenClass(List<SyteTroEntity> datas){
        // Returns null, not an empty list, for null or empty input. Only records with state 1 are
        // returned, sorted by start date and, for equal dates, by start time in seconds; with no
        // live records the result is empty.
        if(datas==null||datas.size()==0){
            return null;
        }else{
            List<SyteTroEntity>dataList=new ArrayList<>();

            List<SyteTroEntity>lives=new ArrayList<>();
            List<SyteTroEntity>noopens=new ArrayList<>();//未开课
            List<SyteTroEntity>endLive=new ArrayList<>();//结束直播

            for (SyteTroEntity data:datas){
                switch (data.getStates()){
                    case 0:
                        noopens.add(data);
                        break;
                    case 1:
                        //暂时直播中
                        lives.add(data);
                        break;
                    case 2:
                        endLive.add(data);
                        break;
                }
            }
            Comparator<SyteTroEntity> dateComparator = new Comparator<SyteTroEntity>() {
                @Override
                public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                    if (o1.getStartDate()==o2.getStartDate()){
                        //判断开始时间
                        return Integer.compare(DateUtils.parseHoursMinutesToSeconds(o1.getStartTime()),DateUtils.parseHoursMinutesToSeconds(o2.getStartTime()));
                    }else{
                        return Long.compare(o1.getStartDate(),o2.getStartDate());
                    }
                }
            };

            if(lives.size()>0){
                Collections.sort(lives,dateComparator);
                dataList.addAll(lives);
            }
            return lives;
        }
    }

    /**
     *  重置右侧按钮
     */
    public static boolean resetTitleRight(@Nullable ImageView iv_global_title_right, SingleSkuEntity dataEntity) {
        boolean isShow;
        try {
            if (dataEntity == null||TextUtils.isEmpty(dataEntity.getFunction())) {
                isShow = shareShow(iv_global_title_right);
            } else {
                boolean isZxAuth = false;
                //判断是否有咨询功能
                String[] functions = dataEntity.getFunction().split(",");
                for (String function : functions) {
                    if ("zx".equals(function)) {
                        isZxAuth = true;
                        break;
                    }
                }
                if (!isZxAuth) {
                    isShow = shareShow(iv_global_title_right);
                } else {
                    // A VIP of this SKU gets the share icon even where consult is offered.
                    if (UserInfoHelper.isSkuVip2(dataEntity.getSkuId())) {
                        isShow = shareShow(iv_global_title_right);
                    } else {
                        //显示咨询
                        isShow = xnShow(iv_global_title_right, dataEntity);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while checking falls back to the share icon and a false result.
            isShow = shareShow(iv_global_title_right);
        }
        return isShow;
    }

    /**
     *  重置直播右侧按钮
     */
    public static boolean resetTitleRightLiving(@Nullable ImageView iv_global_title_right, SingleSkuEntity dataEntity,String ignore) {
        boolean isShow;
        try {
            if (dataEntity == null||TextUtils.isEmpty(dataEntity.getFunction())) {
                isShow = shareShow(iv_global_title_right);
            } else {
                boolean isZxAuth = false;
                //判断是否有咨询功能
                String[] functions = dataEntity.getFunction().split(",");
                for (String function : functions) {
                    if ("zx".equals(function)) {
                        isZxAuth = true;
                        break;
                    }
                }
                if (!isZxAuth) {
                    isShow = shareShow(iv_global_title_right);
                } else {
                    if (UserInfoHelper.isSkuVip2(dataEntity.getSkuId().intValue())) {
                        isShow = shareShow(iv_global_title_right);
                    } else {
                        //显示咨询
                        isShow = xnShow(iv_global_title_right, dataEntity);
                    }
                }
            }
        } catch (Exception e) {
            isShow = shareShow(iv_global_title_right);
        }
        return isShow;
    }

    /**
     * A null view is allowed; the result is always false, meaning the consult icon was not chosen.
     */
    private static boolean shareShow(@Nullable ImageView iv_global_title_right) {
        if (iv_global_title_right != null) {
            iv_global_title_right.setImageResource(R.drawable.v489_ic_home_share);
        }
        return false;
    }

    /**
     * Always returns true, and the chat parameters are set from the SKU even when the view is
     * null.
     */
    private static boolean xnShow(@Nullable ImageView iv_global_title_right, SingleSkuEntity dataEntity) {
        if (iv_global_title_right != null) {
            iv_global_title_right.setImageResource(R.drawable.v489_ic_home_zx);
        }
        //小能跳转
        XNHelper.setXiaoNengParams(dataEntity.getXiaoneng());
        return true;
    }

}
