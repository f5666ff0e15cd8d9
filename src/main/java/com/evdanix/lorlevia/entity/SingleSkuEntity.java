/*
 * Holds one selectable SKU: its order number, name, icon URLs for the selected and unselected
 * states, chat and contact identifiers, a set of sort strings, group, deletion flag and status,
 * plus the id of the college it belongs to. The class is shaped as a greenDAO entity. Once
 * __setDaoSession attaches a session, getCollegeSkuEntity loads the owning CollegeSkuEntity by
 * collegeId and caches it, and delete, refresh and update forward to the entity's own DAO. A
 * detached instance works as a plain data holder, but those DAO-backed calls throw DaoException.
 * The copy constructor works out the selection flag from the sku that SkuHelper currently reports
 * instead of copying it.
 */
package com.evdanix.lorlevia.entity;

import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.dao.DaoSession;
import com.evdanix.lorlevia.dao.SingleSkuEntityDao;
import com.evdanix.lorlevia.utils.SkuHelper;

import org.greenrobot.greendao.DaoException;

public class SingleSkuEntity {
    private int id;
    private Long skuId;
    private int orderNum;//排序号
    private String name;
    private String uncheckedSkuImgUrl;//未选中时服务器图标
    private String checkedSkuImgUrl;//选中时服务器图标
    /**
     * Read and written by two accessor pairs, getIsSelect/setIsSelect and isSelect/setSelect, and
     * both pairs touch this one field.
     */
    private boolean isSelect;//当前是否选中

    /**
     * Foreign key of the many-to-one link. getCollegeSkuEntity loads by this value and loads again
     * whenever it no longer matches the cached key.
     */
    private long collegeId;//属于哪个college，多对一
    /**
     * Cached related row, filled by getCollegeSkuEntity or setCollegeSkuEntity. It only counts as
     * current while collegeSkuEntity__resolvedKey equals collegeId.
     */
    private CollegeSkuEntity collegeSkuEntity;

    private String xiaoneng;//小能
    private String meiQiaId;//美洽
    private String function;//App支持的功能
    private String wechat;//微信公众号
    private String qqNum;//qq群号

