/*
 * Holds one SKU row as a greenDAO-style entity. It has scalar fields with plain accessors, a
 * lazily loaded to-one link to CollegeSkuEntity keyed by collegeId, and active-record delete,
 * refresh and update that use the DAO stored by __setDaoSession. A session must be attached first;
 * until then, resolving the relationship and the three active operations throw DaoException. The
 * copy constructor builds a detached copy whose selection flag is recomputed from SkuHelper2's
 * selected SKU instead of being copied.
 */
package duia.lorlevia.core.model;

import duia.lorlevia.core.dao.CollegeSkuEntityDao;
import duia.lorlevia.core.dao.DaoSession;
import duia.lorlevia.core.dao.SingleSkuEntityDao;
import duia.lorlevia.core.helper.SkuHelper2;

import org.greenrobot.greendao.DaoException;

public class SingleSkuEntity{

    /**
     * Primitive int row id, kept apart from skuId; the copy constructor compares skuId, not this,
     * against the selected SKU.
     */
    private int id;

    /**
     * Boxed, so it can be null, unlike id; the copy constructor unboxes it when a selected SKU
     * exists.
     */
    private Long skuId;
    private int orderNum;
    private String name;
    //未点中的sku图标
    private String uncheckedSkuImgUrl;
    //点中的sku图标
    private String checkedSkuImgUrl;
    /**
     * The copy constructor derives this flag, while the full-field constructor and setter take it
     * as given.
     */
    private boolean isSelect;
    /**
     * Foreign key of the to-one link: getCollegeSkuEntity loads by this value and reloads whenever
     * it differs from the last resolved key.
     */
    private long collegeId;
    private String xiaoneng;
    private String meiQiaId;
    private String function;
    private String qqNum;
    private String sort_bb;
    private String sort_sp;
    private String sort_tk;
    private String sort_dy;
    private int groupId;
    private boolean isDel;
    /**
     * Cached related entity, filled by getCollegeSkuEntity or setCollegeSkuEntity; the copy
     * constructor leaves it null.
     */
    private CollegeSkuEntity collegeSkuEntity;

    /**
     * Copies every scalar field except isSelect, but not the session, the DAO or the cached
     * relation. The copy is therefore detached, and its delete, refresh, update and first
     * getCollegeSkuEntity throw DaoException.
     */
    public SingleSkuEntity(SingleSkuEntity skuEntity){
        this.id=skuEntity.getId();
        this.skuId=skuEntity.getSkuId();
        this.orderNum=skuEntity.getOrderNum();
        this.name=skuEntity.getName();
        this.uncheckedSkuImgUrl=skuEntity.getUncheckedSkuImgUrl();
        this.checkedSkuImgUrl=skuEntity.getCheckedSkuImgUrl();
        SingleSkuEntity skuEntity1=SkuHelper2.getInstance().getSelectedSku();
        // When some SKU is selected, the source skuId must be non-null because both ids are
        // unboxed. Example: selected skuId 12 with source skuId 12 gives true; source 13, or no
        // selected SKU, gives false.
        if (skuEntity1!=null&&skuEntity.getSkuId().longValue()==skuEntity1.getSkuId().longValue()){
            this.isSelect=true;
        }else {
            this.isSelect=false;
        }
        this.collegeId=skuEntity.getCollegeId();
        this.xiaoneng=skuEntity.getXiaoneng();
        this.meiQiaId=skuEntity.getMeiQiaId();
        this.function=skuEntity.getFunction();
        this.qqNum=skuEntity.getQqNum();
        this.groupId=skuEntity.getGroupId();
        this.isDel=skuEntity.getIsDel();
        this.sort_bb=skuEntity.getSort_bb();
        this.sort_sp=skuEntity.getSort_sp();
        this.sort_tk=skuEntity.getSort_tk();
        this.sort_dy=skuEntity.getSort_dy();
    }

