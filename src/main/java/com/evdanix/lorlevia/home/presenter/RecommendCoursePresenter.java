/*
 * Shows the recommended courses for one exam: it asks the model for the stored list and then for
 * the server's, and answers both through its HomeCallback methods. A course that has a watch
 * history gets that text as its history label before the list reaches the view. Failures are
 * ignored when the cache has already shown a list.
 */
package com.evdanix.lorlevia.home.presenter;

import android.text.TextUtils;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.model.RecommendCourseModel;
import com.evdanix.videotransfer.VideoTransferHelper;

import java.util.List;

import contract.RecommendCourseContract;

public class RecommendCoursePresenter implements HomeCallback {

    private RecommendCourseContract.View view;
    private RecommendCourseContract.Model model;

    public RecommendCoursePresenter(RecommendCourseContract.View view) {
        this.view = view;
        this.model = new RecommendCourseModel();
    }

    public void loadRecommendCourses(SingleSkuEntity skuEntity) {
        view.showWait();
        // The cache runs first; it sets the model's flag that the server's failure callbacks then
        // carry.
        model.loadCoursesFromCache(skuEntity, this);
        model.loadCoursesFromServer(skuEntity, this);
    }

    @Override
    public void noDataCallBack(SingleSkuEntity skuEntity, int classType, boolean cacheHit) {
        // With a cached list on screen, an empty server answer leaves that list shown.
        if (!cacheHit) {
            view.onEmpty();
        }
    }

    @Override
    public void noNetCallBack(SingleSkuEntity skuEntity, int classType, boolean cacheHit) {
        if (!cacheHit) {
            view.onError();
        }
    }

    @Override
    public void successCallBack(SingleSkuEntity skuEntity, Object t, int classType, boolean fromCache) {
        // Can run twice per load, once for the cache and once for the server; the second list
        // replaces the first.
        view.hideWait();
        List<RecommendCourseEntity> courses = (List<RecommendCourseEntity>) t;
        for (RecommendCourseEntity courseEntity : courses) {
            // The course id is cast to int for the lookup; an empty answer leaves the course's
            // label untouched.
            String history = VideoTransferHelper.getInstance().getLastVideoInfobyCoureseId((int) courseEntity.getId());
            if (!TextUtils.isEmpty(history)) {
                courseEntity.setVideaHistory("学习到" + history);
            }
        }
        view.onRecommendCourses(courses);
    }

}
