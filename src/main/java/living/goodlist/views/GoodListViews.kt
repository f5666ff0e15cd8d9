package living.goodlist.views

import android.view.View
import android.widget.FrameLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * Living 商品清单组件引用。
 */
val View.goodlist_f_goodlist_layout get() = ViewFinder.findView(this, R.id.f_goodlistLayout, FrameLayout::class.java)
