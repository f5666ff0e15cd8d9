/*
 * Extension properties on View that each look up one title-bar child by its LivingIds id through
 * ViewFinder.findView. The back and right icons are typed as AppCompatImageView and the title as
 * AppCompatTextView.
 */
package app.titlebar3

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R.id as LivingIds

val View.backImage: AppCompatImageView
    get() {
        // The id is iv_back_, with the trailing underscore it has in LivingIds.
        return ViewFinder.findView(
            this,
            LivingIds.iv_back_,
            AppCompatImageView::class.java
        )
    }

val View.rightImage: AppCompatImageView
    get() {
        return ViewFinder.findView(
            this,
            LivingIds.iv_right,
            AppCompatImageView::class.java
        )
    }

val View.topLayout: RelativeLayout
    get() {
        // ll_top is looked up and typed as a RelativeLayout.
        return ViewFinder.findView(
            this,
            LivingIds.ll_top,
            RelativeLayout::class.java
        )
    }

val View.goodsTitle: AppCompatTextView
    get() {
        return ViewFinder.findView(
            this,
            LivingIds.tv_goodsTitle,
            AppCompatTextView::class.java
        )
    }
