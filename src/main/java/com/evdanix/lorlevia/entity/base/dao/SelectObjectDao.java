/*
 * Saves a list of selection objects and their child course SKUs on a background thread, splits
 * each SKU's image list out of its JSON field into separate rows, and reports back through the
 * caller's Handler. The message has what = 1 and is sent even when the list is null, in which case
 * its bundle is empty. Otherwise the bundle carries the objects under SELECTLIST and a map from
 * SKU dic code to its parsed image list under COLLEGENAMEAPPBAOBAN. Database failures are
 * swallowed at each step and do not stop the message.
 */
package com.evdanix.lorlevia.entity.base.dao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lanlevio.base.pojo.entity.business.classes.SelectObject;
import com.lanlevio.base.pojo.entity.business.other.AppSolleZo;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.http.SerializableMap;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectObjectDao {
	private static SelectObjectDao objectDao;
	
	public static SelectObjectDao newInstantce(){
		if(objectDao == null){
			objectDao = new SelectObjectDao();
		}
		return objectDao;
	}
	
	public void addList(final BaseModle<List<SelectObject>> modle,final Handler handler){
		final Message message = new Message();
		final Bundle bundle = new Bundle();
		message.what = 1;
		new Thread(){
			public void run() {
				List<SelectObject> list = modle.getResInfo();
				if(list!= null){
					try {
						DB.getDB().saveOrUpdateAll(list);
					} catch (DbException e) {
						
					}
					List<SelectObject> sobjects = new ArrayList<SelectObject>();
					CourseSKU courseSKU = null;
					Map<Integer,List<AppSolleZo>> collegeNameAppSollezo = new HashMap<Integer, List<AppSolleZo>>();
					for(int i=0;i<list.size();i++){
						SelectObject object = list.get(i);
						String collegeName = object.getDicShort();
						sobjects.add(object);
						ArrayList<CourseSKU> childs = object.getChilds();
						for(int j=0;j<childs.size();j++){
							courseSKU = childs.get(j);
							// Each child SKU takes its parent's short dic name as its college name
							// before saving, and the image rows below copy it from here.
							courseSKU.setCollegeName(collegeName);
							try{
								DB.getDB().saveOrUpdate(courseSKU);
							}catch(Exception ex){
							}
							List<AppSolleZo> appSolleZo = new ArrayList<AppSolleZo>();
							String sollezo = courseSKU.getAppSollezo();
							// Only SKUs whose field text contains imgList are parsed; the image
							// list is read from that key, and optional groupIdSp and topicIdSp
							// values are copied onto every image.
							if(sollezo != null && sollezo.contains("imgList")){
								JSONObject jsonObject = JSON.parseObject(sollezo);
								List<AppSolleZo> banList =  JSONArray.parseArray(jsonObject.getString("imgList"), AppSolleZo.class);
								if(banList != null){
									try {
										// Stored images for this SKU are removed first so the new
										// list replaces the old one.
										DB.getDB().delete(AppSolleZo.class, WhereBuilder.b("skuId", "=", courseSKU.getDicCode()));
									} catch (DbException e1) {
									}
									for(int k=0;k<banList.size();k++){
										AppSolleZo bao = banList.get(k);
										if(jsonObject.containsKey("groupIdSp")){
											Integer groupIdSp = (Integer) jsonObject.get("groupIdSp");
											bao.setGroupIdSp(groupIdSp);
										}
										if(jsonObject.containsKey("topicIdSp")){
											Integer topicIdSp = (Integer) jsonObject.get("topicIdSp");
											bao.setTopicIdSp(topicIdSp);
										}
										bao.setSkuId(courseSKU.getDicCode());
										bao.setCollegeName(courseSKU.getCollegeName());
										// Ids are the dic code times 10000 plus the image's
										// position: for dic code 12, the third image gets 120002.
										bao.setId(courseSKU.getDicCode()*10000+appSolleZo.size());
										appSolleZo.add(bao);
										try {
											DB.getDB().saveOrUpdate(bao);
										} catch (DbException e) {
										}
									}
									// SKUs without a parsable image list get no entry in the map.
									collegeNameAppSollezo.put(courseSKU.getDicCode(), appSolleZo);
								}
							}
						}
					}
					bundle.putParcelableArrayList("SELECTLIST", (ArrayList<? extends Parcelable>) sobjects);
					SerializableMap max = new SerializableMap();
					max.setMap(collegeNameAppSollezo);
					bundle.putSerializable("COLLEGENAMEAPPBAOBAN", max);
				}
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}.start();
	}
}
