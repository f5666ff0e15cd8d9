/*
 * Exposes title-bar views as extension properties on both Activity and Fragment. Each public
 * getter casts its receiver to AndroidExtensionsBase and calls a private helper that both receiver
 * kinds share. That helper passes a fixed resource id and the expected view class to Kace's
 * findViewByIdCached.
 */
package living.titlebar

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

// Activities and fragments handed in here implement the Kace view cache owner.
val Activity.backImageView: AppCompatImageView
    get() = (this as AndroidExtensionsBase).findBackImageView()

/**
 * The cast to AndroidExtensionsBase is unchecked; a fragment not implementing it fails with ClassCastException at
 * this getter.
 */
val Fragment.backImageView: AppCompatImageView
    get() = (this as AndroidExtensionsBase).findBackImageView()

/**
 * Both backImageView getters resolve through this helper, so changing the id or class here changes
 * the Activity and Fragment versions together.
 */
private fun AndroidExtensionsBase.findBackImageView(): AppCompatImageView {
    return findViewByIdCached(this, R.id.iv_back_, AppCompatImageView::class.java)
}

val Activity.rightImageView: AppCompatImageView
    get() = (this as AndroidExtensionsBase).findRightImageView()

val Fragment.rightImageView: AppCompatImageView
    get() = (this as AndroidExtensionsBase).findRightImageView()

private fun AndroidExtensionsBase.findRightImageView(): AppCompatImageView {
    return findViewByIdCached(this, R.id.iv_right, AppCompatImageView::class.java)
}

val Activity.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findTopLayout()

val Fragment.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findTopLayout()

/**
 * The result is typed as RelativeLayout, so callers get that class's API, whatever the id's prefix
 * suggests.
 */
private fun AndroidExtensionsBase.findTopLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.ll_top, RelativeLayout::class.java)
}

val Activity.goodsTitleView: AppCompatTextView
    get() = (this as AndroidExtensionsBase).findGoodsTitleView()

val Fragment.goodsTitleView: AppCompatTextView
    get() = (this as AndroidExtensionsBase).findGoodsTitleView()

/**
 * Unlike the image getters, this one returns a text view, so callers set the goods title on it
 * directly.
 */
private fun AndroidExtensionsBase.findGoodsTitleView(): AppCompatTextView {
    return findViewByIdCached(this, R.id.tv_goodsTitle, AppCompatTextView::class.java)
}
