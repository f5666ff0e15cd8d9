package com.lanlevio.base.pojo.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** An exam (SKU) of the old app's exam list, stored by its dictionary code; its college, web teacher and banners. */
@Table(name = "CourseSKU")
public class CourseSKU extends BaseEntityNoAuto implements Serializable {
    @Column(column = "dicCode")
    private int dicCode;
    @Column(column = "dicName")
    private String dicName;
    @Column(column = "collegeName")
    private String collegeName;
    @Column(column = "appSollezo")
    private String appSollezo;
    @Column(column = "webTeacher")
    private String webTeacher;

    public int getDicCode() { return dicCode; }
    public void setDicCode(int dicCode) { this.dicCode = dicCode; }
    public String getDicName() { return dicName; }
    public void setDicName(String dicName) { this.dicName = dicName; }
    public String getCollegeName() { return collegeName; }
    public void setCollegeName(String collegeName) { this.collegeName = collegeName; }
    public String getAppSollezo() { return appSollezo; }
    public void setAppSollezo(String appSollezo) { this.appSollezo = appSollezo; }
    public String getWebTeacher() { return webTeacher; }
    public void setWebTeacher(String webTeacher) { this.webTeacher = webTeacher; }
    /** The app functions shown for the sku, handed to the live room as "funcstring". */
    @Column(column = "appFunctionSp")
    private String appFunctionSp;

    public String getAppFunctionSp() { return appFunctionSp; }
    /** The sku's forum group (the older user centre opens the user's posts, replies and collects in it). */
    @Column(column = "duibaGroupId")
    private Integer duibaGroupId;

    public Integer getDuibaGroupId() { return duibaGroupId; }
}
