package duia.lorlevia.core.helper;

import java.util.List;

import duia.lorlevia.core.dao.SingleSkuEntityDao;
import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.StudyDirectionSkuEntity;

/**
 * The core module's exam direction (sku): the sku rows stored in the core database, the one the
 * user chose (its row flagged selected, kept here once read) and lookups by sku id. A row flagged
 * deleted is a sku the server no longer offers.
 */
public class SkuHelper2 {
    private static volatile SkuHelper2 instance;
    private SingleSkuEntity currentSku;

    private SkuHelper2() {
    }

    public static SkuHelper2 getInstance() {
        if (instance == null) {
            synchronized (SkuHelper2.class) {
                if (instance == null) {
                    instance = new SkuHelper2();
                }
            }
        }
        return instance;
    }

    /** Opens the sku tables and reads the chosen sku before a lookup. */
    public static void init() {
        getInstance().getCurrentSku();
    }

    private static SingleSkuEntityDao skuDao() {
        return DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao();
    }

    /** The chosen sku as stored now, or null when none is chosen yet. */
    public SingleSkuEntity getCurrentSku() {
        List<SingleSkuEntity> selected = skuDao().queryBuilder()
                .where(SingleSkuEntityDao.Properties.IsSelect.eq(true)).list();
        currentSku = selected.isEmpty() ? null : selected.get(0);
        return currentSku;
    }

    /** The chosen sku as last read, read from the database only when none has been. */
    public SingleSkuEntity getCachedSku() {
        return currentSku != null ? currentSku : getCurrentSku();
    }

    public SingleSkuEntity getSelectedSku() {
        return getCurrentSku();
    }

    public SingleSkuEntity getSku() {
        return getCurrentSku();
    }

    public SingleSkuEntity getSingleSku() {
        return getCurrentSku();
    }

    /** The chosen sku's id, 0 when none is chosen. */
    public long getSkuId() {
        SingleSkuEntity sku = getCurrentSku();
        return sku == null ? 0 : sku.getSkuId();
    }

    /** Whether the chosen sku is one the server no longer offers. */
    public boolean isSkuOffline() {
        SingleSkuEntity sku = getCurrentSku();
        return sku != null && sku.getIsDel();
    }

    /** Makes the sku the user picked the chosen one: its row alone stays flagged selected. */
    public void saveClickedSku(Long skuId) {
        SingleSkuEntity clicked = getSkuById(skuId);
        if (clicked == null) {
            return;
        }
        SingleSkuEntityDao dao = skuDao();
        for (SingleSkuEntity old : dao.queryBuilder()
                .where(SingleSkuEntityDao.Properties.IsSelect.eq(true)).list()) {
            old.setIsSelect(false);
            dao.update(old);
        }
        clicked.setIsSelect(true);
        dao.update(clicked);
        currentSku = clicked;
    }

    /** The stored sku with this id (offered or not), or null. */
    public static SingleSkuEntity getSkuById(long skuId) {
        return skuDao().load(skuId);
    }

    public static SingleSkuEntity getSku(long skuId) {
        return getSkuById(skuId);
    }

    public static SingleSkuEntity getSingleSku(long skuId) {
        return getSkuById(skuId);
    }

    public static SingleSkuEntity getSkuInfo(long skuId) {
        return getSkuById(skuId);
    }

    /** The stored sku with this id that the server still offers, or null. */
    public static SingleSkuEntity findSkuById(long skuId) {
        SingleSkuEntity sku = getSkuById(skuId);
        return sku == null || sku.getIsDel() ? null : sku;
    }

    /** The study direction that holds the sku (sku -> its college -> the college's direction), or null. */
    public static StudyDirectionSkuEntity findStudyDirectionBySkuId(Long skuId) {
        SingleSkuEntity sku = getSkuById(skuId);
        if (sku == null) {
            return null;
        }
        CollegeSkuEntity college = DatabaseHelper.getInstance().getDaoSession()
                .getCollegeSkuEntityDao().load(sku.getCollegeId());
        return college == null ? null : DatabaseHelper.getInstance().getDaoSession()
                .getStudyDirectionSkuEntityDao().load(college.getStudyId());
    }
}
