package com.evdanix.community.utils;

/** Row-click callback of the older community lists; same shape as BaseRecyclerAdapter's. */
public class ItemClickHelper {

    public interface ItemClickListener extends BaseRecyclerAdapter.OnItemClickListener2 {
    }
}
