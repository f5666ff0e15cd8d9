/*
 * Builds the lists of courseware download rows shown by the offline-cache screens, reading
 * TextDownBean rows through greenDAO. Each query method first gathers rows with DownState 1 for a
 * given DownType and filter. It then scans rows with DownState 0 and, for any whose file path has
 * no task in TextDownManager, sets DownState to 1, writes it back and includes it. The DAO and the
 * manager are fetched lazily into fields, so the methods can be called in any order. Two methods
 * also group rows into sections, marking the first row of each section with a header title and
 * order.
 */
package com.evdanix.duia_offline.ui.offlinecache.model;

import android.database.Cursor;

import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class OfflineCacheDataSourceImpl implements OfflineCacheDataSource {

    /**
     * Obtained lazily from the CoursewareDbSession singleton at the start of each method, then
     * reused by later calls on this instance.
     */
    TextDownBeanDao beanDao;
    /**
     * Used only to ask whether a file path still has a task; also fetched lazily.
     */
    private TextDownManager helper;

    /*
     * 依据类型获取已下载完成的数据，以及没有对应下载任务的下载中数据
     * */
    @Override
    public List<TextDownBean> getTextDownBeansByType(int tabtype) {
        List<TextDownBean> beans = new ArrayList<>();
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        //下载完成状态
        QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
        // The conditions are combined with AND: class type equals tabtype, DownState 1 and
        // DownType 1.
        queryBuilder.where(TextDownBeanDao.Properties.Classtype.eq(tabtype),TextDownBeanDao.Properties.DownState.eq(1),TextDownBeanDao.Properties.DownType.eq(1));
        if(queryBuilder.list()!=null && queryBuilder.list().size()>0){
            beans.addAll(queryBuilder.list());
        }
        //下载中状态
        if(helper==null)helper= TextDownManager.getInstance();
        QueryBuilder<TextDownBean> bitsBuild = beanDao.queryBuilder();
        bitsBuild.where(TextDownBeanDao.Properties.Classtype.eq(tabtype),TextDownBeanDao.Properties.DownState.eq(0),TextDownBeanDao.Properties.DownType.eq(1));
        if(bitsBuild.list()!=null && bitsBuild.list().size()>0){
            for(TextDownBean bean:bitsBuild.list()){
                //没有对应的下载任务时更新状态
                if(helper.getByFilepath(bean.getFilepath())==null){
                    // Reached only when getByFilepath found no task for this path. The row is
                    // rewritten with DownState 1 in the database, so on the next call the first
                    // query returns it instead. Rows that still have a task are left out of the
                    // result entirely.
                    bean.setDownState(1);
                    beanDao.update(bean);
                    beans.add(bean);
                }
            }
        }
        // Order is every DownState 1 row in query order, followed by the rows promoted in this
        // call.
        return beans;
    }

    /**
     * Collects DownType 6 rows the same way as getTextDownBeansByType, then orders them into
     * sections by group order. Example: A (timestamp 30, group 2), B (20, group 1) and C (10,
     * group 2) sort newest first to A, B, C. This gives group 2 holding [A, C] ahead of group 1
     * holding [B], and each group is then sorted by chapter order.
     */
    @Override
    public  List<TextDownBean>  getSortedTextDownBeans(){
        List<TextDownBean> beans = new ArrayList<>();
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        //下载完成状态
        QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
        queryBuilder.where(TextDownBeanDao.Properties.DownState.eq(1),TextDownBeanDao.Properties.DownType.eq(6));
        if(queryBuilder.list()!=null && queryBuilder.list().size()>0){
            beans.addAll(queryBuilder.list());
        }
        //下载中状态
        if(helper==null)helper= TextDownManager.getInstance();
        QueryBuilder<TextDownBean> bitsBuild = beanDao.queryBuilder();
        bitsBuild.where(TextDownBeanDao.Properties.DownState.eq(0),TextDownBeanDao.Properties.DownType.eq(6));
        if(CommonUtils2.isNotEmpty(bitsBuild.list())){
            for(TextDownBean bean:bitsBuild.list()){
                //没有对应的下载任务时更新状态
                if(helper.getByFilepath(bean.getFilepath())==null){
                    bean.setDownState(1);
                    beanDao.update(bean);
                    beans.add(bean);
                }
            }
        }
        // Newest first; this order decides which group comes first, because groups are created as
        // their first bean is met.
        Collections.sort(beans, new Comparator<TextDownBean>() {
            @Override
            public int compare(TextDownBean lhs, TextDownBean rhs) {
                return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
            }
        });
        // LinkedHashMap keeps groups in insertion order, which is the order of each group's newest
        // row.
        Map<Integer,List<TextDownBean>> map = new LinkedHashMap<>();
        for(TextDownBean bean:beans){
            boolean isHasPut = false;
            // Scans the existing groups for one with the same group order; keys are unique, so at
            // most one entry matches.
            Iterator<Map.Entry<Integer,List<TextDownBean>>> entries = map.entrySet().iterator();
            while(entries.hasNext()){
                Map.Entry<Integer,List<TextDownBean>> entry = entries.next();
                int chapterOrder = entry.getKey();
                List<TextDownBean> beansList = entry.getValue();
                if(bean.getGroupOrder()==chapterOrder){
                    beansList.add(bean);
                    isHasPut = true;
                    break;
                }
            }
            // No group with this order yet, so a new one is started holding this bean.
            if(!isHasPut){
                List<TextDownBean> beanList_1 = new ArrayList<>();
                beanList_1.add(bean);
                map.put(bean.getGroupOrder(),beanList_1);
            }
        }
        List<TextDownBean> beanList_2 = new ArrayList<>();
        Iterator<Map.Entry<Integer,List<TextDownBean>>> entries = map.entrySet().iterator();
        while(entries.hasNext()){
            Map.Entry<Integer,List<TextDownBean>> entry = entries.next();
            int chapterOrder = entry.getKey();
            List<TextDownBean> beansList = entry.getValue();
            if(CommonUtils2.isNotEmpty(beansList)){
                // Within a group, rows go in ascending chapter order, with ties broken newest
                // timestamp first. Example: (chapter 3, time 5), (1, 9), (1, 7) end as (1, 9), (1,
                // 7), (3, 5).
                Collections.sort(beansList, new Comparator<TextDownBean>() {
                    @Override
                    public int compare(TextDownBean lhs, TextDownBean rhs) {
                        int lhs1 = lhs.getChapterOrder();
                        int rhs1= rhs.getChapterOrder();
                        if(lhs1<rhs1){
                            return -1;
                        }else if(lhs1==rhs1){
                            return Long.compare(rhs.getTimestamp(),lhs.getTimestamp());
                        }else {
                            return 1;
                        }
                    }
                });
                // Only the first row of each group gets the header fields, which marks where a
                // section starts; headerOrder takes the group order, not the chapter order.
                beansList.get(0).setHeaderTitle(beansList.get(0).getTitle());
                beansList.get(0).setHeaderOrder(beansList.get(0).getGroupOrder());
                beanList_2.addAll(beansList);
            }
        }
        return beanList_2;
    }
    /*
     * 按班级id获取已下载完成的数据，以及没有对应下载任务的下载中数据
     * */
    @Override
    public List<TextDownBean> getTextDownBeansByClassId(String classId) {
        List<TextDownBean> beans = new ArrayList<>();
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        //下载完成状态
        QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
        // DownType 3 rows of this class; classId is compared with the stored value as a string.
        queryBuilder.where(TextDownBeanDao.Properties.DownState.eq(1),TextDownBeanDao.Properties.DownType.eq(3),TextDownBeanDao.Properties.ClassId.eq(classId));
        if(queryBuilder.list()!=null && queryBuilder.list().size()>0){
            beans.addAll(queryBuilder.list());
        }
        //下载中状态
        if(helper==null)helper= TextDownManager.getInstance();
        QueryBuilder<TextDownBean> bitsBuild = beanDao.queryBuilder();
        bitsBuild.where(TextDownBeanDao.Properties.DownState.eq(0),TextDownBeanDao.Properties.DownType.eq(3),TextDownBeanDao.Properties.ClassId.eq(classId));
        if(bitsBuild.list()!=null && bitsBuild.list().size()>0){
            for(TextDownBean bean:bitsBuild.list()){

                // Same promotion rule as the other queries: an in-progress row with no task is
                // saved as DownState 1 and returned.
                if(helper.getByFilepath(bean.getFilepath())==null){
                    bean.setDownState(1);
                    beanDao.update(bean);
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * Same two-pass collection as getTextDownBeansByType, but for DownType 2 with no further
     * filter; the result is not sorted, with finished rows first.
     */
    @Override
    public  List<TextDownBean> getPendingTextDownBeans() {
        List<TextDownBean> beans = new ArrayList<>();
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        //下载完成状态
        QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
        queryBuilder.where(TextDownBeanDao.Properties.DownState.eq(1),TextDownBeanDao.Properties.DownType.eq(2));
        if(queryBuilder.list()!=null && queryBuilder.list().size()>0){
            beans.addAll(queryBuilder.list());
        }
        if(helper==null)helper= TextDownManager.getInstance();
        QueryBuilder<TextDownBean> bitsBuild = beanDao.queryBuilder();
        bitsBuild.where(TextDownBeanDao.Properties.DownState.eq(0),TextDownBeanDao.Properties.DownType.eq(2));
        if(bitsBuild.list()!=null && bitsBuild.list().size()>0){
            for(TextDownBean bean:bitsBuild.list()){
                //没有对应的下载任务时更新状态
                if(helper.getByFilepath(bean.getFilepath())==null){
                    bean.setDownState(1);
                    beanDao.update(bean);
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

    /**
     * Changes srclist in place and returns that same reference; with a null srclist nothing is
     * added and null is returned.
     */
    @Override
    public  List<TextDownBean> appendBean(List<TextDownBean> srclist, TextDownBean bean) {
        if(srclist!=null){
            srclist.add(bean);
        }
        return srclist;
    }

    /*
   * 获取已缓存完的章节列表，再按章节获取已下载完成的数据
   * */
    @Override
    public List<TextDownBean> getCompletedChapterBeans(String classId) {
        List<TextDownBean> beans = new ArrayList<>();
        // Raw SQL finds the distinct chapter orders among this class's finished DownType 0 rows;
        // the class id is bound as a parameter rather than concatenated.
        Database database = CoursewareDbSession.getInstance().getSession().getDatabase();
        Cursor cursor = database.rawQuery("select DISTINCT CHAPTER_ORDER FROM TEXT_DOWN_BEAN where CLASS_ID = ?"
                +" and DOWN_STATE = 1 and DOWN_TYPE = 0",new String[]{classId});
        // Each chapter order is loaded in turn, so sections appear in the order the cursor returns
        // them.
        while (cursor.moveToNext()){
            String filed = "CHAPTER_ORDER";
            int columnIndex = cursor.getColumnIndex(filed);
            int chapterOrder = cursor.getInt(columnIndex);
            if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
            queryBuilder.where(TextDownBeanDao.Properties.ClassId.eq(classId),
                    TextDownBeanDao.Properties.ChapterOrder.eq(chapterOrder),
                    TextDownBeanDao.Properties.DownState.eq(1),
                    TextDownBeanDao.Properties.DownType.eq(0));
            if(queryBuilder.list()!=null && queryBuilder.list().size()>0){
                for(int i = 0;i<queryBuilder.list().size();i++){
                    TextDownBean bean = queryBuilder.list().get(i);
                    // The first row of each chapter becomes the section header, carrying that
                    // chapter order.
                    if(i==0){
                        bean.setHeaderTitle(bean.getTitle());
                        bean.setHeaderOrder(chapterOrder);
                    }
                    beans.add(bean);
                }
            }
        }
        cursor.close();

        // The DAO can still be null here when the cursor returned no chapters, so the lazy setup
        // is repeated.
        if(helper==null)helper= TextDownManager.getInstance();
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();

        //下载中状态
        QueryBuilder<TextDownBean> queryBuilder2 = beanDao.queryBuilder();
        queryBuilder2.where(TextDownBeanDao.Properties.ClassId.eq(classId),
                TextDownBeanDao.Properties.DownState.eq(0),
                TextDownBeanDao.Properties.DownType.eq(0));
        if(queryBuilder2.list()!=null && queryBuilder2.list().size()>0){
            for(int i = 0;i<queryBuilder2.list().size();i++){
                TextDownBean bean_ =  queryBuilder2.list().get(i);
                if(helper.getByFilepath(bean_.getFilepath())==null){
                    // An in-progress row with no task is saved as finished and then placed into
                    // the sectioned list.
                    bean_.setDownState(1);
                    beanDao.update(bean_);
                    boolean isAdd = false;
                    // Looks for the header row of the same chapter and inserts the bean right
                    // after it, making it the second row of that section. Example: [H1, a, H2, b]
                    // plus a chapter 2 bean becomes [H1, a, H2, x, b]. A bean that opens a new
                    // section gets a header itself, so later beans of that chapter find it.
                    for(int j = 0;j<beans.size();j++){
                        TextDownBean newBean =  beans.get(j);
                        //插入到同章节的首条数据之后
                        if(CommonUtils2.isNotBlank(newBean.getHeaderTitle()) && bean_.getChapterOrder()==newBean.getHeaderOrder()){
                            isAdd = true;
                            beans.add(j+1,bean_);
                            break;
                        }
                        // On the last index with no match, the bean opens a new section at the
                        // end and the loop stops.
                        if(j==beans.size()-1 && !isAdd){
                            bean_.setHeaderTitle(bean_.getTitle());
                            bean_.setHeaderOrder(bean_.getChapterOrder());
                            beans.add(bean_);
                            isAdd = true;
                            break;
                        }
                    }
                    // When beans is empty the inner loop does not run, so the bean starts the
                    // first section here.
                    if(beans.size()==0 || !isAdd){
                        bean_.setHeaderTitle(bean_.getTitle());
                        bean_.setHeaderOrder(bean_.getChapterOrder());
                        beans.add(bean_);
                    }
                }
            }
        }
        // Promoted rows are not re-sorted: new sections stay at the end in query order.
        return beans;

    }

}
