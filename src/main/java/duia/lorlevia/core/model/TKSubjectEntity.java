/*
 * Holds one subject entry with its id, owning SKU id, name, target count and selection flag,
 * exposed through plain accessors only.
 */
package duia.lorlevia.core.model;

public class TKSubjectEntity {
    //科目id
    private Long id;
    //元skuId
    private long skuId;
    //科目名称
    private String name;
    //目标题
    private int destNum;

    private boolean isSelect;

    /**
     * Copies all five fields, isSelect included, whereas the copy constructors in SingleSkuEntity
     * and StudyDirectionSkuEntity recompute or clear it. The boxed id is shared as the same Long
     * value, which may be null.
     */
    public TKSubjectEntity(TKSubjectEntity subjectEntity){
        this.id=subjectEntity.getId();
        this.skuId=subjectEntity.getSkuId();
        this.name=subjectEntity.getName();
        this.destNum=subjectEntity.getDestNum();
        this.isSelect=subjectEntity.getIsSelect();
    }
    public TKSubjectEntity(Long id,long skuId,String name,int destNum,boolean isSelect){
        this.id=id;
        this.skuId=skuId;
        this.name=name;
        this.destNum=destNum;
        this.isSelect=isSelect;
    }

    /**
     * id stays null while skuId and destNum default to 0 and isSelect to false.
     */
    public TKSubjectEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDestNum() {
        return destNum;
    }

    public void setDestNum(int destNum) {
        this.destNum = destNum;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
