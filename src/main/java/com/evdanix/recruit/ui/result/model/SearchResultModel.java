/*
 * Builds the query parameters for a job search and runs one list request at a time, handing the
 * result to the caller's callbacks. changeSrcDate turns the filter arguments into a string map,
 * dropping any filter passed as -1. getListByNet disposes any request still held in listD before
 * starting a new one, and onSubscribe stores the new Disposable so the next call can cancel it, so
 * an older page or filter cannot deliver after a newer request.
 */
package com.evdanix.recruit.ui.result.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SearchResultModel {
    /**
     * Subscription of the most recently started list request; null before the first request and
     * right after disposal.
     */
    private Disposable listD;

    /**
     * 搜索条件处理
     * @param cityId 地址id
     * @param subCategoryId 二级分类id
     * @param sourceId 渠道
     * @param coms 企业规模
     * @param sal 待遇
     * @param page 页码
     * @param keyword 关键字
     */
    private Map<String, String> changeSrcDate(long cityId, long subCategoryId,long sourceId, int coms, int sal, int page, String keyword) {
        Map<String, String> map = new HashMap<>();
        // Page size is fixed at 20, and idx is the page number exactly as the caller gives it.
        map.put("len", "20" );
        map.put("idx", page + "");
        //-1 表示该条件不参与筛选
        if (cityId == -1){
            // Source is sent only when a subcategory is also set, whatever the city; for example
            // cityId -1, subCategoryId 5, sourceId 3 gives sc=5 and s=3.
            if (subCategoryId != -1){
                if (sourceId == -1){
                    map.put("sc", subCategoryId + "");
                }else {
                    map.put("sc", subCategoryId + "");
                    map.put("s", sourceId + "");
                }
            }
        }else {
            // With a city but no subcategory only cid is sent, so a source is dropped; cityId 8,
            // subCategoryId -1, sourceId 3 gives just cid=8.
            if (subCategoryId == -1){
                map.put("cid",cityId+"");
            }else {
                if (sourceId == -1){
                    map.put("cid", cityId + "");
                    map.put("sc", subCategoryId + "");
                }else {
                    map.put("cid", cityId + "");
                    map.put("sc", subCategoryId + "");
                    map.put("s", sourceId + "");
                }
            }
        }
        if (coms != -1){
            map.put("coms", coms + "");
        }
        if (sal != -1){
            map.put("sal", sal + "");
        }
        // Blank keywords add no sv entry, so the search is then filters only.
        if (CommonUtils2.isNotBlank(keyword)){
            map.put("sv", keyword);
        }
        return map;
    }

    public void getListByNet(long cityId, long subCategoryId, long sourceId, int coms,
                             int sal, int page, String search_key, final MVPModelCallbacks<RecruitListEntity> callbacks){
        // Cancels the previous request so its result can no longer reach the callbacks.
        if (listD != null){
            listD.dispose();
            listD = null;
        }
        Map<String, String> map = changeSrcDate(cityId, subCategoryId, sourceId, coms, sal, page, search_key);
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .getAldeVikListNormal(map)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<RecruitListEntity>() {
                    @Override
                    protected void onSuccess(RecruitListEntity entity) {
                        callbacks.onSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel code) {
                        super.onException(code);
                        callbacks.onException(code);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next getListByNet call can dispose this request.
                        listD = d;
                    }
                });
    }
}
