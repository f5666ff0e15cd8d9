package app.solsatia.views2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// Cached view lookups: the receiver is cast to the cache owner, which resolves and remembers the view by id.

val Activity.wv_ssc_sdv_image: SimpleDraweeView
    get() {
        // The cast fails at first access unless this Activity is also an AndroidExtensionsBase; the id comes from the
        // solsatia module's R.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_sdv_image, SimpleDraweeView::class.java)
    }

/**
 * A Fragment receiver must itself be an AndroidExtensionsBase for this cast to succeed.
 */
val Fragment.wv_ssc_sdv_image: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_sdv_image, SimpleDraweeView::class.java)
    }

private val AndroidExtensionsBase.wv_ssc_sdv_image: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.wv_ssc_sdv_image, SimpleDraweeView::class.java)

val Activity.wv_ssc_tv_time: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_tv_time, TextView::class.java)
    }

val Fragment.wv_ssc_tv_time: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_tv_time, TextView::class.java)
    }

private val AndroidExtensionsBase.wv_ssc_tv_time: TextView
    get() = findViewByIdCached(this, R.id.wv_ssc_tv_time, TextView::class.java)

val Activity.wv_ssc_tv_title: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_tv_title, TextView::class.java)
    }

val Fragment.wv_ssc_tv_title: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_tv_title, TextView::class.java)
    }

private val AndroidExtensionsBase.wv_ssc_tv_title: TextView
    get() = findViewByIdCached(this, R.id.wv_ssc_tv_title, TextView::class.java)

/**
 * Typed as plain View, so any widget class with this id will satisfy the lookup.
 */
val Activity.wv_ssc_v_line: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_v_line, View::class.java)
    }

val Fragment.wv_ssc_v_line: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.wv_ssc_v_line, View::class.java)
    }

private val AndroidExtensionsBase.wv_ssc_v_line: View
    get() = findViewByIdCached(this, R.id.wv_ssc_v_line, View::class.java)
