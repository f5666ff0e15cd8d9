package com.evdanix.recruit.ui.result.view;

import com.evdanix.recruit.entity.AldeVikEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;

import java.util.List;

/** The job search result page: the two demand selectors' options and the jobs found (or none). */
public interface ISearchView {

    void showDemandSelector(List<SelectorDemandEntity> company, List<SelectorDemandEntity> announcer);

    void resetList(List<AldeVikEntity> jobs);

    void noData();
}
