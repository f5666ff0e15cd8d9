package living.titlebar

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

// Activities and fragments handed in here implement the Kace view cache owner.
val Activity.backImageView: AppCompatImageView
    get() = (this as b_2).findBackImageView()

/**
 * The cast to b_2 is unchecked; a fragment not implementing it fails with ClassCastException at
 * this getter.
 */
val Fragment.backImageView: AppCompatImageView
    get() = (this as b_2).findBackImageView()

/**
 * Each getter pair delegates to one private lookup, keeping the id and the expected class in a
 * single place per view.
 */
private fun b_2.findBackImageView(): AppCompatImageView {
    // The layout must declare this id as an AppCompatImageView or a compatible subclass, since
    // findViewByIdCached is asked for that class.
    return findViewByIdCached(this, R.id.iv_back_, AppCompatImageView::class.java)
}

val Activity.rightImageView: AppCompatImageView
    get() = (this as b_2).findRightImageView()

val Fragment.rightImageView: AppCompatImageView
    get() = (this as b_2).findRightImageView()

private fun b_2.findRightImageView(): AppCompatImageView {
    return findViewByIdCached(this, R.id.iv_right, AppCompatImageView::class.java)
}

val Activity.topLayout: RelativeLayout
    get() = (this as b_2).findTopLayout()

val Fragment.topLayout: RelativeLayout
    get() = (this as b_2).findTopLayout()

private fun b_2.findTopLayout(): RelativeLayout {
    // The id prefix suggests another layout type, but the code asks for a RelativeLayout, and that
    // class is what the layout must hold.
    return findViewByIdCached(this, R.id.ll_top, RelativeLayout::class.java)
}

val Activity.goodsTitleView: AppCompatTextView
    get() = (this as b_2).findGoodsTitleView()

val Fragment.goodsTitleView: AppCompatTextView
    get() = (this as b_2).findGoodsTitleView()

private fun b_2.findGoodsTitleView(): AppCompatTextView {
    // Returns the AppCompatTextView type that the declaration requires, so callers can set the
    // title text directly.
    return findViewByIdCached(this, R.id.tv_goodsTitle, AppCompatTextView::class.java)
}
