/*
 * Turns a server list of VIP SKU ids into a shared map on the app class and hands the same map to
 * the course-play and download configs. A null list swaps in a new empty map without updating
 * those configs, so they keep the old one.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.course_play.config.CoursePlayConfig;
import com.evdanix.down.util.AppInfoUtils;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class VideoVipDao {
	private static VideoVipDao dao;
	
	public static VideoVipDao newInstance(){
		if(dao == null){
			dao = new VideoVipDao();
		}
		return dao;
	}
	
	public boolean add(BaseModle<List<String>> modle){
		boolean flag = false;
		List<String> list = modle.getResInfo();
		if(list == null){
			LorleVia.skuIdToCount = new HashMap<Integer, Integer>();
			flag = false;
		}else{
			if(LorleVia.skuIdToCount==null)
		     LorleVia.skuIdToCount=new HashMap<Integer, Integer>();
		    else
		      LorleVia.skuIdToCount.clear();
			for(int i=0;i<list.size();i++){
				// Each id maps to itself, so "42" gives key 42 and value 42; a non-numeric string
				// throws.
				LorleVia.skuIdToCount.put(Integer.valueOf(list.get(i)), Integer.valueOf(list.get(i)));
				LogUtils.e(""+LorleVia.skuIdToCount.get(Integer.valueOf(list.get(i))));
			}
			CoursePlayConfig.vipSkuIds = LorleVia.skuIdToCount;
			AppInfoUtils.vipSkuIds=LorleVia.skuIdToCount;
			flag = true;
		}
		return flag;
	}
}
