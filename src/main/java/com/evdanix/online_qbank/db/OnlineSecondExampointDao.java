/*
 * Tracks diamonds earned per second-level exam point in USer_DB, with every read and write scoped
 * to the current SKU code except the full-diamond id list, which is scoped to the subject code.
 * Rows are keyed by exampoint_id and grouped under exampoint_parentid, so parent totals and
 * full-diamond counts are derived from the children. Child exam points themselves are read from
 * Read_TikuDB.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.SecondExampoint;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.SecondExampointDao;
import com.example.duia.olqbank.db.USer_DB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineSecondExampointDao extends SecondExampointDao{

	public OnlineSecondExampointDao(Context context) {
		super(context);
	}
	//根据二级考点id获取该考点的钻石数
	@Override
	public int getSecondExampointDiamondNumById(int exampoint_id){
		// Stays 0 when the point has no row for this SKU or the query throws.
		int diamond_num = 0;
		try {
			SecondExampoint se = USer_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(SecondExampoint.class).where("exampoint_id","=",exampoint_id).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()));
			if(se!=null){
				diamond_num = se.getDiamond_number();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return diamond_num;
	}
	
	//根据二级考点父类id 计算一级考点钻石数
	@Override
	public int getDiamondGrossByParentid(int exampoint_parentid) {
		int diamondsum=0;
		Cursor cursor = null;
		try {
			// Sums the children's diamonds for this parent and SKU; children holding 3, 2 and 1
			// give 6. With no matching rows, sum yields NULL, which getInt reads as 0.
			cursor=USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT sum(diamond_number) FROM second_exampoint WHERE exampoint_parentid = " + exampoint_parentid+" and sku_id = "+CourseConfig.getSkuInfo().getSkuCode());
			if (cursor.moveToFirst()) {
				diamondsum = cursor.getInt(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
			{
				cursor.close();
			}
		}
		return diamondsum;
	}

	//保存二级考点钻石数
	@Override
	public void saveDiamondNum(SecondExampoint se) {
		try {
			// A lookup by exampoint_id and SKU decides between insert and update, so each point
			// keeps one row per SKU.
			SecondExampoint isNull = USer_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(SecondExampoint.class).where("exampoint_id","=",se.getExampoint_id()).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()));
			if(isNull==null){
				USer_DB.getDB(CourseConfig.getContext()).save(se);
			}else{
				// The update writes only the diamond_number column of the matching row; other
				// fields of se are not written.
				USer_DB.getDB(CourseConfig.getContext()).update(se, WhereBuilder.b("exampoint_id", "=", se.getExampoint_id()).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()), "diamond_number");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	//根据二级考点父类id统计已拿满钻的考点数
	@Override
	public int getSecondExampointNumByParentid(int parent_id){
		List<SecondExampoint> secondlist=null;
		try {
			// Counts children holding exactly 3 diamonds; five children of which two hold 3 give
			// 2. A failed query counts as 0.
			secondlist = USer_DB.getDB(CourseConfig.getContext()).findAll(Selector.from(SecondExampoint.class).where("exampoint_parentid","=",parent_id).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()).and("diamond_number", "=", 3));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(secondlist==null){
			secondlist = new ArrayList<SecondExampoint>();
		}
		return secondlist.size();
	}
	
	//根据二级考点父类id 获取子类列表
	public List<Exampoint> getExampointByParentid_sanji(int exampoint_parentid) {
		List<Exampoint> ExampointList = null; 
		try {
			// Returns exam points of the current SKU and subject under the parent that have at
			// least one difficulty level above zero, ordered by id descending; null if the query
			// throws.
			ExampointList = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode())
					.and("subject_code", "=", CourseConfig.getSkuInfo().getSubjectCode())
					.and("parent_id", "=", exampoint_parentid)
					.and(WhereBuilder.b("diffculty_level_2", ">", 0).or("diffculty_level_1", ">", 0).or("diffculty_level_3", ">", 0))
					.orderBy("id", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return ExampointList;
	}
	
	@Override
	public void deleteDiamondBySecondExampointId(int exampoint_id) {
		try {
			// Removes the row only for the current SKU, leaving the same exam point's rows under
			// other SKUs in place.
			USer_DB.getDB(CourseConfig.getContext()).delete(SecondExampoint.class, WhereBuilder.b("exampoint_id", "=", exampoint_id).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	//获取满钻的二级考点id
	@Override
	public List<Integer> getSecondExampointIdByDiamond(){
		List<Integer> SecondEx=new ArrayList<Integer>();
		Cursor cursor = null;
		try {
		 // Unlike the other queries, this filters on the subject code rather than sku_id,
		 // collecting ids in the order the cursor returns them.
		 cursor=USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT exampoint_id FROM second_exampoint WHERE diamond_number = 3 AND subject_code = "+CourseConfig.getSkuInfo().getSubjectCode());
		 if(cursor!=null)
		 {
			 while(cursor.moveToNext())
			 {
				 int exampoint_id = cursor.getInt(0);
				 SecondEx.add(exampoint_id);
			 }
		 }
		} catch (DbException e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
			{
				cursor.close();
			}
		}
		return SecondEx;
		
	}
}
