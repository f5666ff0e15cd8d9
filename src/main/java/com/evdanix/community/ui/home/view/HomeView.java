/*
 * Declares the callbacks a home screen view implements, so a presenter can push sub-forum lists,
 * topic lists, class forum info, ads and banner data into it and toggle refresh, progress and
 * loading indicators; error reporting comes from ErrorView.
 */
package com.evdanix.community.ui.home.view;

import com.evdanix.community.entity.ADBean;
import com.evdanix.community.entity.ChildsbbsInfoBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.ErrorView;

import java.util.List;

public interface HomeView extends ErrorView{

    /**
     * The paged variants carry a page number along with the list, while the plain variants below
     * take only the list.
     */
    void showChildBbsPage(List<ChildsbbsInfoBean> childsbbsInfoBeans, int page);
    void showTopicsPage(List<HomePageTopicsBean> homePageTopicsBeans, int page);
    void showChildBbs(List<ChildsbbsInfoBean> childsbbsInfoBeans);
    void showTopics(List<HomePageTopicsBean> homePageTopicsBeans);
    void showClassBbs(ClassbbsInfoBean classbbsInfoBeans);
    void showClassBbsAt(ClassbbsInfoBean classbbsInfoBeans, int index);
    void showAd(ADBean adBean);
    void showBannerInfo(int bbsId,int type,int massageId,String pic);
    public void setRefreshing(boolean isRefreshing);
    void hideProgress();
    void showProgress();
    void hideLoading();
    void showToast(String s);
}
