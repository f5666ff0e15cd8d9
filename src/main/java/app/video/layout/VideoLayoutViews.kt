package app.video.layout

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// 视频布局视图扩展集合，宿主需实现 AndroidExtensionsBase，由其缓存查找到的视图

inline fun Activity.getLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_layout, RelativeLayout::class.java) }

/**
 * As in the Activity variant, the Fragment itself is cast to AndroidExtensionsBase. If it does not implement AndroidExtensionsBase,
 * this throws ClassCastException.
 */
inline fun Fragment.getLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_layout, RelativeLayout::class.java) }

private inline val AndroidExtensionsBase.layout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_layout, RelativeLayout::class.java)

/**
 * v_bg is exposed only as a View. The private AndroidExtensionsBase accessor below must stay in sync with it.
 */
inline fun Activity.getBackgroundView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_bg, View::class.java) }

inline fun Fragment.getBackgroundView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_bg, View::class.java) }

private inline val AndroidExtensionsBase.backgroundView: View
    get() = findViewByIdCached(this, R.id.v_bg, View::class.java)