    private String sort_bb;//备标轨道、高级轨道
    private String sort_sp;//视频标准轨道
    private String sort_tk;//题库轨道
    private String sort_dy;//低语视频
    private String sort_gkt;//高课堂
    private String sort_mock;//在线模考
    private String sort_tw;//听我讲
    private String sort_jy;//精英模式
    private String sort_jc;//督学介绍
    private String sort_ai;//ai
    private int groupId;//groupId
    /**
     * Like isSelect, this field is reached through two accessor pairs (getIsDel/setIsDel and
     * isDel/setDel).
     */
    private boolean isDel;//是否删除
   private String class_integral;//获取积分兑换规则
    private String chatbot;
    private String status; //当前商品状态
    /**
     * Takes its parameters in field order and assigns every column. The transient DAO fields stay
     * null, so the instance starts detached.
     */
    public SingleSkuEntity(int id, Long skuId, int orderNum, String name,
            String uncheckedSkuImgUrl, String checkedSkuImgUrl, boolean isSelect,
            long collegeId, String xiaoneng, String meiQiaId, String function,
            String wechat, String qqNum, String sort_bb, String sort_sp,
            String sort_tk, String sort_dy, String sort_gkt, String sort_mock,
            String sort_tw, String sort_jy, String sort_jc, String sort_ai,
            int groupId, boolean isDel, String class_integral, String chatbot,
            String status) {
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
        this.wechat = wechat;
        this.qqNum = qqNum;
        this.sort_bb = sort_bb;
        this.sort_sp = sort_sp;
        this.sort_tk = sort_tk;
        this.sort_dy = sort_dy;
        this.sort_gkt = sort_gkt;
        this.sort_mock = sort_mock;
        this.sort_tw = sort_tw;
        this.sort_jy = sort_jy;
        this.sort_jc = sort_jc;
        this.sort_ai = sort_ai;
        this.groupId = groupId;
        this.isDel = isDel;
        this.class_integral = class_integral;
        this.chatbot = chatbot;
        this.status = status;
    }
    public SingleSkuEntity() {
    }
    /**
     * Copies every persisted field from entity except the selection flag, which is derived: it is
     * true only when SkuHelper reports a current or default sku whose skuId equals entity's. For
     * example, copying sku 12 while the current sku is 12 gives isSelect true even if entity had
     * false, and with no current sku it is false. DAO state and the cached college are not copied,
     * so the copy is detached.
     */
    public SingleSkuEntity(SingleSkuEntity entity) {
        this.id = entity.getId();
        this.skuId = entity.getSkuId();
        this.orderNum = entity.getOrderNum();
        this.name = entity.getName();
        this.uncheckedSkuImgUrl = entity.getUncheckedSkuImgUrl();
        this.checkedSkuImgUrl = entity.getCheckedSkuImgUrl();
        SingleSkuEntity currentSkuEntity = SkuHelper.getInstance().getCurrentOrDefSku();
        // Both ids are unboxed with longValue, so entity's skuId must be non-null whenever a
        // current sku exists. Comparing the two Long objects with == would test identity, not
        // value.
        this.isSelect = currentSkuEntity != null && entity.getSkuId().longValue() == currentSkuEntity.getSkuId().longValue();
        this.collegeId = entity.getCollegeId();
        this.xiaoneng = entity.getXiaoneng();
        this.meiQiaId = entity.getMeiQiaId();
        this.function = entity.getFunction();
        this.qqNum = entity.getQqNum();
        this.groupId = entity.getGroupId();
        this.isDel = entity.getIsDel();
        this.sort_bb = entity.getSort_bb();
        this.sort_sp = entity.getSort_sp();
        this.sort_tk = entity.getSort_tk();
        this.sort_dy = entity.getSort_dy();
        this.sort_gkt = entity.getSort_gkt();
        this.sort_mock = entity.getSort_mock();
        this.sort_tw = entity.getSort_tw();
        this.sort_jy = entity.getSort_jy();
        this.sort_jc = entity.getSort_jc();
        this.sort_ai = entity.getSort_ai();
        this.wechat = entity.getWechat();
        this.class_integral = entity.getClass_integral();
        this.chatbot = entity.getChatbot();
        this.status = entity.getStatus();
    }

