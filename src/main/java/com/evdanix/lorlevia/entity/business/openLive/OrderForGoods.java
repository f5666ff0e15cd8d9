/*
 * Carries one order as a plain Serializable bean, holding order and payment fields, several int
 * ids, and a list of PodList line items. Unlike the xUtils entities in this package it has no
 * table or column annotations and no declared constructor. It is filled field by field through
 * setters and read back through getters without any conversion. toString flattens every field,
 * including the nested list, into one line.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类：物品 订单
 * OrderForGoods
 */

public class OrderForGoods implements Serializable {

    /**
     * type, payNum and payStatus are Strings rather than ints, so any comparison against them is
     * textual and needs equals.
     */
    private String type;
    /**
     * time, createTime, orderTime and payTime are four separate raw Strings, and none is derived
     * from another.
     */
    private String time;
    private String description;
    private String payNum;
    private String programName;
    /**
     * price and costPrice are ints while realpayPrice is a double, so a difference such as 100 -
     * 99.9 yields a double near 0.1 but not exactly 0.1.
     */
    private int price;
    private double realpayPrice;
    private int costPrice;
    private String payStatus;
    private String createTime;
    /**
     * teacherId, userId, categoryId, programId, payDiscountDetailId and parentId are int ids that
     * read 0 when never set.
     */
    private int teacherId;
    private int userId;
    /**
     * orderNum is an int, while payNum is a String, so the two cannot be compared directly.
     */
    private int orderNum;
    private String teacherName;
    private int categoryId;
    private int programId;
    private int payDiscountDetailId;
    private String orderTime;
    private int parentId;
    private String payTime;
    private String categoryName;
    /**
     * Elements are PodList, which implements Serializable, so serializing an order carries them
     * along when the list implementation is itself serializable. The field stays null until
     * setPodList is called.
     */
    private List<PodList> podList;
    private int id;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPayDiscountDetailId() {
        return payDiscountDetailId;
    }

    public String getPayNum() {
        return payNum;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Returns the very list this order holds, so edits made through it change this order too.
     */
    public List<PodList> getPodList() {
        return podList;
    }

    public int getPrice() {
        return price;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public double getRealpayPrice() {
        return realpayPrice;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPayDiscountDetailId(int payDiscountDetailId) {
        this.payDiscountDetailId = payDiscountDetailId;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so later edits the caller
     * makes to that list show up in this order.
     */
    public void setPodList(List<PodList> podList) {
        this.podList = podList;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setRealpayPrice(double realpayPrice) {
        this.realpayPrice = realpayPrice;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers printed bare. podList prints through the list's own
        // toString, which calls PodList.toString on each element for the standard lists. A default
        // order therefore shows "podList=null", price=0 and realpayPrice=0.0.
        return "OrderForGoods{" +
                "type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", description='" + description + '\'' +
                ", payNum='" + payNum + '\'' +
                ", programName='" + programName + '\'' +
                ", price=" + price +
                ", realpayPrice=" + realpayPrice +
                ", costPrice=" + costPrice +
                ", payStatus='" + payStatus + '\'' +
                ", createTime='" + createTime + '\'' +
                ", teacherId=" + teacherId +
                ", userId=" + userId +
                ", orderNum=" + orderNum +
                ", teacherName='" + teacherName + '\'' +
                ", categoryId=" + categoryId +
                ", programId=" + programId +
                ", payDiscountDetailId=" + payDiscountDetailId +
                ", orderTime='" + orderTime + '\'' +
                ", parentId=" + parentId +
                ", payTime='" + payTime + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", podList=" + podList +
                ", id=" + id +
                '}';
    }
}
