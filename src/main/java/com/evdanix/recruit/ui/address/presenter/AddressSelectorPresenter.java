/*
 * Loads address entries for an IAddressSelectorView through AddressSelectorModel and puts the
 * model's fixed entry first before handing the list to the view. Both kinds of failure reach the
 * view as a bare onError with no details.
 */
package com.evdanix.recruit.ui.address.presenter;

import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.address.model.AddressSelectorModel;
import com.evdanix.recruit.ui.address.view.IAddressSelectorView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorPresenter {
    private IAddressSelectorView mView;
    private AddressSelectorModel mModel;

    public AddressSelectorPresenter(IAddressSelectorView view){
        mView = view;
        mModel = new AddressSelectorModel();
    }
    
    public void getAddressData(){
        mModel.getAddressData(new MVPModelCallbacks<List<SelectorAddressEntity>>() {
            @Override
            public void onSuccess(List<SelectorAddressEntity> entities) {
                // A null result becomes an empty list, so the view always receives at least the
                // fixed entry.
                if(entities == null){
                    entities = new ArrayList<>();
                }
                // Inserting at index 0 puts the fixed entry ahead of every remote entry, and this
                // changes the list received from the model itself.
                entities.add(0, mModel.getCustomData());
                mView.onGetAddressData(entities);
            }
            
            @Override
            public void onError(Throwable throwable) {
                mView.onError();
            }
    
            @Override
            public void onException(BaseModel baseModel) {
                mView.onError();
            }
        });
    }
    
}
