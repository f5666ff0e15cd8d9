/*
 * Fetches one page of the user's collected topics from the community service, wraps each
 * CollectBean in an AnswerQuestionCollectBean and passes the rows to the view. A server refusal
 * and a transport failure each go to their own view callback, after BaseObserver's own handling
 * has run.
 */
package com.evdanix.community.ui.answerquestion.collect.presenter;

import android.content.Context;

import com.evdanix.community.entity.AnswerQuestionCollectBean;
import com.evdanix.community.entity.CollectBean;
import com.evdanix.community.ui.answerquestion.collect.ui.AnswerQuestionCollectView;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.community.CommunityApi;

import java.util.ArrayList;
import java.util.List;

/** Loads one page of the user's collected topics and hands it to the view. */
public class AnswerQuestionCollectPresenter {

    private final AnswerQuestionCollectView view;

    public AnswerQuestionCollectPresenter(AnswerQuestionCollectView view, Context context) {
        this.view = view;
    }

    /**
     * pageIndex is sent as is, so paging here is by page number and not by a last-id cursor. uid
     * must be a decimal number: Long.parseLong throws NumberFormatException for anything else,
     * before any request goes out.
     */
    public void loadCollectList(String uid, int pageSize, int pageIndex, int userType) {
        ServiceGenerator.getBBSService(CommunityApi.class).getMyCollects(pageIndex, pageSize, Long.parseLong(uid), userType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<CollectBean>>() {
                    @Override
                    protected void onSuccess(List<CollectBean> collectBeans) {
                        List<AnswerQuestionCollectBean> rows = new ArrayList<>();
                        // A null body becomes an empty list, so the view always gets a non-null
                        // list.
                        if (collectBeans != null) {
                            for (CollectBean collectBean : collectBeans) {
                                rows.add(new AnswerQuestionCollectBean(collectBean));
                            }
                        }
                        view.onSuccess(rows);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        view.onException(new BaseModle(baseModel));
                    }
                });
    }
}
