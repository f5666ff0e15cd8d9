// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): tells TAdapter which view holder shows each row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
