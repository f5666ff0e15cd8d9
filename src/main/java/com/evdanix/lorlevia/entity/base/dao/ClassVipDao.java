/*
 * Turns a server list of purchased SKU codes into stored preference text and a shared in-memory
 * map that other modules read.
 */
package com.evdanix.lorlevia.entity.base.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.course_play.config.CoursePlayConfig;
import com.evdanix.down.utils.DownVodRegistry;
import com.evdanix.lorlevia.fm.config.PrefKeys;
import com.evdanix.lorlevia.fm.app.LorleVia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassVipDao {
	private static ClassVipDao classVipDao;

	public static ClassVipDao newInstance() {
		if (classVipDao == null) {
			classVipDao = new ClassVipDao();
		}
		return classVipDao;
	}

	
	
	/**
	 * 用户购买了哪些商品
	 */
	public List<String> getVipArray(Context context,BaseModle<List<String>> baseModle) {
		List<String> list=null;
		List<String> result=baseModle.getResInfo();
		if(result!=null){
			String resultText=result.toString();
			SharedPreferences sp = context.getSharedPreferences("SINGLEMAC", Context.MODE_PRIVATE);
			sp.edit().putString(PrefKeys.KEY_VIP_LIST,resultText).commit();
			if(LorleVia.skuStatusMap==null){
				LorleVia.skuStatusMap=new HashMap<Integer, Integer>();
			}
			else{
				LorleVia.skuStatusMap.clear();
			}
			list=new ArrayList<String>();
			for (int i = 0; i < result.size(); i++) {
				list.add(result.get(i));
				LorleVia.skuStatusMap.put(Integer.valueOf(result.get(i)), Integer.valueOf(result.get(i)));
			}
			CoursePlayConfig.vipMap=LorleVia.skuStatusMap;
			DownVodRegistry.vipMap=LorleVia.skuStatusMap;
		}
		return list;
	}
}
