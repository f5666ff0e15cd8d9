/*
 * Holds the user's selected SKU as a lazily created singleton backed by two greenDAO tables, one
 * of college SKUs and one of single SKUs, and copies the chosen SKU's fields into StudyDataHelper.
 * addRelations replaces both tables with a fresh list. It keeps locally held fields, re-marks the
 * previous selection and records the first child SKU id. setSelectSingleSku moves the isSelect
 * flag between rows, caches the entity in singleSkuEntity and lastSku, and calls frameData. That
 * call stores the SKU id, name, college, group and title-right flag and starts the robot chat.
 * getInstance loads three preference flags through changeUser, and destroy drops all cached state
 * so the next getInstance starts over.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.lorlevia.api.RestCoreApi;
import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.dao.SingleSkuEntityDao;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.util.Iterator;
import java.util.List;

import app.facade.StudyDataHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import app.facade.UserInfoHelper;

@SuppressWarnings("ALL")
public class SkuHelper {
    /**
     * Created on first getInstance and cleared only by destroy.
     */
    private static SkuHelper mInstance;

    private SkuHelper() {
    }

    /**
     * The next getInstance builds a new object, so singleSkuEntity, lastSku, firstSkuId and
     * homeTab are lost and the preference flags are read again.
     */
    public static void destroy() {
        mInstance = null;
    }

    /**
     * 集合数据
     */
    public static void frameData(@Nullable SingleSkuEntity entity) {
        // A null entity changes nothing, so the values stored earlier in StudyDataHelper stay.
        if (entity != null) {
            StudyDataHelper.setSkuId(AppContext.getApplication(), entity.getSkuId());
            StudyDataHelper.setSkuName(AppContext.getApplication(), entity.getName());
            StudyDataHelper.setCollegeId(AppContext.getApplication(), entity.getCollegeId());
            StudyDataHelper.setGroupId(AppContext.getApplication(), entity.getGroupId());
            // An empty name is written when the SKU has no parent college, so the previous SKU's
            // college name is not left behind.
            CollegeSkuEntity collegeSkuEntity = entity.getCollegeSkuEntity();
            if (collegeSkuEntity != null) {
                StudyDataHelper.setCollegeName(AppContext.getApplication(), collegeSkuEntity.getName());
            } else {
                StudyDataHelper.setCollegeName(AppContext.getApplication(), "");
            }
            // The title-right flag is whatever TitleRightUtil.resetTitleRight returns for this
            // entity with a null first argument.
            boolean typesBean = TitleRightUtil.resetTitleRight(null, entity);
            StudyDataHelper.setShowTitleRight(AppContext.getApplication(), typesBean);
            // The Long id is narrowed to int, so only its low 32 bits reach initRobotChat.
            ChatHelper.Companion.initRobotChat((int) entity.getSkuId().longValue());
        }
    }

    /**
     * 集合数据
     */
    public static void frameDataByInfo(@NonNull SingleSkuInfoEntity entity) {
        StudyDataHelper.setSkuId(AppContext.getApplication(), entity.getSku());
        StudyDataHelper.setSkuName(AppContext.getApplication(), entity.getName());
        // The info entity carries no college, so the college id is -1 and the college name is
        // empty, matching frameNoData.
        StudyDataHelper.setCollegeId(AppContext.getApplication(), -1L);
        StudyDataHelper.setGroupId(AppContext.getApplication(), entity.getGroupId());
        StudyDataHelper.setCollegeName(AppContext.getApplication(), "");
        // The title-right flag depends on whether "zx" is one of the entries in the
        // comma-separated function list.
        boolean typesBean = CommonUtils2.containsInCommaList(entity.getFunction(), "zx");
        StudyDataHelper.setShowTitleRight(AppContext.getApplication(), typesBean);
        ChatHelper.Companion.initRobotChat((int) entity.getSku());
    }

    /**
     * Stores only id and name; college and group become -1, college name empty and title-right
     * false.
     */
    public static void frameNoData(long sku, String name) {
        StudyDataHelper.setSkuId(AppContext.getApplication(), sku);
        StudyDataHelper.setSkuName(AppContext.getApplication(), name);
        StudyDataHelper.setCollegeId(AppContext.getApplication(), -1L);
        StudyDataHelper.setGroupId(AppContext.getApplication(), -1L);
        StudyDataHelper.setCollegeName(AppContext.getApplication(), "");
        StudyDataHelper.setShowTitleRight(AppContext.getApplication(), false);
        ChatHelper.Companion.initRobotChat((int) sku);
    }

    public static void setFirstSkuToDef(Context context) {
        long sku = StudyDataHelper.getSkuId2(context);
        // Acts only when no SKU id is stored (0). firstSkuId is still 0 until addRelations has run
        // on this instance with at least one child SKU, and then nothing is selected.
        if (sku == 0) {
            long firstSkuId = SkuHelper.getInstance().getFirstSkuId();
            if (firstSkuId != 0) {
                SkuHelper.getInstance().setSelectSingleSku(firstSkuId);
            }
        }
    }

    public boolean addRelations(List<CollegeSkuEntity> collegeSkuEntityList) {
        AbstractDao collegeSkuEntityDao = DBHelper.getInstance().getDaoSession().getCollegeSkuEntityDao();
        AbstractDao singleSkuEntityDao = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao();
        // Old rows are read before deleteAll so that their locally held fields can be copied onto
        // the new rows below.
        List<SingleSkuEntity> singleSkuEntityList = singleSkuEntityDao.loadAll();

        collegeSkuEntityDao.deleteAll();
        singleSkuEntityDao.deleteAll();
        CollegeSkuEntity collegeSkuEntity;
        SingleSkuEntity singleSkuEntity;
        for (int i = 0; i < collegeSkuEntityList.size(); i++) {
            collegeSkuEntity = collegeSkuEntityList.get(i);
            // Order numbers are list positions, so the first college gets 0 and each child is
            // numbered from 0 inside its college.
            collegeSkuEntity.setOrderNum(i);
            try {
                // If getChildrenList throws DaoException, the catch only logs the college name.
                // That college's children are not inserted, but the college itself is still
                // inserted at the end.
                for (int j = 0; j < collegeSkuEntity.getChildrenList().size(); j++) {
                    singleSkuEntity = collegeSkuEntity.getChildrenList().get(j);
                    singleSkuEntity.setOrderNum(j);
                    singleSkuEntity.setCollegeId(collegeSkuEntity.getId());
                    // The child whose id equals the last selected SKU is marked selected again, so
                    // the choice survives the table rebuild.
                    if (lastSku != null && singleSkuEntity.getSkuId().longValue() == lastSku.getSkuId().longValue()) {
                        singleSkuEntity.setIsSelect(true);
                    }
                    // Set only while still 0, so it becomes the first child of the first college
                    // that has children and then stays the same on later calls.
                    if (firstSkuId == 0) {
                        firstSkuId = singleSkuEntity.getSkuId();
                    }
                    // Ids are compared by their string forms. The first old row with the same id
                    // supplies these seventeen fields, and break stops at that row.
                    for (SingleSkuEntity skuEntity : singleSkuEntityList) {
                        if (String.valueOf(skuEntity.getSkuId())
                                .equals(String.valueOf(singleSkuEntity.getSkuId()))) {
                            singleSkuEntity.setXiaoneng(skuEntity.getXiaoneng());
                            singleSkuEntity.setMeiQiaId(skuEntity.getMeiQiaId());
                            singleSkuEntity.setFunction(skuEntity.getFunction());
                            singleSkuEntity.setWechat(skuEntity.getWechat());
                            singleSkuEntity.setQqNum(skuEntity.getQqNum());
                            singleSkuEntity.setGroupId(skuEntity.getGroupId());
                            singleSkuEntity.setSort_bb(skuEntity.getSort_bb());
                            singleSkuEntity.setSort_sp(skuEntity.getSort_sp());
                            singleSkuEntity.setSort_tk(skuEntity.getSort_tk());
                            singleSkuEntity.setSort_dy(skuEntity.getSort_dy());
                            singleSkuEntity.setSort_gkt(skuEntity.getSort_gkt());
                            singleSkuEntity.setSort_mock(skuEntity.getSort_mock());
                            singleSkuEntity.setSort_tw(skuEntity.getSort_tw());
                            singleSkuEntity.setSort_jy(skuEntity.getSort_jy());
                            singleSkuEntity.setSort_jc(skuEntity.getSort_jc());
                            singleSkuEntity.setClass_integral(skuEntity.getClass_integral());
                            singleSkuEntity.setChatbot(skuEntity.getChatbot());
                            break;
                        }
                    }
                }
                singleSkuEntityDao.insertOrReplaceInTx(collegeSkuEntity.getChildrenList());
            } catch (DaoException e) {
                Log.e("LG", collegeSkuEntity.getName() + "没有下面的子sku");
            }
        }
        collegeSkuEntityDao.insertOrReplaceInTx(collegeSkuEntityList);
        // isSkuDown is true when lastSku no longer matches the single selected, non-deleted row.
        // Example: last SKU 5 is missing from the new list, so no row is selected and 5 is
        // re-inserted.
        if (SkuHelper.getInstance().isSkuDown()) {
            // The copy is marked selected and deleted. getLastSku picks such a row when several
            // rows are selected, and setSelectSingleSku deletes it when it is the only isDel row.
            SingleSkuEntity single = new SingleSkuEntity(
                    lastSku.getId(),
                    lastSku.getSkuId(),
                    lastSku.getOrderNum(),
                    lastSku.getName(),
                    lastSku.getUncheckedSkuImgUrl(),
                    lastSku.getCheckedSkuImgUrl(),
                    lastSku.getIsSelect(),
                    lastSku.getCollegeId(),
                    lastSku.getXiaoneng(),
                    lastSku.getMeiQiaId(),
                    lastSku.getFunction(),
                    lastSku.getWechat(),
                    lastSku.getQqNum(),
                    lastSku.getSort_bb(),
                    lastSku.getSort_sp(),
                    lastSku.getSort_tk(),
                    lastSku.getSort_dy(),
                    lastSku.getSort_gkt(),
                    lastSku.getSort_mock(),
                    lastSku.getSort_tw(),
                    lastSku.getSort_jy(),
                    lastSku.getSort_jc(),
                    lastSku.getSort_ai(),
                    lastSku.getGroupId(),
                    true,
                    lastSku.getClass_integral(),
                    lastSku.getChatbot(),
                    lastSku.getStatus());
            single.setIsSelect(true);
            single.setIsDel(true);
            singleSkuEntityDao.insertOrReplace(single);
        }
        return true;
    }

    /**
     * The first child SKU id seen by addRelations; 0 means none yet.
     */
    private long firstSkuId;

    /**
     * Cached current selection, filled by setSelectSingleSku, updataHelper or any database lookup
     * in getSingleSkuEntityByDb.
     */
    private SingleSkuEntity singleSkuEntity;
    /**
     * Last selected SKU. addRelations and isSkuDown compare new data against it.
     */
    private SingleSkuEntity lastSku;

    /**
     * Only stored and returned here; 0 until setHomeTab is called.
     */
    private int homeTab = 0;

    /**
     * The first call creates the instance and loads the preference flags; every later call returns
     * the same object until destroy.
     */
    public static SkuHelper getInstance() {
        if (mInstance == null) {
            synchronized (SkuHelper.class) {
                if (mInstance == null) {
                    mInstance = new SkuHelper();
                    mInstance.changeUser();
                }
            }
        }
        return mInstance;
    }

    /**
     * Cached copies of preference values. Each setter below writes the preference first and then
     * the field.
     */
    private boolean isTormeVelListTipShow;
    private boolean isTormeVelListSecondTipShow;
    private boolean isNoticeAble;

    /**
     * The two tip flags are keyed by the current user id, so call this after the user changes; the
     * notice flag has no user key.
     */
    public void changeUser() {
        isTormeVelListTipShow = SharedPrefsHelper.isTormeVelListTip(UserInfoHelper.getUserId2());
        isTormeVelListSecondTipShow = SharedPrefsHelper.isTormeVelListSecondTip(UserInfoHelper.getUserId2());
        isNoticeAble = SharedPrefsHelper.isNoticeAble();
    }

    /**
     * 判断用户是否有改功能权限
     */
    public static boolean hasFuction(SingleSkuEntity singleSkuEntity, String funcTion) {
        boolean has = false;
        // Returns true only for a non-null entity, a non-empty name and an exact comma-separated
        // entry. With "a,zx" the name "zx" matches, but "zxy" or " zx" does not, since entries are
        // not trimmed.
        if (singleSkuEntity != null && CommonUtils2.isNotEmpty(funcTion)) {
            String[] functions = singleSkuEntity.getFunction().split(",");
            for (String string : functions) {
                if (string.equals(funcTion)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public long getFirstSkuId() {
        return firstSkuId;
    }

    @Nullable
    public static SingleSkuEntity findSku(long sku) {
        // Only non-deleted rows count. Zero matches or more than one match with the same id both
        // give null.
        List<SingleSkuEntity> singleSkuEntityList = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().queryBuilder().where(SingleSkuEntityDao.Properties.SkuId.eq(sku), SingleSkuEntityDao.Properties.IsDel.eq(false)).list();
        if (singleSkuEntityList != null && singleSkuEntityList.size() == 1) {
            return singleSkuEntityList.get(0);
        } else {
            return null;
        }
    }

    @Nullable
    public static CollegeSkuEntity findCollegeSku(long sku) {
        List<SingleSkuEntity> singleSkuEntityList = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().queryBuilder().where(SingleSkuEntityDao.Properties.SkuId.eq(sku), SingleSkuEntityDao.Properties.IsDel.eq(false)).list();
        if (singleSkuEntityList != null && singleSkuEntityList.size() == 1) {
            // The college is returned only when exactly one college row has the SKU's collegeId.
            List<CollegeSkuEntity> collegeSkuEntityList = DBHelper.getInstance().getDaoSession().getCollegeSkuEntityDao().queryBuilder().where(CollegeSkuEntityDao.Properties.Id.eq(singleSkuEntityList.get(0).getCollegeId())).list();
            if (collegeSkuEntityList != null && collegeSkuEntityList.size() == 1) {
                return collegeSkuEntityList.get(0);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Parameter ke sets Sort_sp, mk sets Sort_mock and gro sets the group id. Nothing happens if
     * findSku gives null.
     */
    public static void updateSkuInfo(long sku, String xiaoneng, String meiqia, String qqni, String func, String integral
            , String chatbot, int gro, String wecha, String bb, String ke, String tk, String dy, String gkt, String mk, String tw, String jy, String jc) {
        SingleSkuEntity singleSkuEntity1 = findSku(sku);
        // Each field is compared and overwritten only when it differs. The row is written once,
        // and only if at least one field changed.
        boolean isUpda = false;
        if (singleSkuEntity1 != null) {
            boolean b1 = CommonUtils2.isEqual(singleSkuEntity1.getXiaoneng(), xiaoneng);
            if (!b1) {
                singleSkuEntity1.setXiaoneng(xiaoneng);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getMeiQiaId(), meiqia);
            if (!b1) {
                singleSkuEntity1.setMeiQiaId(meiqia);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getQqNum(), qqni);
            if (!b1) {
                singleSkuEntity1.setQqNum(qqni);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getFunction(), func);
            if (!b1) {
                singleSkuEntity1.setFunction(func);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getClass_integral(), integral);
            if (!b1) {
                singleSkuEntity1.setClass_integral(integral);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getChatbot(), chatbot);
            if (!b1) {
                singleSkuEntity1.setChatbot(chatbot);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_bb(), bb);
            if (!b1) {
                singleSkuEntity1.setSort_bb(bb);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_sp(), ke);
            if (!b1) {
                singleSkuEntity1.setSort_sp(ke);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_tk(), tk);
            if (!b1) {
                singleSkuEntity1.setSort_tk(tk);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_dy(), dy);
            if (!b1) {
                singleSkuEntity1.setSort_dy(dy);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_gkt(), gkt);
            if (!b1) {
                singleSkuEntity1.setSort_gkt(gkt);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_mock(), mk);
            if (!b1) {
                singleSkuEntity1.setSort_mock(mk);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_tw(), tw);
            if (!b1) {
                singleSkuEntity1.setSort_tw(tw);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_jy(), jy);
            if (!b1) {
                singleSkuEntity1.setSort_jy(jy);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getSort_jc(), jc);
            if (!b1) {
                singleSkuEntity1.setSort_jc(jc);
                isUpda = true;
            }
            if (singleSkuEntity1.getGroupId() != gro) {
                singleSkuEntity1.setGroupId(gro);
                isUpda = true;
            }
            b1 = CommonUtils2.isEqual(singleSkuEntity1.getWechat(), wecha);
            if (!b1) {
                singleSkuEntity1.setWechat(wecha);
                isUpda = true;
            }
            if (isUpda) {
                DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().update(singleSkuEntity1);
            }
        }
    }

    public static void resetSubData(Context context, long classksuId, long skuId, String skuName) {
        // the question bank's chosen subject of the sku, its name and id, where getStudyDetail and getStudyLimit read them
        StudyDataHelper.setDetail(context, classksuId, skuId, skuName);
        StudyDataHelper.setProgress(context, classksuId, skuId);
    }

    /**
     * The old row is looked up again by skuId before clearing its flag. If the new SKU is not
     * found, the old one stays unselected and the cached fields keep their previous value.
     */
    public void setSelectSingleSku(long sku) {
        AbstractDao singleSkuEntityDao = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao();
        SingleSkuEntity singleSkuEntity = getSku();
        if (singleSkuEntity != null) {
            SingleSkuEntity oldSku = findSku(singleSkuEntity.getSkuId());
            if (oldSku != null) {
                oldSku.setIsSelect(false);
                singleSkuEntityDao.update(oldSku);
            }
        }
        singleSkuEntity = findSku(sku);
        if (singleSkuEntity != null) {
            singleSkuEntity.setIsSelect(true);
            // isDel is cleared so that findSku and getSingleSkuEntityByDb can find this row.
            singleSkuEntity.setIsDel(false);
            singleSkuEntityDao.update(singleSkuEntity);
            this.singleSkuEntity = singleSkuEntity;
            lastSku = singleSkuEntity;
        }
        // A single leftover row marked deleted, as addRelations inserts, is removed once a real
        // selection is made.
        List<SingleSkuEntity> singleSkuEntityList = singleSkuEntityDao.queryBuilder().where(SingleSkuEntityDao.Properties.IsDel.eq(true)).list();
        if (singleSkuEntityList != null && singleSkuEntityList.size() == 1) {
            singleSkuEntityDao.delete(singleSkuEntityList.get(0));
        }
        // Uses the cached field, so a failed lookup applies the previous selection again, or does
        // nothing if there was none.
        frameData(this.singleSkuEntity);
    }

    @Nullable
    private SingleSkuEntity getSku() {
        // The database lookup also fills the cache when it finds exactly one row.
        return singleSkuEntity == null ? getSingleSkuEntityByDb() : singleSkuEntity;
    }

    private SingleSkuEntity getSingleSkuEntityByDb() {
        // Exactly one selected, non-deleted row is required; zero or several give null and leave
        // the cache unchanged.
        List<SingleSkuEntity> singleSkuEntityList = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().queryBuilder().where(SingleSkuEntityDao.Properties.IsSelect.eq(true), SingleSkuEntityDao.Properties.IsDel.eq(false)).list();
        if (singleSkuEntityList != null && singleSkuEntityList.size() == 1) {
            singleSkuEntity = singleSkuEntityList.get(0);
            return singleSkuEntity;
        }
        return null;
    }

    public boolean isSkuDown() {
        // The lookup runs first and refreshes singleSkuEntity, so the id comparison uses the
        // current database selection.
        return lastSku != null && (getSingleSkuEntityByDb() == null || lastSku.getSkuId().longValue() != singleSkuEntity.getSkuId().longValue());
    }

    public boolean isUpdataSku() {
        return isUpdataSku;
    }

    public void setUpdataSku(boolean updataSku) {
        isUpdataSku = updataSku;
    }

    private boolean isUpdataSku;

    public SingleSkuEntity getCurrentOrDefSku() {
        return getInstance().getSku();
    }

    public int getHomeTab() {
        return homeTab;
    }

    public void setHomeTab(int homeTab) {
        this.homeTab = homeTab;
    }

    public void updataSku() {
        // Needs a cached SKU and a logged-in user. The server reply is ignored, and the flag is
        // set as soon as the request is sent.
        if (singleSkuEntity != null && UserInfoHelper.isLogin2()) {
            ServiceGenerator.getService(RestCoreApi.class).postSku(UserInfoHelper.getUserId2(), singleSkuEntity.getSkuId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object object) {
                        }
                    });
            isUpdataSku = true;
        }
    }

    public void updataHelper() {
        // Reloads the selection from the database so both cached fields hold the current row, for
        // example after updateSkuInfo. If findSku finds nothing, both become null and frameData
        // does nothing.
        SingleSkuEntity temp = getSku();
        if (temp != null) {
            lastSku = findSku(temp.getSkuId());
            singleSkuEntity = lastSku;
        }
        if (lastSku != null) {
            int groupId = lastSku.getGroupId();
        }
        SkuHelper.frameData(singleSkuEntity);
    }

    public SingleSkuEntity getLastSku() {
        if (lastSku == null) {
            // Unlike the other lookups, this query also includes deleted rows. With one match that
            // row is used; with several, the first deleted one is used. If none of several is
            // deleted, the result is null.
            List<SingleSkuEntity> singleSkuEntityList = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().queryBuilder().where(SingleSkuEntityDao.Properties.IsSelect.eq(true)).list();
            if (singleSkuEntityList == null || singleSkuEntityList.size() == 0) {
                return null;
            } else if(singleSkuEntityList.size() == 1) {
                lastSku = singleSkuEntityList.get(0);
            } else {
                for (SingleSkuEntity singleSkuEntity : singleSkuEntityList) {
                    if (singleSkuEntity.getIsDel()) {
                        lastSku = singleSkuEntity;
                        return lastSku;
                    }
                }
            }
        }
        return lastSku;
    }

    public boolean isTormeVelListSecondTipShow() {
        return isTormeVelListSecondTipShow;
    }

    /**
     * Saved for the current user id, so it applies only to that user.
     */
    public void setTormeVelListSecondTipShow(boolean tormeVelListSecondTipShow) {
        SharedPrefsHelper.setTormeVelListSecondTip(UserInfoHelper.getUserId2(), tormeVelListSecondTipShow);
        isTormeVelListSecondTipShow = tormeVelListSecondTipShow;
    }

    public boolean isTormeVelListTipShow() {
        return isTormeVelListTipShow;
    }

    public void setTormeVelListTipShow(boolean tormeVelListTipShow) {
        SharedPrefsHelper.setTormeVelListTip(UserInfoHelper.getUserId2(), tormeVelListTipShow);
        isTormeVelListTipShow = tormeVelListTipShow;
    }

    public boolean isNoticeAble() {
        return isNoticeAble;
    }

    public void setNoticeAble(boolean noticeAble) {
        // Stored without a user id, so it is shared by all users.
        SharedPrefsHelper.setNoticeAble(noticeAble);
        isNoticeAble = noticeAble;
    }
}
