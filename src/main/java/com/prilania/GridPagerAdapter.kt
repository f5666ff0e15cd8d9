/*
 * Serves a fixed list of prebuilt grid views to a ViewPager, the page view itself being the key
 * object.
 */
package com.prilania

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of GridViewPager: one grid view per page.
 */
class GridPagerAdapter(private val pages: List<GridView>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A page may still sit in an old container, so it is detached first; adding a view that
        // already has a parent would throw.
        val page = pages[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
