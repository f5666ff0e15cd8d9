/*
 * Holds one grouping for the xUtils database: a list of BusinessType rows and one sysDictClassIfy
 * value, both declared as related rows. Both are plain references set by the constructor or
 * setters with no copying or checks.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

@Table(name = "BusinessBean")
public class BusinessBean extends BaseEntityNoAuto implements Serializable {
    @Finder(targetColumn = "parentId", valueColumn = "id")
    @Column(column = "BusinessType")
    private ArrayList<BusinessType> list;
    @Finder(targetColumn = "parentId", valueColumn = "id")
    @Column(column = "sysDictClassIfy")
    private sysDictClassIfy sysDict;

    public BusinessBean() {
    }

    public BusinessBean(ArrayList<BusinessType> list, sysDictClassIfy sysDict) {
        this.list = list;
        this.sysDict = sysDict;
    }

    public ArrayList<BusinessType> getList() {
        return list;
    }

    public sysDictClassIfy getSysDict() {
        return sysDict;
    }

    public void setList(ArrayList<BusinessType> list) {
        this.list = list;
    }

    public void setSysDict(sysDictClassIfy sysDict) {
        this.sysDict = sysDict;
    }

    @Override
    public String toString() {
        // Relies on ArrayList.toString for the list, and unset fields print as null, so a bean
        // from the no-argument constructor gives "BusinessBean{list=null, sysDict=null}".
        return "BusinessBean{" +
                "list=" + list +
                ", sysDict=" + sysDict +
                '}';
    }
}
