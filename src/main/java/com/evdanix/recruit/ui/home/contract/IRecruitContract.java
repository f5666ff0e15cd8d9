/*
 * Declares the job home's two sides. Model methods start requests and answer through DataCallBack
 * or RecruitListCallBack instead of return values, and View methods are what the page offers for
 * showing those answers.
 */
package com.evdanix.recruit.ui.home.contract;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.entity.AldeVikEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.List;

/** The job home: its requests (Model) and what the page shows of their answers (View). */
public interface IRecruitContract {

    interface Model {
        void praiseApp(int type, long appId, int praiseType, long stationId, DataCallBack callBack);

        void getADByNet(DataCallBack callBack);

        void getADByCache(DataCallBack callBack);

        /**
         * getListByNet and getListByCache take the same arguments, so one set of filters can be
         * sent to either source. Their answer arrives at RecruitListCallBack, which gets back the
         * filters and page it was made for, so a late answer can be told apart from the current
         * one.
         */
        void getListByNet(long cid, long sc, long s, int coms, int sal, int idx, String sv, RecruitListCallBack callBack);

        void getListByCache(long cid, long sc, long s, int coms, int sal, int idx, String sv, RecruitListCallBack callBack);

        void getNeedShowFastRecruitByNet(long postId, DataCallBack callBack);

        void getNewestApp(long categoryId, DataCallBack callBack);

        void getTitleRed(DataCallBack callBack);

        /**
         * This is the only Model method without a callback, so the caller learns nothing of its
         * outcome.
         */
        void postFastRecruitNotipByNet(long postId, long uId);
    }

    interface View {
        void showDemandSelector(List<SelectorDemandEntity> workLength, List<SelectorDemandEntity> diploma);

        void showJobSelector(int code, List<SelectorJobEntity> jobs);

        void showJobSelectorError();

        void restSpeechView(RecruitNewestEntity entity);

        void restSpeechGoodView(int praiseId);

        void resetAD(List<RecruitAdEntity> ads);

        void noFastZalteTraByNet();

        void showFastZalteTra();

        void resetTitleRightRed(int count);

        void cancelLoadMore(int currentPage, int allPage, boolean isNeedEdu);

        void resetList(List<AldeVikEntity> jobs, boolean isNeedEdu);

        /**
         * This is the only View method that returns a value. It gives the presenter a boolean
         * computed from the ids and the two ints passed in.
         */
        boolean judgeChoose(long cityId, long industryId, long jobId, int coms, int sal);

        void noList(int currentPage);

        void noDate();

        void noNet();

        void showWait();

        void hideWait();
    }
}
