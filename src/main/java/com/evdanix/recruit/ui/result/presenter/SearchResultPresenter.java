/*
 * Prepares data for the job search result screen: builds the two demand-selector lists from
 * locally held code tables and turns search responses into view calls. getDemandList reads two
 * tables from MapJsonHelper, copies each bean's code and content into a SelectorDemandEntity, and
 * puts an entry with id -1 at the front of each list, matching the -1 that means "no filter" in
 * the search query. getListByNet passes the filters to SearchResultModel; a non-empty data list
 * goes to resetList, while an empty result, an error and an exception all end in noData.
 */
package com.evdanix.recruit.ui.result.presenter;

import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.result.model.SearchResultModel;
import com.evdanix.recruit.ui.result.view.ISearchView;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter {
    ISearchView iSearchView;
    SearchResultModel model;

    public SearchResultPresenter(ISearchView iSearchView) {
        this.iSearchView = iSearchView;
        model = new SearchResultModel();
    }

    public void getDemandList (){
        List<MapJsonEntity.Bean> companyList = MapJsonHelper.getInstance().getDateList(12035);
        List<MapJsonEntity.Bean> announcerList = MapJsonHelper.getInstance().getDateList(12034);
        List<SelectorDemandEntity> listCompany = new ArrayList<>();
        List<SelectorDemandEntity> listAnnouncer = new ArrayList<>();
        // Entries are copied only if both tables are non-empty; if either is null or empty,
        // neither list gets entries and the selector offers only the "全部" options.
        if (companyList != null && announcerList != null && !companyList.isEmpty() && !announcerList.isEmpty()) {
            for (MapJsonEntity.Bean bean : companyList){
                SelectorDemandEntity entity = new SelectorDemandEntity();
                entity.setId(bean.getCode());
                entity.setContent(bean.getContent());
                listCompany.add(entity);
            }
            for (MapJsonEntity.Bean bean : announcerList){
                SelectorDemandEntity entity = new SelectorDemandEntity();
                entity.setId(bean.getCode());
                entity.setContent(bean.getContent());
                listAnnouncer.add(entity);
            }
        }
        // Inserted at index 0 after filling so it always comes first; its id -1 is what the
        // activity stores as coms or sal to mean the filter is off.
        listCompany.add(0, new SelectorDemandEntity(-1, "全部", true));
        listAnnouncer.add(0, new SelectorDemandEntity(-1, "全部", true));
        iSearchView.showDemandSelector(listCompany, listAnnouncer);
    }

    public void getListByNet(long cityId, long subCategoryId, long sourceId, int coms,
                             int sal, int page, String search_key){
        model.getListByNet(cityId, subCategoryId, sourceId, coms, sal, page, search_key, new MVPModelCallbacks<RecruitListEntity>() {
            @Override
            public void onSuccess(RecruitListEntity entity) {
                if (entity != null && CommonUtils2.isNotEmpty(entity.getData())) {
                    iSearchView.resetList(entity.getData());
                }else {
                    iSearchView.noData();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are shown as "no data", so the view cannot tell a failed request from an
                // empty result.
                iSearchView.noData();
            }

            @Override
            public void onException(BaseModel code) {
                iSearchView.noData();
            }
        });
    }
}
