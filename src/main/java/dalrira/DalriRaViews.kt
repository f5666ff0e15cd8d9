/*
 * Provides typed getters for the views of one screen, with ids from com.evdanix.cyleria.R. Each id
 * gets three getters: one on Activity, one on Fragment and a private one on AndroidExtensionsBase.
 * Each getter casts its receiver to AndroidExtensionsBase and passes it with the id and the
 * expected class to findViewByIdCached. A receiver that does not implement AndroidExtensionsBase
 * throws ClassCastException when the getter is read, not at compile time. The file holds no state
 * of its own, so the getters can be read in any order.
 */
package dalrira

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase means the Activity must implement AndroidExtensionsBase or access throws at runtime. The id must
 * name a SimpleDraweeView.
 */
public val Activity.ivTextbookReadstate: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_textbook_readstate, SimpleDraweeView::class.java)

/**
 * The Fragment getter casts the Fragment itself to AndroidExtensionsBase.
 */
public val Fragment.ivTextbookReadstate: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_textbook_readstate, SimpleDraweeView::class.java)

/**
 * This private overload takes an AndroidExtensionsBase receiver directly and is visible only in this file.
 */
private val AndroidExtensionsBase.ivTextbookReadstate: SimpleDraweeView get() = this.findViewByIdCached(this, R.id.iv_textbook_readstate, SimpleDraweeView::class.java)

/**
 * The ProgressBar class passed here is the type the caller gets back, so the view under
 * pb_text_readprogress in the inflated layout must be a ProgressBar for this getter to fit.
 */
public val Activity.pbTextReadprogress: ProgressBar get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.pb_text_readprogress, ProgressBar::class.java)

/**
 * As with the other Fragment getters, the cast is on the Fragment, so its host Activity
 * implementing AndroidExtensionsBase does not help.
 */
public val Fragment.pbTextReadprogress: ProgressBar get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.pb_text_readprogress, ProgressBar::class.java)

private val AndroidExtensionsBase.pbTextReadprogress: ProgressBar get() = this.findViewByIdCached(this, R.id.pb_text_readprogress, ProgressBar::class.java)

/**
 * Both sdvTextbookImg and ivTextbookReadstate expect a SimpleDraweeView, but they use separate
 * ids, so each resolves to its own view.
 */
public val Activity.sdvTextbookImg: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.sdv_textbook_img, SimpleDraweeView::class.java)

public val Fragment.sdvTextbookImg: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.sdv_textbook_img, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.sdvTextbookImg: SimpleDraweeView get() = this.findViewByIdCached(this, R.id.sdv_textbook_img, SimpleDraweeView::class.java)

public val Activity.tvTextbookName: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_name, TextView::class.java)

public val Fragment.tvTextbookName: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_name, TextView::class.java)

private val AndroidExtensionsBase.tvTextbookName: TextView get() = this.findViewByIdCached(this, R.id.tv_textbook_name, TextView::class.java)

public val Activity.tvTextbookReadpage: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_readpage, TextView::class.java)

public val Fragment.tvTextbookReadpage: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_readpage, TextView::class.java)

private val AndroidExtensionsBase.tvTextbookReadpage: TextView get() = this.findViewByIdCached(this, R.id.tv_textbook_readpage, TextView::class.java)

/**
 * The name shares its stem with ivTextbookReadstate but uses R.id.tv_textbook_readstate, so the
 * two getters return different views of different types.
 */
public val Activity.tvTextbookReadstate: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_readstate, TextView::class.java)

public val Fragment.tvTextbookReadstate: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_textbook_readstate, TextView::class.java)

private val AndroidExtensionsBase.tvTextbookReadstate: TextView get() = this.findViewByIdCached(this, R.id.tv_textbook_readstate, TextView::class.java)

/**
 * Only plain View is requested, so any view class placed under view_image fits, and a caller that
 * needs a subtype must cast the result itself.
 */
public val Activity.viewImage: View get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.view_image, View::class.java)

public val Fragment.viewImage: View get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.view_image, View::class.java)

/**
 * Like the other AndroidExtensionsBase overloads, it skips the cast and can be used only inside
 * this file.
 */
private val AndroidExtensionsBase.viewImage: View get() = this.findViewByIdCached(this, R.id.view_image, View::class.java)
