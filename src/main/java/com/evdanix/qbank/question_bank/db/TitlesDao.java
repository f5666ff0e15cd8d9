/*
 * Queries the Titles table one paper at a time, filtering by typeCode and by parentId to tell
 * top-level titles (parentId null or 0) from titles under a parent. Two methods return grouped
 * counts as DbModel rows instead of entities. FilterTitlesAll combines a caller-supplied list with
 * a count of the paper's type 9 and 10 titles, the same two codes that getTitlesAll leaves out.
 * Every method prints a DbException and returns its default, which is null except in
 * FilterTitlesAll.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class TitlesDao {

    /**
     * 通过试卷id按parentId分组统计题目数量
     */
    public List<DbModel> getTitlesByType(int paperId) {
        List<DbModel> dbModels = null;
        try {
            List<Titles> item = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId", "=", paperId));
            // Each DbModel holds one distinct parentId and its count(parentId). For example,
            // titles with parentId 4, 4 and 7 give rows (4, 2) and (7, 1). Because count skips
            // nulls, the null-parent group reports 0.
            dbModels = DB.getDB(AppEnv.getContext()).findDbModelAll(Selector.from(Titles.class).where("paperId", "=", paperId)
                    .groupBy("parentId").select("parentId", "count(parentId)"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbModels;
    }

    /**
     * 获取父id为null的题，按题型分组计数
     */
    public List<DbModel> getTitlesparentIdISNULL(int paperId) {
        List<DbModel> titles = null;
        try {
            // Passing null with "=" matches titles whose parentId is null. Each returned DbModel
            // carries one typeCode and the number of such titles that have it.
            titles = DB
                    .getDB(AppEnv.getContext())
                    .findDbModelAll(
                            Selector.from(Titles.class)
                                    .where("paperId", "=", paperId)
                                    .and("parentId", "=", null)
                                    .groupBy("typeCode")
                                    .select("typeCode", "count(typeCode)"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    /**
     * 筛选父id为null且为指定题型的题
     */
    public List<Titles> getTitlestypeCodedISNULL(int paperId, int typeCode) {
        List<Titles> titles = null;
        try {
            // Uses the same null-parent filter as above, but returns the Titles themselves for a
            // single typeCode.
            titles = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(Titles.class)
                                    .where("paperId", "=", paperId)
                                    .and("parentId", "=", null)
                                    .and("typeCode", "=", typeCode));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    /**
     * 获取试卷中除题型9和10以外的题
     */
    public List<Titles> getTitlesAll(int paperId) {
        List<Titles> dbModels = null;
        try {
            // The two != conditions are ANDed, so a title is dropped when its typeCode is either 9
            // or 10.
            dbModels = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId", "=", paperId)
                    .and("typeCode","!=",9).and("typeCode","!=",10));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbModels;
    }

    /**
     * 通过试卷id和题型等到所有的题
     */
    public List<Titles> getTitlesByPaperIdAndType(int paperId,int typeCode){
        List<Titles> titles = null;
        try {
            titles = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId","=",paperId).
                            and("typeCode","=",typeCode)
            );
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    //通过parentId获取对应的childs
    public List<Titles> getTitlesByParentId(int paperId, int parentId) {
        List<Titles> titles = null;
        try {
            // Returns the child titles of one parent, restricted to the same paper.
            titles = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId","=",paperId).and("parentId","=",parentId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    //通过试卷id和typeCode进行过滤，只取父id为0或null的题
    public List<Titles> getTitlesByPaperIdAndTypeAndNoParent(int paperId,int typeCode){
        List<Titles> titles = null;
        try {
            // The WhereBuilder group is ANDed as one unit: paperId AND typeCode AND (parentId = 0
            // OR parentId null). This catches top-level titles that store either value.
            titles = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId","=",paperId).
                    and("typeCode","=",typeCode)
                    .and(WhereBuilder.b("parentId","=",0).or("parentId","=",null)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    //返回titlesList数量减去该试卷中题型为9或10的题数
    public int FilterTitlesAll(int paperId, List<Titles> titlesList) {
        // Starts as an empty list, so if the query throws, nothing is subtracted and the full
        // titlesList size is returned.
        List<Titles> items = new ArrayList<Titles>();
        try {
            items = DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class).where("paperId", "=", paperId)
                    .and(WhereBuilder.b("typeCode", "=", 9).or("typeCode", "=", 10)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Example: titlesList has 20 entries and the paper holds 3 titles of type 9 or 10, which
        // gives 17. titlesList is only measured here, not filtered.
        return titlesList.size() - items.size();
    }

    //通过titleId获取Titles
    public Titles getTitlesByTitleId(int titleId) {
        Titles titles = null;
        try {
            titles = DB.getDB(AppEnv.getContext()).findFirst(Selector.from(Titles.class).where("id", "=", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    //通过父id获取父题
    public Titles getTitlByParentId(int id){
        Titles titles = null;
        try {
            // The argument is matched against id, so pass a child's parentId to get its parent
            // title.
            titles = DB.getDB(AppEnv.getContext()).findFirst(Selector.from(Titles.class).where("id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }
}
