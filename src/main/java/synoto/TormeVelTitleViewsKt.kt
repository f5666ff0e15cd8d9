package synoto

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 查找背景图片 ImageView
 */
val Activity.bgImage: ImageView?
    get() {
        // The 'as' cast throws ClassCastException unless this Activity is an AndroidExtensionsBase, so only call this
        // on activities that are.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_bg, ImageView::class.java)
    }

/**
 * 查找背景图片 ImageView
 */
val Fragment.bgImage: ImageView?
    get() {
        // Same rule as the Activity variant: a Fragment that is not an AndroidExtensionsBase makes this cast throw
        // before any lookup happens.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_bg, ImageView::class.java)
    }

/**
 * 查找背景图片 ImageView
 */
private val AndroidExtensionsBase.bgImage: ImageView?
    get() = findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

/**
 * 查找标题 TitleView
 */
val Activity.titleView: TitleView?
    get() {
        // The cast comes first, so the title lookup never runs on an owner that is not an AndroidExtensionsBase.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
    }

/**
 * 查找标题 TitleView
 */
val Fragment.titleView: TitleView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
    }

/**
 * 查找标题 TitleView
 */
private val AndroidExtensionsBase.titleView: TitleView?
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * 查找内容 TextView
 */
val Activity.contentText: TextView?
    get() {
        // The result is nullable and callers must handle null; TextView is the type requested for
        // tv_content.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

/**
 * 查找内容 TextView
 */
val Fragment.contentText: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

/**
 * 查找内容 TextView
 */
private val AndroidExtensionsBase.contentText: TextView?
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)
