/*
 * Supplies address data for the selector. One method fetches the remote list of top-level entries
 * with their cities, and the other builds a fixed local entry. The request goes through a
 * RestRecruitApi service built by ServiceGenerator and through the shared RxSchedulers
 * transformer. Its outcomes are then forwarded to the caller's callbacks, and no state is kept
 * between calls.
 */
package com.evdanix.recruit.ui.address.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorModel {
    
    public void getAddressData(MVPModelCallbacks<List<SelectorAddressEntity>> callbacks){
        ServiceGenerator
                .getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .getRecruitAddressList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SelectorAddressEntity>>() {
                    // Success, error and exception each reach the matching callback method. The
                    // error and exception paths first run BaseObserver's own handling through
                    // super.
                    @Override
                    protected void onSuccess(List<SelectorAddressEntity> list) {
                        callbacks.onSuccess(list);
                    }
    
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callbacks.onError(throwable);
                    }
    
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
    
    /**
     * Builds a fresh entry with id and parentId -1 and the name 全国, holding one city with the same
     * id, parentId and name, so choosing it still gives the city list one item. A new object is
     * returned on every call.
     */
    public SelectorAddressEntity getCustomData(){
        SelectorAddressEntity mainEntity = new SelectorAddressEntity();
        mainEntity.setId(-1);
        mainEntity.setParentId(-1);
        mainEntity.setName("全国");
        SelectorAddressEntity.CityEntity entity = mainEntity.new CityEntity();
        entity.setId(-1);
        entity.setParentId(-1);
        entity.setName("全国");
        List<SelectorAddressEntity.CityEntity> list = new ArrayList<>();
        list.add(entity);
        mainEntity.setData(list);
        return mainEntity;
    }
}
