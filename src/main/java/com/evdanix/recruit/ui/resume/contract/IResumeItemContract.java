/*
 * The view shows and hides a wait message. A model, generic in the section's item type, saves or
 * deletes one item and reports through a DataCallBack.
 */
package com.evdanix.recruit.ui.resume.contract;

import com.evdanix.recruit.api.DataCallBack;

/**
 * 简历的一项（基本信息、求职意向、工作/教育/培训经历、证书、自我介绍）的编辑：保存与删除
 */
public interface IResumeItemContract {

    interface View {
        void showWait(String msg);

        void hideWait(String msg);
    }

    interface Model<T> {
        void saveDate(T item, DataCallBack listener);

        void delDate(T item, DataCallBack listener);
    }
}
