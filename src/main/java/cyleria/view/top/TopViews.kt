/*
 * Gives Activities and Fragments typed property access to the views of a top area: two images, two
 * layouts and a text view. Each public property casts its owner to AndroidExtensionsBase and asks
 * findViewByIdCached for one R.id with the expected class, storing nothing itself. Every id also
 * has a private variant on AndroidExtensionsBase that needs no cast.
 */
package cyleria.view.top

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// View accessors that look views up through the Kace view cache of the owner.

inline val Activity.topLeftImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img_top_left, ImageView::class.java)

/**
 * A Fragment owner must itself implement AndroidExtensionsBase; its host Activity implementing it does not make this
 * cast succeed.
 */
inline val Fragment.topLeftImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img_top_left, ImageView::class.java)

/**
 * Private AndroidExtensionsBase receiver variant, reachable only inside this file.
 */
private inline val AndroidExtensionsBase.topLeftImage: ImageView
    get() = findViewByIdCached(this, R.id.img_top_left, ImageView::class.java)

/**
 * Reads img_top_right as ImageView, mirroring topLeftImage with only the id changed.
 */
inline val Activity.topRightImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img_top_right, ImageView::class.java)

inline val Fragment.topRightImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img_top_right, ImageView::class.java)

private inline val AndroidExtensionsBase.topRightImage: ImageView
    get() = findViewByIdCached(this, R.id.img_top_right, ImageView::class.java)

/**
 * Here contentLayout is bound to R.id.rl_content, while the lesson package binds the same property
 * name to rl_content_layout. The import chosen therefore decides which view a call reads.
 */
inline val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

inline val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

inline val Activity.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top, RelativeLayout::class.java)

inline val Fragment.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.topLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_top, RelativeLayout::class.java)

/**
 * tv_content comes back as TextView. The getter repeats the lookup on each read, so storing the
 * result in a local variable avoids repeated lookups inside a loop.
 */
inline val Activity.contentText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

inline val Fragment.contentText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val AndroidExtensionsBase.contentText: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)
