/*
 * Contract for a delivery-records screen: whoever loads the records reports a page of them, no
 * records, or a failure.
 */
package com.evdanix.recruit.ui.records;

import com.evdanix.recruit.entity.SendRecordsEntity;

import java.util.List;

/**
 * 投递记录页：一页记录、没有记录、请求失败
 */
public interface ISendRecordsView {

    void showData(List<SendRecordsEntity> list);

    void showEmpty();

    void showError();
}
