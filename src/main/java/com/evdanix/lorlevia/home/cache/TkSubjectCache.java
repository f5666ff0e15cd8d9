package com.evdanix.lorlevia.home.cache;

import java.util.List;

import duia.lorlevia.core.dao.TKSubjectEntityDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.TKSubjectEntity;

/** The question bank subject chosen per sku, kept in the core store: the sku's subject row flagged selected. */
public class TkSubjectCache {

    private static TKSubjectEntityDao dao() {
        return DatabaseHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
    }

    /** The sku's chosen subject, or null when none is chosen or stored. */
    public static TKSubjectEntity getSubject(Long skuId) {
        List<TKSubjectEntity> chosen = dao().queryBuilder()
                .where(TKSubjectEntityDao.Properties.SkuId.eq(skuId), TKSubjectEntityDao.Properties.IsSelect.eq(true))
                .list();
        return chosen.isEmpty() ? null : chosen.get(0);
    }

    /** Makes the stored subject with this id the sku's chosen one. */
    public static void save(long skuId, long subjectId) {
        for (TKSubjectEntity subject : dao().queryBuilder()
                .where(TKSubjectEntityDao.Properties.SkuId.eq(skuId)).list()) {
            subject.setIsSelect(subject.getId() != null && subject.getId() == subjectId);
            dao().update(subject);
        }
    }
}
