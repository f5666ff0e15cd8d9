package com.evdanix.recruit.ui.address.view;

import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

/**
 * The city selector screen as its presenter talks to it: the provinces with their cities, no data,
 * or a failed request.
 */
public interface IAddressSelectorView {

    void onGetAddressData(List<SelectorAddressEntity> mainData);

    void onEmpty();

    void onError();
}
