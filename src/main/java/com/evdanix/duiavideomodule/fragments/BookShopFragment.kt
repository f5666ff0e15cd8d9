/*
 * Book shop page that only supplies R.layout.fragment_book to BaseFragment, with no views, data or
 * lazy load of its own.
 */
package com.evdanix.duiavideomodule.fragments

import android.os.Bundle
import com.evdanix.duiavideomodule.R

class BookShopFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_book
    }

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
