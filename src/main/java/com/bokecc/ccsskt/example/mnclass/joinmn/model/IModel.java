/*
 * Groups the model interfaces: one fetches the share value for a class, user and course and has a
 * destroy hook, and one fetches an SKU's delay time.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

public class IModel {

    public interface IJoinModel{
        void getStudentShare(long classId, long userId, long courseId, MVPModelCallbacks<Integer> mvpModelCallbacks);

        void destroy();
    }

    public interface IMarkModel {
        /***
         * 获取打卡时间
         */
        void getSkuDelayTime(int skuId, MVPModelCallbacks<Integer> mvpModelCallbacks);

    }
}
