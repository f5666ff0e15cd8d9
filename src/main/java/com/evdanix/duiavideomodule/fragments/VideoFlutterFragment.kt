/*
 * Minimal BaseFragment page that inflates R.layout.fragment_flutter. initViews calls
 * initFlutterPage, which has an empty body, and every lifecycle override only calls its
 * superclass, so lazy loading behaves exactly as in BaseFragment.
 */
package com.evdanix.duiavideomodule.fragments

import android.os.Bundle
import com.evdanix.duiavideomodule.R

class VideoFlutterFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_flutter

    override fun initViews(savedInstanceState: Bundle?) {
        initFlutterPage()
    }

    override fun lazyLoad() {
        super.lazyLoad()

    }

    fun initFlutterPage() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
