package com.evdanix.lorlevia.home.view;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.posters.model.PosterBean;

import java.util.List;

/**
 * Callbacks through which HomePresenter shows the college sku list, the posters, the wait and the
 * no-network state.
 */
public interface HomeView {

    void showWait();

    void noNet();

    void showEmpty();

    void hideWait();

    void showSkus(List<CollegeSkuEntity> skus);

    void showPosters(List<PosterBean> posters);
}
