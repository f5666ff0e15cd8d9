/*
 * Reads and writes questions. Homework questions are saved to and looked up in the homework
 * database by paper, id or id list. Questions for a second-level exam point are selected from
 * Read_TikuDB instead. That selection gets the point's question ids from OnlineTitleExampointDao
 * and the already answered ids from OnlineUserPaperAnswer_Dao, and it prefers unanswered
 * questions.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.Title_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineTitle_Dao extends Title_Dao{

	public OnlineTitle_Dao(Context context) {
		super(context);
	}

	public boolean saveHomeWorkTitle(List<Title> list) {
		boolean isSuccess = false;
		try {
			// Batch insert-or-replace; true only if no DbException was thrown.
			OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(list);
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	//根据paperid获取作业试题
	@Override
	public List<Title> getTitleListByPaperId(int paper_id) {
		List<Title> titles = null;
		try {
			// Questions of the paper ordered by id ascending; null if the query throws.
			titles = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("paper_id", "=", paper_id).orderBy("id", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titles;
	}
	//根据titleid获取试题
	public Title getTitleById(int title_id) {
		Title title=null;
		try {
			title = (Title) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(Title.class).where("id", "=", title_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return title;
	}

	@Override
	public List<Title> getTitleListByTitleId(List<Integer> titleids) {
		List<Title> titles = null;
		try {
			// Calls toArray on titleids, so the list must not be null.
			titles = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("id", "in", titleids.toArray()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titles;
	}

	//根据二级考点id获取试题
	@Override
	public List<Title> getTitleListByExampointId(int exampoint_id) {
		List<Title> titles=new ArrayList<Title>();
		// Asks for all five difficulty levels, 10 to 50, then keeps at most the first six; nine
		// matches give six, four give four, and a null result gives an empty list.
		List<Title> titleList = getTitleListByDiffculty(exampoint_id, new int[]{10,20,30,40,50});
			 //遍历 取前6个
			 for (int i = 0; titleList != null && i < titleList.size(); i++) {
				if(i<6){
					titles.add(titleList.get(i));
				}
			}	 
		return titles;
	}
	@Override
	public ParentTitle getTitlByParentId(int parentid) {
		ParentTitle parentitles = null;
		try {
			// Looks the parent title up by its id in the homework database; null when absent or on
			// error.
			parentitles = (ParentTitle) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(ParentTitle.class).where("id", "=", parentid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return parentitles;
	}

	//根据二级考点ID获取不同难度试题
		@Override
		public List<Title> getTitleListByDiffculty(int Secondexampoint,int[] diffculty) {
			// Only questions of these six type codes are considered.
			int[] type = new int[]{PaperTypeHelper.TITLE_TYPE_1,PaperTypeHelper.TITLE_TYPE_2,PaperTypeHelper.TITLE_TYPE_3,PaperTypeHelper.TITLE_TYPE_4,PaperTypeHelper.TITLE_TYPE_5,PaperTypeHelper.TITLE_TYPE_6 };
			List<UserPaperAnswer> useranwser = new OnlineUserPaperAnswer_Dao(mContext).getTitleIdBySecondExampoint(Secondexampoint);
			List<Integer> integers=new ArrayList<>();
			// The exclusion list starts with 0, so it holds at least one value even when the user
			// has answered nothing.
			integers.add(0);
			if(useranwser!=null){
				for (int i = 0; i < useranwser.size(); i++) {
					integers.add(useranwser.get(i).getTitle_id());
				}
			}
			List<Title> titleslist = null;
			try {
				//根据二级考点ID查询试题ID集合
				List<Integer> Titls=new OnlineTitleExampointDao(mContext).getTitleIdBysecondExampoint(Secondexampoint);
				//根据试题ID集合 试题难度集 6种类型 搜索试题列表，排除已作答的试题
				//从Read_Tiku库查询
				titleslist = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("id", "in", Titls.toArray()).and("diffculty_level", "in", diffculty).and("type_code","in",type).and("id","NOT IN",integers.toArray()));
				// If excluding answered questions leaves nothing, the query is repeated without
				// that filter; for example, when all five matching questions are answered, the
				// first query is empty and the second returns all five again.
				if(titleslist==null||titleslist.size()<=0){
					titleslist = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("id", "in", Titls.toArray()).and("diffculty_level", "in", diffculty).and("type_code","in",type));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			return titleslist;
		}
}
