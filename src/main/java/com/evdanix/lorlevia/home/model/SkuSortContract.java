/*
 * Callback contract for loading sorted SKUs; the loader returns false when nothing was loaded.
 */
package com.evdanix.lorlevia.home.model;

/**
 * Description: 排序契约
 */
public interface SkuSortContract {

    interface SortCallback<T>{

        void onLoaded(T list);

        void onEmpty();
    }

    boolean loadSortedCollegeSkus(SortCallback sortCallback);
}
