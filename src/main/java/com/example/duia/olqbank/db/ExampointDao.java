/*
 * Looks up exam points in the question database that Read_TikuDB.getDB opens; getDB reopens the
 * file whenever the current sku or its stored version changes. Most queries are scoped to the sku
 * and subject held by CourseConfig. Top-level points have parent_id 0, and second-level points
 * name their parent through parent_id. The collect and wrong-answer lookups first ask
 * UserTitleCollect_Dao or UserTitleWrong_Dao for point ids, then load those points. The query
 * methods catch DbException, print it and return what they had, which for several of them is null.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.config.CourseConfig;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ExampointDao {
	protected Context mContext;

	public ExampointDao(Context mContext) {
		super();
		this.mContext = mContext;
	}

    /**
     * Top-level points of the current sku and subject that have a positive count in at least one
     * of the three difficulty levels, ordered by serial ascending; null if the query throws.
     */
    public List<Exampoint> getExampointBySubjectAndDifficulty() {
        List<Exampoint> examList = null;
        try {
            examList = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("sku_id", "=", CourseConfig.getSku().getSkuCode()).and("subject_code", "=", CourseConfig.getSku().getSubjectCode()).and("parent_id", "=", 0).and(WhereBuilder.b("diffculty_level_2", ">", 0).or("diffculty_level_1", ">", 0).or("diffculty_level_3", ">", 0)).orderBy("serial", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return examList;
    }

    /**
     * Counts through getExampointByParentid, so it obeys the same sku, subject and difficulty
     * filter.
     */
    public int getSecondExampointNumByParentid(int parentId) {
        return getExampointByParentid(parentId).size();
    }

    public List<Exampoint> getExampointByParentid(int parentId) {
        List<Exampoint> exampoints = null;
        try {
            exampoints = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("sku_id", "=", CourseConfig.getSku().getSkuCode()).and("subject_code", "=", CourseConfig.getSku().getSubjectCode()).and("parent_id", "=", parentId).and(WhereBuilder.b("diffculty_level_2", ">", 0).or("diffculty_level_1", ">", 0).or("diffculty_level_3", ">", 0)).orderBy("serial", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return exampoints;
    }

    /**
     * Returns 0 both when no point has this id and when the point is top-level, since top-level
     * rows carry parent_id 0.
     */
    public int getParentIdBySonId(int sonId) {
        int parentId = 0;
        try {
            Exampoint exampoint = Read_TikuDB.getDB(CourseConfig.getContext()).findFirst(Selector.from(Exampoint.class).where("id", "=", sonId));
            if (exampoint != null){
                parentId = exampoint.getParent_id();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parentId;
    }

    /**
     * The ids come from the user's collected titles; this loads those points in serial order and
     * returns an empty list instead of null when there are no ids or the query fails.
     */
    public List<Exampoint> getFirstExampoint() {
        List<Exampoint> examList = null;
        try {
            List<Integer> idlist = new UserTitleCollect_Dao(mContext).getFirstExampointId();
            if (idlist != null && idlist.size() > 0) {
                examList = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("id", "in", idlist.toArray()).orderBy("serial", false));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(examList == null){
            return new ArrayList<>();
        }
        return examList;
    }

    /**
     * Runs one query per id group from UserTitleCollect_Dao, so examlist.get(i) holds the points
     * of group i, unsorted. A failure partway returns the groups already loaded, and no groups
     * gives null.
     */
    public List<ArrayList<Exampoint>> getSecondExampoint() {
        List<ArrayList<Exampoint>> examlist = new ArrayList<ArrayList<Exampoint>>();
        try {
            List<ArrayList<Integer>> arrayLists = new UserTitleCollect_Dao(mContext).getSecondExampointId();
            if (arrayLists != null && arrayLists.size() > 0) {
                for (int i = 0; i < arrayLists.size(); i++) {
                    ArrayList<Exampoint> list = new ArrayList<Exampoint>();
                    list = (ArrayList) Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("id", "in", arrayLists.get(i).toArray()));
                    examlist.add(list);
                }
            }else{
                examlist = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return examlist;
    }

    /**
     * Unlike getFirstExampoint, this orders by id and returns null rather than an empty list when
     * there are no wrong-answer ids.
     */
    public List<Exampoint> getFirstExampointByWrong() {
        List<Exampoint> examList = null;
        try {
            List<Integer> idlist = new UserTitleWrong_Dao(mContext).getFirstExampointId();
            if (null != idlist && idlist.size() > 0) {
                examList = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("id", "in", idlist.toArray()).orderBy("id"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return examList;
    }

    /**
     * Same grouping as getSecondExampoint, with the id groups taken from UserTitleWrong_Dao.
     */
    public List<ArrayList<Exampoint>> getSecondExampointByWrong() {
        List<ArrayList<Exampoint>> examlist = new ArrayList<ArrayList<Exampoint>>();
        try {
            List<ArrayList<Integer>> arrayLists = new UserTitleWrong_Dao(mContext).getSecondExampointId();
            if (arrayLists != null && arrayLists.size() > 0) {
                for (int i = 0; i < arrayLists.size(); i++) {
                    ArrayList<Exampoint> list = new ArrayList<Exampoint>();
                    list = (ArrayList) Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Exampoint.class).where("id", "in", arrayLists.get(i).toArray()));
                    examlist.add(list);
                }
            }else{
                examlist = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return examlist;
    }

    /**
     * Matches by id alone, with no sku or subject filter; null when absent or on error.
     */
    public Exampoint getExampoint(int exampointId) {
        Exampoint exampoint = null;
        try {
            exampoint = Read_TikuDB.getDB(CourseConfig.getContext()).findFirst(Selector.from(Exampoint.class).where("id", "=", exampointId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return exampoint;
    }
}
