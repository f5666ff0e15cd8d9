package duia.lorlevia.core.model;

import duia.lorlevia.core.dao.CollegeSkuEntityDao;
import duia.lorlevia.core.dao.DaoSession;
import duia.lorlevia.core.dao.SingleSkuEntityDao;
import duia.lorlevia.core.dao.StudyDirectionSkuEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * 考试/学历模块SKU
 */
@Entity
public class CollegeSkuEntity {
    @Id(autoincrement = true)
    private Long id;
    private int orderNum; // 排序号
    private String name;
    private String uncheckedSkuImgUrl; // 未选中图
    private String checkedSkuImgUrl; // 选中图
    private boolean isSelect;
    private long studyId; // 学习方向ID

    @ToMany(referencedJoinProperty = "skuId")
    private List<SingleSkuEntity> childrenList;

    @ToOne(joinProperty = "studyId")
    private StudyDirectionSkuEntity studyDirectionSkuEntity;

    public CollegeSkuEntity(CollegeSkuEntity collegeSkuEntity) {
        this.id = collegeSkuEntity.getId();
        this.orderNum = collegeSkuEntity.getOrderNum();
        this.name = collegeSkuEntity.getName();
        this.uncheckedSkuImgUrl = collegeSkuEntity.getUncheckedSkuImgUrl();
        this.checkedSkuImgUrl = collegeSkuEntity.getCheckedSkuImgUrl();
        this.isSelect = false;
        this.studyId = collegeSkuEntity.getStudyId();

        List<SingleSkuEntity> list = new ArrayList<>();
        try {
            for (int i = 0; i < collegeSkuEntity.getChildrenList().size(); i++) {
                SingleSkuEntity singleSkuEntity = collegeSkuEntity.getChildrenList().get(i);
                list.add(new SingleSkuEntity(singleSkuEntity));
            }
        } catch (DaoException e) {
        }
        this.childrenList = list;
    }

    @Generated(hash = 702486841)
    public CollegeSkuEntity(Long id, int orderNum, String name, String uncheckedSkuImgUrl, String checkedSkuImgUrl, boolean isSelect, long studyId) {
        this.id = id;
        this.orderNum = orderNum;
        this.name = name;
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
        this.checkedSkuImgUrl = checkedSkuImgUrl;
        this.isSelect = isSelect;
        this.studyId = studyId;
    }

    @Generated(hash = 1859213614)
    public CollegeSkuEntity() {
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1542760672)
    public List<SingleSkuEntity> getChildrenList() {
        if (childrenList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SingleSkuEntityDao targetDao = daoSession.getSingleSkuEntityDao();
            List<SingleSkuEntity> childrenListNew = targetDao
                    ._queryCollegeSkuEntity_ChildrenList(id);
            synchronized (this) {
                if (childrenList == null) {
                    childrenList = childrenListNew;
                }
            }
        }
        return childrenList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1337515305)
    public synchronized void resetChildrenList() {
        childrenList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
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
    @Generated(hash = 1942392019)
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
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 1788506727)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCollegeSkuEntityDao() : null;
    }

    public long getStudyId() {
        return this.studyId;
    }

    public void setStudyId(long studyId) {
        this.studyId = studyId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Generated(hash = 514914892)
    public StudyDirectionSkuEntity getStudyDirectionSkuEntity() {
        long __key = this.studyId;
        if (studyDirectionSkuEntity__resolvedKey == null
                || !studyDirectionSkuEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StudyDirectionSkuEntityDao targetDao = daoSession.getStudyDirectionSkuEntityDao();
            StudyDirectionSkuEntity studyDirectionSkuEntityNew = targetDao.load(__key);
            synchronized (this) {
                studyDirectionSkuEntity = studyDirectionSkuEntityNew;
                studyDirectionSkuEntity__resolvedKey = __key;
            }
        }
        return studyDirectionSkuEntity;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 181030443)
    public void setStudyDirectionSkuEntity(@NotNull StudyDirectionSkuEntity studyDirectionSkuEntity) {
        if (studyDirectionSkuEntity == null) {
            throw new DaoException(
                    "To-one property 'studyId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.studyDirectionSkuEntity = studyDirectionSkuEntity;
            studyId = studyDirectionSkuEntity.getId();
            studyDirectionSkuEntity__resolvedKey = studyId;
        }
    }

    private transient DaoSession daoSession;
    private transient CollegeSkuEntityDao myDao;
    private transient Long studyDirectionSkuEntity__resolvedKey;
    public int getOrderNum() {
        return this.orderNum;
    }
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
