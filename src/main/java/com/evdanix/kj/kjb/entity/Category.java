/*
 * Maps one knowledge point to a row of the xUtils Category table, holding its id, name, type and
 * group id. Being Serializable, an instance can be put into an Intent or Bundle as it is.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/*创建数据表的实体类*/
@Table(name="Category")
public class Category implements Serializable{
    @NoAutoIncrement
    @Column(column="id")
	private int id;//知识点id
    @Column(column="category")
	private String category;//知识点名称
    @Column(column="type")
	private int type;
    @Column(column="groupId")
	private int groupId;
	public Category(){}
	public Category(int id,String category,int type,int groupId){
		this.id = id;
		this.category = category;
		this.type = type;
		this.groupId = groupId;
	}
	public String getCategory() {
		return category;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "Category{" +
				"id=" + id +
				", category='" + category + '\'' +
				", type=" + type +
				", groupId=" + groupId +
				'}';
	}
}
