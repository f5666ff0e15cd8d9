package com.evdanix.cyleria.ui.home.event;

import com.evdanix.posters.model.PosterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Posted (sticky) by the class tab with the posters of its banner (null when there are none).
 */
public class ClassListBannerDataEvent implements Serializable {

    private List<PosterBean> datas;

    public ClassListBannerDataEvent(List<PosterBean> datas) {
        this.datas = datas;
    }

    public List<PosterBean> getDatas() {
        return datas;
    }

}