    /**
     * Assigns every persisted field as given, including isSelect, and leaves the entity detached
     * until __setDaoSession is called.
     */
    public SingleSkuEntity(int id, Long skuId, int orderNum, String name,
            String uncheckedSkuImgUrl, String checkedSkuImgUrl, boolean isSelect,
            long collegeId, String xiaoneng, String meiQiaId, String function,
            String qqNum, String sort_bb, String sort_sp, String sort_tk,
            String sort_dy, int groupId, boolean isDel) {
        this.id = id;
        this.skuId = skuId;
        this.orderNum = orderNum;
        this.name = name;
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
        this.checkedSkuImgUrl = checkedSkuImgUrl;
        this.isSelect = isSelect;
        this.collegeId = collegeId;
        this.xiaoneng = xiaoneng;
        this.meiQiaId = meiQiaId;
        this.function = function;
        this.qqNum = qqNum;
        this.sort_bb = sort_bb;
        this.sort_sp = sort_sp;
        this.sort_tk = sort_tk;
        this.sort_dy = sort_dy;
        this.groupId = groupId;
        this.isDel = isDel;
    }

    public SingleSkuEntity() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getSkuId() {
        return this.skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUncheckedSkuImgUrl() {
        return this.uncheckedSkuImgUrl;
    }

    public void setUncheckedSkuImgUrl(String uncheckedSkuImgUrl) {
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
    }

    public String getCheckedSkuImgUrl() {
        return this.checkedSkuImgUrl;
    }

    public void setCheckedSkuImgUrl(String checkedSkuImgUrl) {
        this.checkedSkuImgUrl = checkedSkuImgUrl;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public long getCollegeId() {
        return this.collegeId;
    }

    public void setCollegeId(long collegeId) {
        this.collegeId = collegeId;
    }

    public String getXiaoneng() {
        return this.xiaoneng;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }

    public String getMeiQiaId() {
        return this.meiQiaId;
    }

    public void setMeiQiaId(String meiQiaId) {
        this.meiQiaId = meiQiaId;
    }

    public String getFunction() {
        return this.function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getQqNum() {
        return this.qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getSort_bb() {
        return this.sort_bb;
    }

    public void setSort_bb(String sort_bb) {
        this.sort_bb = sort_bb;
    }

    public String getSort_sp() {
        return this.sort_sp;
    }

    public void setSort_sp(String sort_sp) {
        this.sort_sp = sort_sp;
    }

    public String getSort_tk() {
        return this.sort_tk;
    }

    public void setSort_tk(String sort_tk) {
        this.sort_tk = sort_tk;
    }

    public String getSort_dy() {
        return this.sort_dy;
    }

    public void setSort_dy(String sort_dy) {
        this.sort_dy = sort_dy;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean getIsDel() {
        return this.isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Key that the cached collegeSkuEntity was resolved for; null means never resolved. Transient,
     * so Java serialization skips it.
     */
    private transient Long collegeSkuEntity__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public CollegeSkuEntity getCollegeSkuEntity() {
        // Example: after resolving key 5, calling setCollegeId(7) makes the next call load id 7,
        // while repeated calls with 5 return the cache without a query.
        long __key = this.collegeId;
        if (collegeSkuEntity__resolvedKey == null
                || !collegeSkuEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollegeSkuEntityDao targetDao = daoSession.getCollegeSkuEntityDao();
            // The query runs outside the lock; the lock only makes the value and its key change
            // together. greenDAO's load returns null when no row has the key, and that null is
            // cached against the key as well.
            CollegeSkuEntity collegeSkuEntityNew = targetDao.load(__key);
            synchronized (this) {
                collegeSkuEntity = collegeSkuEntityNew;
                collegeSkuEntity__resolvedKey = __key;
            }
        }
        return collegeSkuEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCollegeSkuEntity(CollegeSkuEntity collegeSkuEntity) {
        if (collegeSkuEntity == null) {
            throw new DaoException(
                    "To-one property 'collegeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.collegeSkuEntity = collegeSkuEntity;
            // Copies the related entity's id into collegeId and marks it resolved, so the getter
            // does not reload what was just set.
            collegeId = collegeSkuEntity.getId();
            collegeSkuEntity__resolvedKey = collegeId;
        }
    }

    /** Used for active entity operations. */
    private transient SingleSkuEntityDao myDao;

    /**
     * Used only to reach the CollegeSkuEntity DAO while resolving the relation; like myDao it is
     * transient.
     */
    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null and the guarded methods
        // throw again.
        myDao = daoSession != null ? daoSession.getSingleSkuEntityDao() : null;
    }
}
