package duia.lorlevia.core.helper;

import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;

import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.StudyDirectionSkuEntity;

/**
 * The core module's exam direction (sku): the program's sku store under the core's names. The skus
 * and the one the user chose are the app's (SkuHelper, which the exam choice sets, and its table),
 * handed out in the core's form; lookups by sku id. A row flagged deleted is a sku the server no
 * longer offers.
 */
public class SkuHelper2 {
    private static volatile SkuHelper2 instance;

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

    /** The app's stored sku in the core's form, with its college, or null. */
    public static SingleSkuEntity fromApp(com.evdanix.lorlevia.entity.SingleSkuEntity sku) {
        if (sku == null) {
            return null;
        }
        SingleSkuEntity core = new SingleSkuEntity(sku.getId(), sku.getSkuId(), sku.getOrderNum(), sku.getName(),
                sku.getUncheckedSkuImgUrl(), sku.getCheckedSkuImgUrl(), sku.getIsSelect(), sku.getCollegeId(),
                sku.getXiaoneng(), sku.getMeiQiaId(), sku.getFunction(), sku.getQqNum(), sku.getSort_bb(),
                sku.getSort_sp(), sku.getSort_tk(), sku.getSort_dy(), sku.getGroupId(), sku.getIsDel());
        com.evdanix.lorlevia.entity.CollegeSkuEntity college = sku.getCollegeSkuEntity();
        if (college != null) {
            core.setCollegeSkuEntity(new CollegeSkuEntity(college.getId(), college.getOrderNum(), college.getName(),
                    college.getUncheckedSkuImgUrl(), college.getCheckedSkuImgUrl(), false, 0));
        }
        return core;
    }

    /** The chosen sku (the app's SkuHelper keeps it), or null when none is chosen yet. */
    public SingleSkuEntity getCurrentSku() {
        return fromApp(SkuHelper.getInstance().getCurrentOrDefSku());
    }

    /** The chosen sku: the app's SkuHelper keeps it in memory once read. */
    public SingleSkuEntity getCachedSku() {
        return getCurrentSku();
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

    /** Whether the chosen sku is one the server no longer offers (the app's SkuHelper keeps it flagged deleted). */
    public boolean isSkuOffline() {
        return SkuHelper.getInstance().isSkuDown();
    }

    /** Makes the sku the user picked the chosen one, as the exam choice does. */
    public void saveClickedSku(Long skuId) {
        SkuHelper.getInstance().setSelectSingleSku(skuId);
    }

    /** The stored sku with this id (offered or not), or null. */
    public static SingleSkuEntity getSkuById(long skuId) {
        return fromApp(DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().load(skuId));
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
