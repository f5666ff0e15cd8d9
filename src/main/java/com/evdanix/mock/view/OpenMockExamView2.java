/*
 * Declares the callbacks a single mock exam screen implements, so a caller can drive its loading
 * and share-loading states, push a total count, a home description, one exam with download records
 * keyed by Long id, an integer status and an entity list, or ask it to finish.
 */
package com.evdanix.mock.view;

import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.qbank.bean.home.HomeDescribeEntity;
import com.evdanix.textdown.TextDownBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface OpenMockExamView2 {

    void hideLoadingView();

    void setTotalCount(int totalCount);

    void showHomeDescribe(HomeDescribeEntity homeDescribeEntity);

    void showOpenMockExam(OpenMockExamBean openMockExamBean,Map<Long, TextDownBean> downmap);

    void showMockStatus(int status);

    void finishActivity();

    void hideShareLoading();

    void setLoadingLayoutState(int status);

    void showLivingRedDialog(ArrayList<String> names);

    void showShareLoading();

    void showSollezoList(List<SollezoEntity> baobanlist);
}
