/*
 * Static helpers for the home screen. They check a SKU's feature list, format people counts and
 * colours, build the selectable SKU list of the current college, load VIP info, look for matching
 * courses and insert date headers into a class list. The SKU helpers draw on SkuHelper and the
 * greenDAO session from DBHelper, and fall back to network lookups when local data is missing.
 * Results that may need the network arrive through callbacks rather than return values.
 */
package com.evdanix.lorlevia.utils;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.dao.DaoSession;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.duiaviphomepage.bean.UserVipInfoBean;
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeParamsUtils {

    /**
     * 判断skuid的功能是否含有参数
     */
    public static void ableSkuFunction(long skuId, final String func, @NonNull final ResultCallback<Boolean> result) {
        // Three sources are tried in order: the locally known SKU's function string, then HomeApi2
        // when that string is blank, then ReuseCoreApi when the SKU is not known locally. Each
        // callback path reports through result once, with false for no data, no network, errors or
        // a blank function list.
        SingleSkuEntity sku = SkuHelper.findSku(skuId);
        if (sku != null) {
            String functionStr = sku.getFunction();
            if (CommonUtils2.isNotBlank(functionStr)) {
                result.onReceiveResult(CommonUtils2.containsInCommaList(functionStr, func));
            } else {
                HomeApi2.getSkuInfo(false, sku, new HomeCallback() {
                    @Override
                    public void noDataCallBack(SingleSkuEntity skuEntity, int reqType, boolean toastFlag) {
                        result.onReceiveResult(false);
                    }

                    @Override
                    public void noNetCallBack(SingleSkuEntity skuEntity, int reqType, boolean toastFlag) {
                        result.onReceiveResult(false);
                    }

                    @Override
                    public void successCallBack(SingleSkuEntity skuEntity, Object data, int reqType, boolean flag) {
                        if (data != null) {
                            String function = ((SingleSkuInfoEntity) data).getFunction();
                            if (CommonUtils2.isNotBlank(function)) {
                                result.onReceiveResult(CommonUtils2.containsInCommaList(function, func));
                                return;
                            }
                        }
                        result.onReceiveResult(false);
                    }
                });
            }
        } else {
            ReuseCoreApi.getSkuInfoBySkuId((int) skuId, new MVPModelCallbacks<SingleSkuInfoEntity>() {
                @Override
                public void onSuccess(SingleSkuInfoEntity singleSkuInfoEntity) {
                    String functionStr = singleSkuInfoEntity.getFunction();
                    if (CommonUtils2.isNotBlank(functionStr)) {
                        result.onReceiveResult(CommonUtils2.containsInCommaList(functionStr, func));
                    } else {
                        result.onReceiveResult(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    result.onReceiveResult(false);
                }

                @Override
                public void onException(BaseModel baseModel) {
                    result.onReceiveResult(false);
                }
            });
        }
    }

    /**
     * 转化人数
     */
    public static String changeSollezoPeopleNum(int number) {
        // Counts above 1000 collapse to "1000+", so 1000 itself prints as "1000" and 1001 as
        // "1000+". changeSollezoPeopleNumSecond behaves the same way.
        if (number > 1000) {
            return "1000+";
        } else {
            return number + "";
        }
    }


    /**
     * 转化人数
     */
    public static String changeSollezoPeopleNumSecond(int number) {
        if (number > 1000) {
            return "1000+";
        } else {
            return number + "";
        }
    }


    /**
     * 转化人数
     */
    public static String changePeopleNum(int number) {
        // Counts above 9999 are shown in units of ten thousand using integer division. For
        // example, 12345 gives "1万+", 25000 gives "2万+" and 9999 stays "9999".
        return number > 9999 ? (number / 10000) + "万+" : number + "";
    }

    /**
     * 通过字符串获取color
     *
     * @param color       颜色
     * @param defaultRsd  默认颜色
     */
    public static int getColorFromString(@Nullable String color, int defaultRsd) {
        // The default colour is resolved first. It is returned for a null or empty string, for an
        // input that is only a prefix, or for anything Color.parseColor rejects.
        int returnColor = ContextCompat.getColor(AppContext.getApplication(), defaultRsd);
        try {
            if (!TextUtils.isEmpty(color)) {
                // A "#" or "0x"/"0X" prefix is stripped and "#" is added back, so "#ff0000" and
                // "0xff0000" both parse as "#ff0000". An eight-digit value such as "80ff0000"
                // keeps its alpha.
                if (color.contains("#")) {
                    color = color.substring(1, color.length());
                } else if (color.contains("0x") || color.contains("0X")) {
                    color = color.substring(2, color.length());
                }

                if (!TextUtils.isEmpty(color)) {
                    returnColor = Color.parseColor("#" + color);
                }
            }
        } catch (Exception e) {
            returnColor = ContextCompat.getColor(AppContext.getApplication(), defaultRsd);
        }
        return returnColor;
    }


    public static List<SingleSkuEntity> getCurrentOrDefSkuList() {
        SkuHelper helper = SkuHelper.getInstance();
        // Returns an empty list unless a current or default SKU exists and exactly one college row
        // matches its college id.
        SingleSkuEntity skuEntity = helper.getCurrentOrDefSku();
        List<SingleSkuEntity> skuList = new ArrayList<>();
        if (skuEntity != null) {
            DaoSession daoSession = DBHelper.getInstance().getDaoSession();
            List<CollegeSkuEntity> userCollegeList = daoSession.getCollegeSkuEntityDao().queryBuilder().where(CollegeSkuEntityDao.Properties.Id.eq(skuEntity.getCollegeId())).list();
            if (userCollegeList != null && userCollegeList.size() == 1) {
                // The college's children list is changed in place. The current SKU is flagged
                // selected and every other SKU unflagged, then the list is sorted ascending by
                // orderNum.
                skuList = userCollegeList.get(0).getChildrenList();
                for (SingleSkuEntity sku : skuList) {
                    if (sku.getSkuId().longValue() == skuEntity.getSkuId().longValue()) {
                        sku.setIsSelect(true);
                    } else {
                        sku.setIsSelect(false);
                    }
                }
                Collections.sort(skuList, new Comparator<SingleSkuEntity>() {
                    @Override
                    public int compare(SingleSkuEntity skuEntity, SingleSkuEntity t1) {
                        return Integer.compare(skuEntity.getOrderNum(), t1.getOrderNum());
                    }
                });
            }
        }
        return skuList;
    }

    /**
     * 获取vip会员信息
     */
    public static void getMemberInfo(MVPModelCallbacks<UserVipInfoBean> modelCallBacks) {
        // When the user is not logged in, nothing is loaded and modelCallBacks is never called, so
        // callers must not wait on it in that case.
        if (UserInfoHelper.isLogin2()) {
            VipHomePageHelper.instance.loadUserVipInfo(modelCallBacks);
        }
    }


    /**
     * 该课程类型下有没有免费的课程
     */
    public static boolean hasFreeCourseByClassTypeId(int courseTypeId) {
        List<ClassListBean> classListBeans = TormeVelFrameHelper.getClassList();
        if (CommonUtils2.isNotEmpty(classListBeans)) {
            for (ClassListBean bean : classListBeans) {
                // A class matches only when its course type is 1 and its class type id equals the
                // argument. The first match returns true, and an empty list gives false.
                if (bean.getCourseType() == 1 && bean.getClassTypeId() == courseTypeId) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * @param syteTroEntities 公开课列表
     * @return 处理过后的时段
     */
    public static List<Object> setTime(List<SyteTroEntity> syteTroEntities) {
        List<Object> list = new ArrayList<>();
        String data = null;
        // Each entry gets a "MM月dd日" header before it whenever its date differs from the previous
        // entry's. For entries on days A, A, B the result is header A, entry, entry, header B,
        // entry. A date that comes back after a different date gets a second header.
        for (SyteTroEntity syteTroEntity : syteTroEntities) {
            String timeTemp = DateUtils.formatMillis(syteTroEntity.getStartDate(), "MM月dd日");
            if (TextUtils.isEmpty(data) || (!data.equals(timeTemp))) {
                data = timeTemp;
                list.add(data);
            }
            list.add(syteTroEntity);
        }
        return list;

    }

}
