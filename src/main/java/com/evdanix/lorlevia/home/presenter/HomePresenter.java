package com.evdanix.lorlevia.home.presenter;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.lorlevia.home.model.CollegeSkuSortModel;
import com.evdanix.lorlevia.home.model.SkuSortContract;
import com.evdanix.lorlevia.home.view.HomeView;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.tool_core.helper.AppContext;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter for the home screen: loads the sorted college skus and posters and forwards them to a
 * HomeView that may already be detached.
 */
public class HomePresenter implements SkuSortContract.SortCallback<List<CollegeSkuEntity>> {

    private HomeView view;
    private SkuSortContract model;

    /**
     * The return value of loadSortedCollegeSkus; onEmpty and trackLoadResult both read it.
     */
    private boolean loadSuccess;

    public HomePresenter(HomeView view) {
        this.view = view;
        this.model = new CollegeSkuSortModel();
    }

    /**
     * After this call every callback ignores its result, so late async responses cannot touch a
     * destroyed view.
     */
    public void detachView() {
        view = null;
    }

    public void loadPosters() {
        PosterManager.INSTANCE.requestPosters(AppContext.getApplication(), "0", 3, new Function1<List<PosterBean>, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(List<PosterBean> posterBeans) {
                if (view != null) {
                    view.showPosters(posterBeans);
                }
                // Kotlin Function1 requires a Unit return; returning null is accepted from Java.
                return null;
            }
        }, new Function1<String, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(String s) {
                // Poster load errors are ignored and nothing is shown.
                return null;
            }
        });
    }

    public void loadSkus() {
        if (view == null) {
            return;
        }
        view.showWait();
        // The assignment happens only after the call returns, so a callback fired synchronously
        // inside it still sees the previous loadSuccess value.
        loadSuccess = model.loadSortedCollegeSkus(this);
    }

    public void trackLoadResult() {
        HomeApi2.getCollegeSkus(this, loadSuccess);
    }

    @Override
    public void onLoaded(List<CollegeSkuEntity> skuEntities) {
        if (view == null) {
            return;
        }
        view.hideWait();
        view.showSkus(skuEntities);
    }

    @Override
    public void onEmpty() {
        if (view == null) {
            return;
        }
        // Only an unsuccessful load shows the no-net state; otherwise the wait indicator stays up.
        if (!loadSuccess) {
            view.hideWait();
            view.noNet();
        }
    }
}
