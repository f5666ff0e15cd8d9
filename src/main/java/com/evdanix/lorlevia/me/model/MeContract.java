/*
 * Declares MeModel, whose methods are all void and report their results asynchronously through an
 * MVPModelCallbacks typed to each result. Callers react in onSuccess, onError or onException
 * instead of reading a return value, and MeModelImpl implements the interface.
 */
package com.evdanix.lorlevia.me.model;

import com.evdanix.lorlevia.entity.LuntanNumEntity;
import com.evdanix.lorlevia.me.bean.BBSCount;
import com.evdanix.lorlevia.me.bean.PayDiscount;
import com.evdanix.lorlevia.me.bean.RedPointIsShow;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class MeContract {
    public interface MeModel {
        void fetchCount(int userId, MVPModelCallbacks<Integer> callback);

        void fetchPostsRedPoint(int userId, MVPModelCallbacks<RedPointIsShow.PostsBean> callback);

        void fetchMyReplyCount(int userId,MVPModelCallbacks<String> callback);

        void fetchCollectNum(int userId, MVPModelCallbacks<LuntanNumEntity> callback);

        void fetchStringById(int userId, int productId, MVPModelCallbacks<String> callback);

        /**
         * The long comes first and the int second, and MeModelImpl forwards both to getBBSCount in
         * this order.
         */
        void fetchBBSCount(long userId, int productId, MVPModelCallbacks<BBSCount> callback);

        void fetchRedPointShow(int classId, int untalked, MVPModelCallbacks<RedPointIsShow> callback);

        void fetchFlag(int userId, MVPModelCallbacks<Boolean> callback);

        void fetchPayDiscount(MVPModelCallbacks<PayDiscount> callback);
    }
}
