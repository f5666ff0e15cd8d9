/*
 * Represents a study direction that owns a list of CollegeSkuEntity children, loaded lazily
 * through the DAO by this entity's id. It follows the same attach-then-operate pattern as the
 * other greenDAO entities: __setDaoSession supplies the DAO, and delete, refresh, update and the
 * first children load need it. The copy constructor produces a detached copy carrying its own
 * already-built child list. equals identifies directions by id alone.
 */
package duia.lorlevia.core.model;

import duia.lorlevia.core.dao.CollegeSkuEntityDao;
import duia.lorlevia.core.dao.DaoSession;
import duia.lorlevia.core.dao.StudyDirectionSkuEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 学习方向
 */

public class StudyDirectionSkuEntity {


    private Long id;
    private int orderNum;
    private String name;
    //未选中的sku方向图片
    private String uncheckedSkuImgUrl;
    //选中的sku方向图片
    private String checkedSkuImgUrl;

    private boolean isSelect;

    /**
     * Null means not loaded yet; getChildrenList fills it and resetChildrenList clears it.
     */
    private List<CollegeSkuEntity> childrenList;

    public StudyDirectionSkuEntity(Long id, int orderNum, String name,
            String uncheckedSkuImgUrl, String checkedSkuImgUrl, boolean isSelect) {
        this.id = id;
        this.orderNum = orderNum;
        this.name = name;
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
        this.checkedSkuImgUrl = checkedSkuImgUrl;
        this.isSelect = isSelect;
    }

    /**
     * Copies the scalar fields, builds a new list of copied children and sets isSelect to false
     * regardless of the source. Since childrenList is non-null afterwards, the copy's
     * getChildrenList returns that list without touching the database, even though the copy has no
     * session.
     */
    public StudyDirectionSkuEntity(StudyDirectionSkuEntity studyDirectionSkuEntity){
        this.id=studyDirectionSkuEntity.getId();
        this.orderNum=studyDirectionSkuEntity.getOrderNum();
        this.name=studyDirectionSkuEntity.getName();
        this.uncheckedSkuImgUrl=studyDirectionSkuEntity.getUncheckedSkuImgUrl();
        this.checkedSkuImgUrl=studyDirectionSkuEntity.getCheckedSkuImgUrl();
        List<CollegeSkuEntity> list= new ArrayList<>();
        try {
            // Each pass calls getChildrenList. On a detached source with no loaded list the first
            // call throws, so the copy gets an empty list. Example: a source with 3 loaded
            // children yields 3 copies; a detached, unloaded source yields 0.
            for (int i = 0; i < studyDirectionSkuEntity.getChildrenList().size(); i++) {
                list.add(new CollegeSkuEntity(studyDirectionSkuEntity.getChildrenList().get(i)));
            }
        }catch (DaoException e){
            // detached entity: keep the children copied so far
        }
        this.childrenList =list;
        this.isSelect=false;

    }
    public StudyDirectionSkuEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    @Override
    public boolean equals(Object o) {
        // Two directions match when both ids are null or the ids are equal; ids 4 and 4 match even
        // if names differ. Any other object falls back to reference identity.
        if (o instanceof StudyDirectionSkuEntity){
            Long otherId = ((StudyDirectionSkuEntity)o).getId();
            return this.id == null ? otherId == null : this.id.equals(otherId);
        }else {
           return super.equals(o);
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CollegeSkuEntity> getChildrenList() {
        // Double-checked load: the query runs without the lock, and the result is stored only if
        // no other thread stored a list meanwhile. Concurrent first calls may each query, but the
        // first stored list is the one kept.
        if (childrenList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollegeSkuEntityDao targetDao = daoSession.getCollegeSkuEntityDao();
            List<CollegeSkuEntity> childrenListNew = targetDao
                    ._queryStudyDirectionSkuEntity_ChildrenList(id);
            synchronized (this) {
                if (childrenList == null) {
                    childrenList = childrenListNew;
                }
            }
        }
        return childrenList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetChildrenList() {
        // Shares the monitor with the store in getChildrenList. The next get runs a fresh query,
        // so edits made only to the old list are no longer visible.
        childrenList = null;
    }

    /** Used for active entity operations. */
    private transient StudyDirectionSkuEntityDao myDao;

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
        // A null session detaches the entity; after that getChildrenList throws unless a list is
        // already cached.
        myDao = daoSession != null ? daoSession.getStudyDirectionSkuEntityDao()
                : null;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
