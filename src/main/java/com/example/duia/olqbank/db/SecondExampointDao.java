/*
 * Keeps a per-sku diamond count for each second-level exam point in the second_exampoint table of
 * the store that USer_DB.getDB returns. saveDiamondNum inserts or updates a count, and
 * deleteDiamondBySecondExampointId removes one. The getters read one count, a parent's sum, or how
 * many children hold exactly 3. Rows are matched on exampoint_id together with the current sku
 * from CourseConfig, except in getSecondExampointIdByDiamond, which matches subject_code.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.SecondExampoint;
import com.example.duia.olqbank.config.CourseConfig;
import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SecondExampointDao {
	protected Context mContext;

	public SecondExampointDao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * 0 when the point has no row for the current sku.
	 */
	public int getSecondExampointDiamondNumById(int exampoint_id){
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

	public int getDiamondGrossByParentid(int exampoint_parentid) {
		int diamondsum=0;
		Cursor cursor = null;
		try {
			// An aggregate without GROUP BY yields one row even when nothing matches, so
			// moveToFirst succeeds and the sum is read from column 0.
			cursor=USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT sum(diamond_number) FROM second_exampoint WHERE exampoint_parentid = ? and sku_id = ?", java.util.Arrays.<Object>asList(exampoint_parentid, CourseConfig.getSkuInfo().getSkuCode())));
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

	public void saveDiamondNum(SecondExampoint se) {
		try {
			// Checks for an existing row of this point in the current sku before writing, so
			// repeated saves keep one row per point and sku.
			SecondExampoint isNull = USer_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(SecondExampoint.class).where("exampoint_id","=",se.getExampoint_id()).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()));
			if(isNull==null){
				USer_DB.getDB(CourseConfig.getContext()).save(se);
			}else{
				// The update writes only diamond_number; an insert stores se with its own field
				// values, including whatever sku_id it carries.
				USer_DB.getDB(CourseConfig.getContext()).update(se, WhereBuilder.b("exampoint_id", "=", se.getExampoint_id()).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()), "diamond_number");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public int getSecondExampointNumByParentid(int parent_id){
		List<SecondExampoint> secondlist=null;
		try {
			// Counts the parent's children at exactly 3 diamonds; a failed query counts as 0.
			secondlist = USer_DB.getDB(CourseConfig.getContext()).findAll(Selector.from(SecondExampoint.class).where("exampoint_parentid","=",parent_id).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()).and("diamond_number", "=", 3));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(secondlist==null){
			secondlist = new ArrayList<SecondExampoint>();
		}
		return secondlist.size();
	}

	public void deleteDiamondBySecondExampointId(int exampoint_id) {
		try {
			USer_DB.getDB(CourseConfig.getContext()).delete(SecondExampoint.class, WhereBuilder.b("exampoint_id", "=", exampoint_id).and("sku_id", "=", CourseConfig.getSkuInfo().getSkuCode()));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<Integer> getSecondExampointIdByDiamond(){
		List<Integer> SecondEx=new ArrayList<Integer>();
		Cursor cursor = null;
		try {
		 // This query filters by the current subject code, not by sku_id, so rows of any sku with
		 // that subject code are included.
		 cursor=USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT exampoint_id FROM second_exampoint WHERE diamond_number = 3 AND subject_code = ?", java.util.Arrays.<Object>asList(CourseConfig.getSkuInfo().getSubjectCode())));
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
