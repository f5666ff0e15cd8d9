package app.dialog.views2

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * R here comes from duia.lorlevia.solsatia, so the id has to come from that module's resources,
 * not the app's.
 */
val Activity.dialogCloseImage: ImageView
    get() {
        // The cast throws when the host is not an AndroidExtensionsBase.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_dialog_close, ImageView::class.java)
    }

val Fragment.dialogCloseImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_dialog_close, ImageView::class.java)
    }

private val AndroidExtensionsBase.dialogCloseImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_dialog_close, ImageView::class.java)

/**
 * Same pattern as dialogCloseImage: the Activity and Fragment forms cast, and the private form
 * needs no cast.
 */
val Activity.okImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_ok, ImageView::class.java)
    }

val Fragment.okImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_ok, ImageView::class.java)
    }

private val AndroidExtensionsBase.okImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_ok, ImageView::class.java)
