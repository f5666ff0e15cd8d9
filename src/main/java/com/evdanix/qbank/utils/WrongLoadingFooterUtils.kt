/*
 * Reads and sets the loading footer state of a RecyclerView whose adapter is a
 * FooterWrapperAdapter, treating the wrapper's footer view as a QbankWrongLoadingFooter.
 * showFooter creates and adds that footer when none exists, then scrolls to the last position.
 * getFooterState and updateFooterState only act on a footer that is already present; otherwise
 * they report Normal or do nothing.
 */
package com.evdanix.qbank.utils

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.adpater.wrongset.FooterWrapperAdapter
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter

class WrongLoadingFooterUtils {
    companion object {


        /**
         * 获取FooterView的状态
         */
        fun getFooterState(recyclerView: RecyclerView): QbankWrongLoadingFooter.FooterStatus {
            var state = QbankWrongLoadingFooter.FooterStatus.Normal
            val outerAdapter = recyclerView.adapter
            if (outerAdapter != null && outerAdapter is FooterWrapperAdapter) {
                val adapter = outerAdapter as FooterWrapperAdapter?
                if (adapter!!.footerViewsCount > 0) {
                    val footerView =
                        adapter.getFooterView() as QbankWrongLoadingFooter
                    state = footerView.state
                }
            }
            return state
        }


        /**
         * 显示FooterView
         *
         * @param minCount     最小条数
         * @param state        状态
         * @param errorListener 点击事件
         */
        fun showFooter(
            activity: Activity?,
            recyclerView: RecyclerView,
            minCount: Int,
            state: QbankWrongLoadingFooter.FooterStatus,
            errorListener: View.OnClickListener?
        ) {
            // Nothing is shown for a missing or finishing activity, because a new footer view is
            // constructed from the activity.
            if (activity == null || activity.isFinishing) {
                return
            }
            val outerAdapter = recyclerView.adapter
            if (outerAdapter == null || outerAdapter !is FooterWrapperAdapter) {
                return
            }
            val adapter = outerAdapter as FooterWrapperAdapter?
            if (adapter!!.wrappedAdapter!!.itemCount < minCount) {
                return
            }

            // An existing footer is reused, so repeated calls never add a second footer. The error
            // click listener is attached only for NetWorkError, and a listener set by an earlier
            // error call stays on the view for later states.
            if (adapter.footerViewsCount > 0) {
                val footerView =
                    adapter.getFooterView() as QbankWrongLoadingFooter
                footerView.state = state
                if (state == QbankWrongLoadingFooter.FooterStatus.NetWorkError) {
                    footerView.setOnClickListener(errorListener)
                }
            } else {
                val footerView =
                    QbankWrongLoadingFooter(activity)
                footerView.state = state
                if (state == QbankWrongLoadingFooter.FooterStatus.NetWorkError) {
                    footerView.setOnClickListener(errorListener)
                }
                adapter.addFooterView(footerView)
            }
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }


        /**
         * 更新FooterView的状态
         */
        fun updateFooterState(
            recyclerView: RecyclerView,
            state: QbankWrongLoadingFooter.FooterStatus
        ) {
            val outerAdapter = recyclerView.adapter
            if (outerAdapter != null && outerAdapter is FooterWrapperAdapter) {
                val adapter = outerAdapter as FooterWrapperAdapter?
                if (adapter!!.footerViewsCount > 0) {
                    val footerView =
                        adapter.getFooterView() as QbankWrongLoadingFooter
                    footerView.state = state
                }
            }
        }

    }
}
