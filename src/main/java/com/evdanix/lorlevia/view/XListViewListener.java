package com.evdanix.lorlevia.view;

/** The older list screens' name for XListView's pull listener (refresh, load more). */
public interface XListViewListener extends XListView.PullListener {
}
