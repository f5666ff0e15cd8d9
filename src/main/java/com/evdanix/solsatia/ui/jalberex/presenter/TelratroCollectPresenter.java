/*
 * Loads the collect list through TelratroCollectModel and turns it into a flat list for a
 * sectioned display. Each bean that matches no entry already placed is preceded by a header copy
 * of itself with type 1, and every original bean is then added with type 0. Null or empty data and
 * server exceptions show the empty state, while network errors only hide the loading view.
 */
package com.evdanix.solsatia.ui.jalberex.presenter;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.community.entity.TelratroCollectBean;
import com.evdanix.solsatia.ui.jalberex.model.TelratroCollectModel;
import app.telratro.contract.TelratroCollectView;

import java.util.ArrayList;
import java.util.List;

public class TelratroCollectPresenter {
    private TelratroCollectView view;
    private TelratroCollectModel model;
    private Context context;

    public TelratroCollectPresenter(TelratroCollectView view, Context context) {
        this.view = view;
        this.context = context;
        model = new TelratroCollectModel();
    }

    /**
     * Example, assuming equals matches beans of one group: A1, A2, B1 becomes header(A1), A1, A2,
     * header(B1), B1. The inner scan checks headers as well as items.
     */
    public void loadTelratroCollect(int page) {
        model.loadCollect(page, new MVPModelCallbacks<List<TelratroCollectBean>>() {
            @Override
            public void onSuccess(List<TelratroCollectBean> data) {
                if (data == null || data.size() <= 0) {
                    view.showEmpty();
                } else {
                    List<TelratroCollectBean> classifyList = new ArrayList<>();
                    for (TelratroCollectBean bean : data) {
                        boolean found = false;
                        // Comparison uses TelratroCollectBean.equals, so what counts as one group
                        // is defined there; the scan keeps going after a match.
                        for (TelratroCollectBean item : classifyList) {
                            if (bean.equals(item)) {
                                found = true;
                            }
                        }
                        // a header copy is inserted before the first bean of each group
                        if (!found) {
                            // The copy constructor gives the header its own object, so setting its
                            // type to 1 leaves the bean's type unchanged.
                            TelratroCollectBean copy = new TelratroCollectBean(bean);
                            copy.setType(1);
                            classifyList.add(copy);
                        }
                        // Every original bean is marked as an item, whether or not it opened a
                        // group.
                        bean.setType(0);
                        classifyList.add(bean);
                    }
                    view.showCollectList(classifyList);
                }


            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.showEmpty();
            }
        });

    }
}
