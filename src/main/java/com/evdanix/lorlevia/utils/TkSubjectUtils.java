/*
 * Reads and updates the question-bank subjects stored per SKU in a greenDAO table. The selected
 * subject is worked out from saved study data, not from the stored flag. getTkSubjectBySkuId
 * returns copies ordered by DestNum with isSelect recomputed from getTkSubjectSelectId, and
 * getSelectTkSubjectBySkuId and setSelectTkSubject build on it. setSelectTkSubject writes the new
 * flags back in one transaction and resets the study data for the chosen subject through
 * SkuHelper.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.lorlevia.dao.TKSubjectEntityDao;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import app.facade.StudyDataHelper;

import org.greenrobot.greendao.AbstractDao;

public class TkSubjectUtils {
    /**
     * 删除TkSubject
     */
    public static void delTkSubjectBySkuId(long skuId) {
        // Deletes every row for the SKU in a single transaction; nothing is done when no row
        // matches.
        AbstractDao<TKSubjectEntity, Long> join = DBHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
        List<TKSubjectEntity> tkSubjectEntities = join.queryBuilder()
                .where(TKSubjectEntityDao.Properties.SkuId.eq(skuId))
                .list();
        if (tkSubjectEntities != null && tkSubjectEntities.size() > 0) {
            join.deleteInTx(tkSubjectEntities);
        }
    }

    /**
     * 返回TkSubject
     */
    public static TKSubjectEntity getSelectTkSubjectBySkuId(long skuId) {
        List<TKSubjectEntity> tkSubjectEntities = getTkSubjectBySkuId(skuId);
        TKSubjectEntity select = null;
        if(CommonUtils2.isNotEmpty(tkSubjectEntities)){
            for (TKSubjectEntity tmp : tkSubjectEntities) {
                if (tmp.getIsSelect()) {
                    // The first subject flagged as selected is returned as a copy, or null when
                    // none is flagged.
                    select = new TKSubjectEntity(tmp);
                    break;
                }
            }
        }
        return select;
    }

    /**
     * 返回TkSubject
     */
    public static List<TKSubjectEntity> getTkSubjectBySkuId(long skuId) {
        AbstractDao<TKSubjectEntity, Long> join = DBHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
        List<TKSubjectEntity> tkSubjectEntities = join.queryBuilder()
                .where(TKSubjectEntityDao.Properties.SkuId.eq(skuId))
                .orderAsc(TKSubjectEntityDao.Properties.DestNum)
                .list();
        List<TKSubjectEntity> list = new ArrayList<>();
        for (TKSubjectEntity tmp : tkSubjectEntities) {
            TKSubjectEntity newTmp = new TKSubjectEntity(tmp);
            // Only the row whose id equals the saved selection is flagged; with a result of 0, no
            // row is flagged unless one has id 0.
            if (newTmp.getId().intValue() == getTkSubjectSelectId(skuId)) {
                newTmp.setIsSelect(true);
            } else {
                newTmp.setIsSelect(false);
            }
            list.add(newTmp);
        }
        return list;
    }

    /**
     * 根据 skuId 获取选择科目id
     */
    public static int getTkSubjectSelectId(long skuId) {
        // The study limit is treated as the selected subject id, but only when study detail is
        // stored for that SKU and limit; otherwise 0 means no selection.
        long studyLimit = StudyDataHelper.getStudyLimit(AppContext.getApplication(), skuId);
        //说明存的有
        if (CommonUtils2.isNotBlank(StudyDataHelper.getStudyDetail(AppContext.getApplication(), skuId, studyLimit))) {
            return (int) studyLimit;
        }
        return 0;
    }

    /**
     * 重置数据
     */
    public static void resetTkSubjectData(long skuId, TKSubjectEntity tkSubject) {
        SkuHelper.resetSubData(AppContext.getApplication(), skuId, tkSubject.getId(), tkSubject.getName());
    }


    /**
     * 设置选项卡
     */
    public static List<TKSubjectEntity> setSelectTkSubject(long skuId, long subId) {
        AbstractDao<TKSubjectEntity, Long> join = DBHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
        // Works on copies from getTkSubjectBySkuId and then saves them with updateInTx, so the
        // stored flags match the new choice; an unmatched subId clears every flag. Returns fresh
        // copies, or an empty list when the SKU has no subjects.
        List<TKSubjectEntity> tkSubjectEntities = getTkSubjectBySkuId(skuId);
        List<TKSubjectEntity> newTmps = new ArrayList<>();
        if (tkSubjectEntities != null && tkSubjectEntities.size() > 0) {
            for (TKSubjectEntity tmp : tkSubjectEntities) {
                if (tmp.getId()==subId) {
                    tmp.setIsSelect(true);
                    // Study data is reset for the chosen subject before the batch update is
                    // written.
                    resetTkSubjectData(skuId, tmp);
                } else {
                    tmp.setIsSelect(false);
                }
            }
            join.updateInTx(tkSubjectEntities);
            for (TKSubjectEntity tmp : tkSubjectEntities) {
                newTmps.add(new TKSubjectEntity(tmp));
            }
        }

        return newTmps;
    }

}
