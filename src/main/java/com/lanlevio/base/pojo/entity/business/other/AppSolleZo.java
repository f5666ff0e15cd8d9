/*
 * Maps a banner row of the xUtils "AppSolleZo" table: the exam it belongs to, its college name and
 * two optional ids, with a getter and setter for each. It is Serializable, so it can be handed on
 * whole.
 */
package com.lanlevio.base.pojo.entity.business.other;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A banner of an exam (SKU) in the old app, parsed from the exam's "imgList" and stored by SKU. */
@Table(name = "AppSolleZo")
public class AppSolleZo extends BaseEntityNoAuto implements Serializable {
    @Column(column = "skuId")
    private int skuId;
    @Column(column = "collegeName")
    private String collegeName;
    /**
     * Boxed Integer, unlike skuId, so a row can hold no group at all (null); callers that unbox it
     * must handle null.
     */
    @Column(column = "groupIdSp")
    private Integer groupIdSp;
    @Column(column = "topicIdSp")
    private Integer topicIdSp;

    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public String getCollegeName() { return collegeName; }
    public void setCollegeName(String collegeName) { this.collegeName = collegeName; }
    public Integer getGroupIdSp() { return groupIdSp; }
    public void setGroupIdSp(Integer groupIdSp) { this.groupIdSp = groupIdSp; }
    public Integer getTopicIdSp() { return topicIdSp; }
    public void setTopicIdSp(Integer topicIdSp) { this.topicIdSp = topicIdSp; }
}
