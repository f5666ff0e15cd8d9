/*
 * Maps a recommendation row of the xUtils "RecommendTeacherClass" table to two int columns,
 * teacherId and skuId, each with a plain getter and setter.
 */
package com.lanlevio.base.pojo.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/** A teacher recommended for an exam (SKU); stored by the teacher's id. */
@Table(name = "RecommendTeacherClass")
public class RecommendTeacherClass extends BaseEntityNoAuto {
    @Column(column = "teacherId")
    private int teacherId;
    /**
     * Kept as a primitive int, so a row whose exam was never set holds 0.
     */
    @Column(column = "skuId")
    private int skuId;

    public int getTeacherId() { return teacherId; }
    public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
}
