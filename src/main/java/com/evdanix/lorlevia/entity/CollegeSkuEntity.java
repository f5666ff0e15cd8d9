/*
 * Keeps one group row's fields, a lazily loaded list of child SingleSkuEntity rows, and forwarders
 * for delete, refresh and update. A DaoSession must first be attached through __setDaoSession,
 * which also picks this type's own DAO from it; until then each of those four calls throws
 * DaoException. The child list is queried once by this entity's id and cached, resetChildrenList
 * clears it so the next read queries again, and changeChildrenList swaps it in memory only.
 */
package com.evdanix.lorlevia.entity;

import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.dao.DaoSession;
import com.evdanix.lorlevia.dao.SingleSkuEntityDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * An exam/college group of skus (table COLLEGE_SKU_ENTITY), with its skus (SingleSkuEntity.collegeId) as a
 * to-many relation. isSelect is the screen's selection and is not stored.
 */
public class CollegeSkuEntity {
    private Long id;
    private int orderNum;
    private String name;
    private String uncheckedSkuImgUrl;
    private String checkedSkuImgUrl;
    private int toGetherCollege;
    /**
     * The six-argument constructor does not take this flag, so every instance starts with it
     * false.
     */
    private transient boolean isSelect;

    /**
     * Null means not loaded yet; getChildrenList fills it on the next call.
     */
    private List<SingleSkuEntity> childrenList;
    /**
     * Transient, so a Java-deserialized copy has no session or DAO and stays detached until
     * __setDaoSession runs again.
     */
    private transient DaoSession daoSession;
    private transient CollegeSkuEntityDao myDao;

    public CollegeSkuEntity(Long id, int orderNum, String name, String uncheckedSkuImgUrl, String checkedSkuImgUrl,
            int toGetherCollege) {
        this.id = id;
        this.orderNum = orderNum;
        this.name = name;
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
        this.checkedSkuImgUrl = checkedSkuImgUrl;
        this.toGetherCollege = toGetherCollege;
    }

    /**
     * Leaves id null and both ints 0.
     */
    public CollegeSkuEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getToGetherCollege() {
        return this.toGetherCollege;
    }

    public void setToGetherCollege(int toGetherCollege) {
        this.toGetherCollege = toGetherCollege;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /** The skus of this college, read on first access (and after reset). */
    public List<SingleSkuEntity> getChildrenList() {
        // The query runs outside the lock, so two threads may both query; only the first result is
        // kept, and both return that stored list.
        if (childrenList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SingleSkuEntityDao targetDao = daoSession.getSingleSkuEntityDao();
            List<SingleSkuEntity> childrenListNew = targetDao._queryCollegeSkuEntity_ChildrenList(id);
            // Synchronized on the same object as resetChildrenList and changeChildrenList, so the
            // check and set cannot interleave with them.
            synchronized (this) {
                if (childrenList == null) {
                    childrenList = childrenListNew;
                }
            }
        }
        return childrenList;
    }

    public synchronized void resetChildrenList() {
        childrenList = null;
    }

    /** Replaces the skus held in memory (e.g. the filtered list a screen shows); the stored rows stay. */
    public synchronized void changeChildrenList(List<SingleSkuEntity> childrenList) {
        // Passing null has the same effect as resetChildrenList: the next getChildrenList queries
        // again.
        this.childrenList = childrenList;
    }

    public void delete() {
        // Only myDao is checked here, and __setDaoSession always sets it together with daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Called by the DAO when the entity is attached. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getCollegeSkuEntityDao() : null;
    }
}
