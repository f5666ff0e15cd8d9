/*
 * Carries one payment record: its type, times, prices, status strings, the teacher, user and
 * course ids and names it concerns, and a list of PodListPay items. It is a plain Serializable
 * value holder with no database annotations. Values arrive either all at once through the long
 * constructor or one by one through setters. Nothing validates, converts or derives any value.
 * Because PodListPay is also Serializable, serializing a PayList carries its podList with it,
 * provided the list implementation is itself serializable.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;
import java.util.List;

public class PayList implements Serializable{

	private String type;//("):"VIP"
	public PayList() {
		super();
	}

	private String time;//("支付时间"):"时间格式"
	private String payNum;//("支付编号"):null
	/**
	 * The three prices are independent doubles, and nothing here ties realpayPrice to price or
	 * costPrice. Binary doubles hold values like 0.1 inexactly, so adding 0.1 and 0.2 gives
	 * 0.30000000000000004.
	 */
	private double price;//("原价"):1.0
	private double costPrice;//("成本价"):1.0
	private String programName;//("项目名称"):"VIP"
	private double realpayPrice;//("实际支付价钱"):1.0
	private String payStatus;//("支付状态"):"成功"
	private String createTime;//("创建时间"):"时间格式"
	private int teacherId;//("老师Id"):1
	private int userId;//("用户Id"):1
	private String qq;//("qq
	private String teacherName;//("老师名字"):"月亮"
	private int categoryId;//("课程id"):123
	private int programId;//("科目id"):123
	/**
	 * orderTime and payTime are plain strings, like time and createTime, and are never parsed
	 * here.
	 */
	private String orderTime;
	private int parentId;
	private String payTime;
	private String categoryName;
	/**
	 * This list is null after the no-argument constructor. getPodList returns the stored reference
	 * itself, so changes made through it alter this object.
	 */
	private List<PodListPay> podList;
	private String auditStatus;//("审核状态"):"审核状态"
	/**
	 * An unset id reads as 0.
	 */
	private int id;
	
	/**
	 * Fills the fields from its arguments in one call, with no checks. podList is kept by
	 * reference, not copied.
	 */
	public PayList(String type, String time, String payNum, double price,
			double costPrice, String programName, double realpayPrice,
			String payStatus, String createTime, int teacherId, int userId,
			String qq, String teacherName, int categoryId, int programId,
			String orderTime, int parentId, int parentId2, String payTime,
			String categoryName, List<PodListPay> podList, String auditStatus,
			int id) {
		super();
		this.type = type;
		this.time = time;
		this.payNum = payNum;
		this.price = price;
		this.costPrice = costPrice;
		this.programName = programName;
		this.realpayPrice = realpayPrice;
		this.payStatus = payStatus;
		this.createTime = createTime;
		this.teacherId = teacherId;
		this.userId = userId;
		this.qq = qq;
		this.teacherName = teacherName;
		this.categoryId = categoryId;
		this.programId = programId;
		this.orderTime = orderTime;
		this.parentId = parentId;
		this.payTime = payTime;
		this.categoryName = categoryName;
		this.podList = podList;
		this.auditStatus = auditStatus;
		this.id = id;
	}

	public String getAuditStatus() {
		return auditStatus;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public double getCostPrice() {
		return costPrice;
	}
	public String getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public int getParentId() {
		return parentId;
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

	public List<PodListPay> getPodList() {
		return podList;
	}

	public double getPrice() {
		return price;
	}

	public int getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	public String getQq() {
		return qq;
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

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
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

	public void setPodList(List<PodListPay> podList) {
		this.podList = podList;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProgramId(int programId) {
		this.programId = programId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setQq(String qq) {
		this.qq = qq;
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

	/**
	 * Doubles print in Java's default form, so a price of 1 shows as 1.0. For a standard list such
	 * as an ArrayList, podList prints in brackets, using each PodListPay toString.
	 */
	@Override
	public String toString() {
		return "PayList{" +
				"type='" + type + '\'' +
				", time='" + time + '\'' +
				", payNum='" + payNum + '\'' +
				", price=" + price +
				", costPrice=" + costPrice +
				", programName='" + programName + '\'' +
				", realpayPrice=" + realpayPrice +
				", payStatus='" + payStatus + '\'' +
				", createTime='" + createTime + '\'' +
				", teacherId=" + teacherId +
				", userId=" + userId +
				", qq='" + qq + '\'' +
				", teacherName='" + teacherName + '\'' +
				", categoryId=" + categoryId +
				", programId=" + programId +
				", orderTime='" + orderTime + '\'' +
				", parentId=" + parentId +
				", parentId=" + parentId +
				", payTime='" + payTime + '\'' +
				", categoryName='" + categoryName + '\'' +
				", podList=" + podList +
				", auditStatus='" + auditStatus + '\'' +
				", id=" + id +
				'}';
	}
}