    /**
     * Records which collegeId the cached collegeSkuEntity was loaded for; null means nothing has
     * been resolved yet.
     */
    private transient Long collegeSkuEntity__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public CollegeSkuEntity getCollegeSkuEntity() {
        // Reads the current collegeId and goes to the database only when nothing is cached or the
        // cache holds another key. For example, after setCollegeId(5) on an instance cached for 3,
        // the next call loads college 5.
        long __key = this.collegeId;
        if (collegeSkuEntity__resolvedKey == null || !collegeSkuEntity__resolvedKey.equals(__key)) {
            // Read into a local once, so the null check and the DAO lookup within this call use
            // the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollegeSkuEntityDao targetDao = daoSession.getCollegeSkuEntityDao();
            CollegeSkuEntity collegeSkuEntityNew = targetDao.load(__key);
            // Only the store is locked, so the cached entity and its key are written together; the
            // load itself runs outside the lock.
            synchronized (this) {
                collegeSkuEntity = collegeSkuEntityNew;
                collegeSkuEntity__resolvedKey = __key;
            }
        }
        return collegeSkuEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCollegeSkuEntity(CollegeSkuEntity collegeSkuEntity) {
        // The link has a not-null rule, so a null argument is rejected with DaoException rather
        // than clearing collegeId.
        if (collegeSkuEntity == null) {
          throw new DaoException(
              "To-one property 'collegeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.collegeSkuEntity = collegeSkuEntity;
            // collegeId is taken from the related entity, and the key is marked resolved inside
            // the same lock, so the next getCollegeSkuEntity returns this object without a load.
            collegeId = collegeSkuEntity.getId();
            collegeSkuEntity__resolvedKey = collegeId;
        }
    }
    /*获得skuID*/
    public Long getSkuId() {
        return skuId;
    }
    /*设置SkuId*/
    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }
    /*获得排序号*/
    public int getOrderNum() {
        return orderNum;
    }
    /*设置排序号*/
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
    /*获得名字*/
    public String getName() {
        return name;
    }
   /*设置名字*/
    public void setName(String name) {
        this.name = name;
    }
    /*获得未选中图*/
    public String getUncheckedSkuImgUrl() {
        return uncheckedSkuImgUrl;
    }
    /*设置未选中图*/
    public void setUncheckedSkuImgUrl(String uncheckedSkuImgUrl) {
        this.uncheckedSkuImgUrl = uncheckedSkuImgUrl;
    }
    /*是否选中*/
    public boolean getIsSelect() {
        return isSelect;
    }
    /*设置选中*/
    public void setIsSelect(boolean select) {
        isSelect = select;
    }
    /*是否选中*/
    public boolean isSelect() {
        return isSelect;
    }
    /*设置选中*/
    public void setSelect(boolean select) {
        isSelect = select;
    }
    /*获得所属学院id*/
    public long getCollegeId() {
        return collegeId;
    }
    /*设置所属学院id*/
    public void setCollegeId(long collegeId) {
        // Changing the key does not clear the cached college. getCollegeSkuEntity sees the
        // mismatch and loads again on its next call.
        this.collegeId = collegeId;
    }
    /*获取小能*/
    public String getXiaoneng() {
        return xiaoneng;
    }
    /*设置小能*/
    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }
    /*获得meiqiaid*/
    public String getMeiQiaId() {
        return meiQiaId;
    }
    /*设置meiqiaid*/
    public void setMeiQiaId(String meiQiaId) {
        this.meiQiaId = meiQiaId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /*获得功能*/
    public String getFunction() {
        return function;
    }
    /*设置功能*/
    public void setFunction(String function) {
        this.function = function;
    }

    public String getCheckedSkuImgUrl() {
        return checkedSkuImgUrl;
    }

    public void setCheckedSkuImgUrl(String checkedSkuImgUrl) {
        this.checkedSkuImgUrl = checkedSkuImgUrl;
    }


    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getSort_bb() {
        return sort_bb;
    }

    public void setSort_bb(String sort_bb) {
        this.sort_bb = sort_bb;
    }

    public String getSort_sp() {
        return sort_sp;
    }

    public void setSort_sp(String sort_sp) {
        this.sort_sp = sort_sp;
    }

    public String getSort_tk() {
        return sort_tk;
    }

    public void setSort_tk(String sort_tk) {
        this.sort_tk = sort_tk;
    }

    public String getSort_dy() {
        return sort_dy;
    }

    public void setSort_dy(String sort_dy) {
        this.sort_dy = sort_dy;
    }

    public String getSort_gkt() {
        return sort_gkt;
    }

    public void setSort_gkt(String sort_gkt) {
        this.sort_gkt = sort_gkt;
    }

    public String getSort_mock() {
        return sort_mock;
    }

    public void setSort_mock(String sort_mock) {
        this.sort_mock = sort_mock;
    }

    public String getSort_tw() {
        return sort_tw;
    }

    public void setSort_tw(String sort_tw) {
        this.sort_tw = sort_tw;
    }

    public String getSort_jy() {
        return sort_jy;
    }

    public void setSort_jy(String sort_jy) {
        this.sort_jy = sort_jy;
    }

    public String getSort_jc() {
        return sort_jc;
    }

    public void setSort_jc(String sort_jc) {
        this.sort_jc = sort_jc;
    }

    public String getSort_ai() {
        return sort_ai;
    }

    public void setSort_ai(String sort_ai) {
        this.sort_ai = sort_ai;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(boolean del) {
        isDel = del;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getClass_integral() {
        return class_integral;
    }

    public void setClass_integral(String class_integral) {
        this.class_integral = class_integral;
    }

    public String getChatbot() {
        return chatbot;
    }

    public void setChatbot(String chatbot) {
        this.chatbot = chatbot;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Set only by __setDaoSession. While myDao is null, delete, refresh and update throw, and
     * getCollegeSkuEntity throws when it has to load.
     */
    private transient DaoSession daoSession;
    private transient SingleSkuEntityDao myDao;

    /** Used for active entity operations. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null too, and the DAO-backed methods
        // fail until a session is attached again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSingleSkuEntityDao() : null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // The same guard is used by delete, refresh and update, so a detached entity gets
        // DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the stored row through its DAO.
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back through the DAO; the setters alone change only the
        // object in memory.
        myDao.update(this);
    }
}
