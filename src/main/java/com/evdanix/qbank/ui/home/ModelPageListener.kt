/*
 * Serves as GridViewPager's item-click listener, receiving the page index, sub-index and clicked
 * module entity.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.prilania.GridViewPager

internal class ModelPageListener : GridViewPager.OnGridItemClickListener{
    override fun onItemClick(index: Int, subIndex: Int, modelinfo: HomeModelInfoEntity) {

    }
}
