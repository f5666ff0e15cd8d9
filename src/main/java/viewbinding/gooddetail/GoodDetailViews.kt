/*
 * Finds the goods-detail container layout by id, and every read searches again.
 */
package viewbinding.gooddetail

import android.view.View
import android.widget.LinearLayout

import duia.living.sdk.R.id as LivingIds

val View.findGoodDetailContainer: LinearLayout
    get() = findViewById(LivingIds.ll_container_gooddetail)
