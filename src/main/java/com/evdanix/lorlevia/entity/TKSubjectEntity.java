/*
 * Describes one question-bank chapter entry for a sku, with a daily target count and a selection
 * flag. Instances are built field by field, copied, or left empty, and equality is decided by
 * comparing their toString renderings.
 */
package com.evdanix.lorlevia.entity;

import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 类说明   题库章节实体表
 */
public class TKSubjectEntity {
    private Long id;//专业id
    private long skuId;//skuId
    private String name;//章节名
    private int destNum;//每日目标
    private boolean isSelect;

    public TKSubjectEntity(Long id, long skuId, String name, int destNum, boolean isSelect) {
        this.id = id;
        this.skuId = skuId;
        this.name = name;
        this.destNum = destNum;
        this.isSelect = isSelect;
    }

    /**
     * Copies all five fields as they are, including isSelect.
     */
    public TKSubjectEntity(TKSubjectEntity entity) {
        this.id = entity.getId();
        this.skuId = entity.getSkuId();
        this.name = entity.getName();
        this.destNum = entity.getDestNum();
        this.isSelect = entity.getIsSelect();
    }

    public TKSubjectEntity() {

    }

    @Override
    public String toString() {
        // Lists every field, and equals compares these strings, so adding a field here or changing
        // the format changes which objects count as equal.
        return "TKSubjectEntity{" +
                "id=" + id +
                ", skuId=" + skuId +
                ", name='" + name + '\'' +
                ", destNum=" + destNum +
                ", isSelect=" + isSelect +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof TKSubjectEntity) {
                // Two entities are equal when their renderings match. For example, id 3, skuId 12,
                // name 'Ch1', destNum 20 and unselected on both sides gives true, while a
                // difference only in isSelect gives false.
                return CommonUtils2.isSameString(((TKSubjectEntity) obj).toString(), TKSubjectEntity.this.toString());
            } else {
                return false;
            }
        }
    }
}
