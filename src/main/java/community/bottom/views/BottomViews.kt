package community.bottom.views

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * The private getter may come before the public samequestion accessors, because Kotlin resolves
 * top-level declarations regardless of file order.
 */
private inline val b_2.samequestion
  get() = findViewByIdCached(this, R.id.tv_samequestion, TextView::class.java)

/**
 * The Activity must implement b_2 or the cast throws ClassCastException. Every public accessor in
 * this file follows that rule.
 */
public val Activity.bottomCollectImg
  get() = (this as b_2).bottomCollectImg

/**
 * The fragment instance itself must implement b_2. Its host activity does not count.
 */
public val Fragment.bottomCollectImg
  get() = (this as b_2).bottomCollectImg

private inline val b_2.bottomCollectImg
  get() = findViewByIdCached(this, R.id.iv_bottom_collect, ImageView::class.java)

public val Activity.browseLayout
  get() = (this as b_2).browseLayout

public val Fragment.browseLayout
  get() = (this as b_2).browseLayout

/**
 * The three LinearLayout getters depend on ll_browse, ll_collect and ll_pasteinfo being
 * LinearLayouts in the layout.
 */
private inline val b_2.browseLayout
  get() = findViewByIdCached(this, R.id.ll_browse, LinearLayout::class.java)

public val Activity.collectLayout
  get() = (this as b_2).collectLayout

public val Fragment.collectLayout
  get() = (this as b_2).collectLayout

private inline val b_2.collectLayout
  get() = findViewByIdCached(this, R.id.ll_collect, LinearLayout::class.java)

public val Activity.pasteInfoLayout
  get() = (this as b_2).pasteInfoLayout

public val Fragment.pasteInfoLayout
  get() = (this as b_2).pasteInfoLayout

private inline val b_2.pasteInfoLayout
  get() = findViewByIdCached(this, R.id.ll_pasteinfo, LinearLayout::class.java)

public val Activity.restoreLayout
  get() = (this as b_2).restoreLayout

public val Fragment.restoreLayout
  get() = (this as b_2).restoreLayout

private inline val b_2.restoreLayout
  get() = findViewByIdCached(this, R.id.ll_restore, LinearLayout::class.java)

public val Activity.bottomBrowse
  get() = (this as b_2).bottomBrowse

public val Fragment.bottomBrowse
  get() = (this as b_2).bottomBrowse

private inline val b_2.bottomBrowse
  get() = findViewByIdCached(this, R.id.tv_bottom_browse, TextView::class.java)

public val Activity.bottomCollect
  get() = (this as b_2).bottomCollect

public val Fragment.bottomCollect
  get() = (this as b_2).bottomCollect

private inline val b_2.bottomCollect
  get() = findViewByIdCached(this, R.id.tv_bottom_collect, TextView::class.java)

public val Activity.bottomRestore
  get() = (this as b_2).bottomRestore

public val Fragment.bottomRestore
  get() = (this as b_2).bottomRestore

private inline val b_2.bottomRestore
  get() = findViewByIdCached(this, R.id.tv_bottom_restore, TextView::class.java)

/**
 * The public accessors for samequestion delegate to the private getter declared near the top of
 * this file.
 */
public val Activity.samequestion
  get() = (this as b_2).samequestion

public val Fragment.samequestion
  get() = (this as b_2).samequestion
