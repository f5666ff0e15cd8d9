/*
 * Syncs homework subjects and their course lists from a server response into the homework user
 * database, and reads the subjects back for the current SKU. On a non-empty list, the stored
 * subjects and courses are cleared first. Each subject is then saved and its courses are checked
 * against stored courses by id. A stored course whose update_time differs from the incoming one
 * gets its paper's need_getpaper set to 1, saved through OnlinePaper_Dao.
 */
package com.evdanix.online_qbank.db;

import com.evdanix.online_qbank.bean.OnlineCurse;
import com.evdanix.online_qbank.bean.OnlineGetHomeWorkBean;
import com.evdanix.online_qbank.bean.OnlineHomeWorkSubject;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Paper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

//作业科目表数据库操作类
public class OnlineHomeWorkSubjectDao {
	


	/**
	 * Returns true on success and also when the list is null; the first DbException stops the loop
	 * and returns false, leaving whatever was already written in place.
	 */
	public boolean saveHomeWorkSubject(List<OnlineGetHomeWorkBean.HomeWorkSubjectResInfo> subjectList){
		boolean isSuccess = true;
		OnlinePaper_Dao paper_Dao=new OnlinePaper_Dao(CourseConfig.getContext());
		OnlineCurseDao curse_Dao=new OnlineCurseDao();
		try {
			// Clearing happens only for a non-empty list, so an empty list leaves the stored
			// subjects and courses untouched.
			if(subjectList!=null&&subjectList.size()>0){
				//先删后增
				OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteAll(OnlineHomeWorkSubject.class);
				curse_Dao.delCurse();
			}
			if(subjectList==null){
				return isSuccess;
			}
			for(OnlineGetHomeWorkBean.HomeWorkSubjectResInfo subject_list:subjectList){
				OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(subject_list.getHomework_subject());
					for (OnlineCurse course : subject_list.getCourse_list()) {
						OnlineCurse curse = curse_Dao.getCurseById(course.getId());
						if(curse!=null){
							// For example, a stored time "A" against an incoming "B" flags the
							// paper, while equal strings leave it alone.
							if (!course.getUpdate_time().equals(curse.getUpdate_time())) {
								Paper paper = paper_Dao.findBy_id(course.getPaper_id());
								if(paper!=null){
										paper.setNeed_getpaper(1);
										paper_Dao.saveHomeWorkPaper(paper);
									}
							}	
					}
					
				}
				// The courses are written after the comparison loop, so the comparison reads the
				// previously stored rows rather than this subject's incoming ones.
				curse_Dao.saveCurse(subject_list.getCourse_list());
				}
		} catch (DbException e) {
			isSuccess = false;
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 根据当前sku获取作业科目
	 * @return
     */
	public List<OnlineHomeWorkSubject> get_OnlineHomeWorkSubjectList() {
		List<OnlineHomeWorkSubject> subjectlist = null;
		try {
			// orderBy with false sorts subject_order ascending; the result stays null if the query
			// throws.
			subjectlist = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
					Selector.from(OnlineHomeWorkSubject.class)
							.where("sku_id", "=",
									CourseConfig.getSkuInfo().getSkuCode())
							.orderBy("subject_order", false));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return subjectlist;
	}

}
