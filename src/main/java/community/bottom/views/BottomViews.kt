/*
 * Exposes the views of a bottom bar layout as extension properties on Activity and Fragment, so
 * callers read them by name. Each view gets a public Activity getter and a public Fragment getter.
 * Both cast the receiver to AndroidExtensionsBase and delegate to one private inline getter, which
 * passes the receiver, the resource id and the expected widget class to findViewByIdCached. The
 * public getters take their return type from that private getter, so changing the class argument
 * changes what every caller sees.
 */
package community.bottom.views

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Declared ahead of its public samequestion getters at the end of the file. Top-level declaration
 * order does not matter in Kotlin, so the two parts can sit apart.
 */
private inline val AndroidExtensionsBase.samequestion
  get() = findViewByIdCached(this, R.id.tv_samequestion, TextView::class.java)

/**
 * The Activity must implement AndroidExtensionsBase or the cast throws ClassCastException. Every public accessor in
 * this file follows that rule.
 */
public val Activity.bottomCollectImg
  get() = (this as AndroidExtensionsBase).bottomCollectImg

/**
 * The fragment instance itself must implement AndroidExtensionsBase. Its host activity does not count.
 */
public val Fragment.bottomCollectImg
  get() = (this as AndroidExtensionsBase).bottomCollectImg

/**
 * Being private and inline, this getter is expanded into the two public bottomCollectImg getters
 * above and cannot be reached from outside the file.
 */
private inline val AndroidExtensionsBase.bottomCollectImg
  get() = findViewByIdCached(this, R.id.iv_bottom_collect, ImageView::class.java)

public val Activity.browseLayout
  get() = (this as AndroidExtensionsBase).browseLayout

public val Fragment.browseLayout
  get() = (this as AndroidExtensionsBase).browseLayout

/**
 * Asks for LinearLayout, as do the collect, pasteInfo and restore layout getters below. The class
 * passed here fixes the type callers get from browseLayout.
 */
private inline val AndroidExtensionsBase.browseLayout
  get() = findViewByIdCached(this, R.id.ll_browse, LinearLayout::class.java)

public val Activity.collectLayout
  get() = (this as AndroidExtensionsBase).collectLayout

public val Fragment.collectLayout
  get() = (this as AndroidExtensionsBase).collectLayout

private inline val AndroidExtensionsBase.collectLayout
  get() = findViewByIdCached(this, R.id.ll_collect, LinearLayout::class.java)

public val Activity.pasteInfoLayout
  get() = (this as AndroidExtensionsBase).pasteInfoLayout

public val Fragment.pasteInfoLayout
  get() = (this as AndroidExtensionsBase).pasteInfoLayout

private inline val AndroidExtensionsBase.pasteInfoLayout
  get() = findViewByIdCached(this, R.id.ll_pasteinfo, LinearLayout::class.java)

public val Activity.restoreLayout
  get() = (this as AndroidExtensionsBase).restoreLayout

public val Fragment.restoreLayout
  get() = (this as AndroidExtensionsBase).restoreLayout

private inline val AndroidExtensionsBase.restoreLayout
  get() = findViewByIdCached(this, R.id.ll_restore, LinearLayout::class.java)

public val Activity.bottomBrowse
  get() = (this as AndroidExtensionsBase).bottomBrowse

public val Fragment.bottomBrowse
  get() = (this as AndroidExtensionsBase).bottomBrowse

/**
 * The bottomBrowse, bottomCollect and bottomRestore text getters are separate lookups from the
 * browseLayout, collectLayout and restoreLayout containers, each with its own id.
 */
private inline val AndroidExtensionsBase.bottomBrowse
  get() = findViewByIdCached(this, R.id.tv_bottom_browse, TextView::class.java)

public val Activity.bottomCollect
  get() = (this as AndroidExtensionsBase).bottomCollect

public val Fragment.bottomCollect
  get() = (this as AndroidExtensionsBase).bottomCollect

private inline val AndroidExtensionsBase.bottomCollect
  get() = findViewByIdCached(this, R.id.tv_bottom_collect, TextView::class.java)

public val Activity.bottomRestore
  get() = (this as AndroidExtensionsBase).bottomRestore

public val Fragment.bottomRestore
  get() = (this as AndroidExtensionsBase).bottomRestore

private inline val AndroidExtensionsBase.bottomRestore
  get() = findViewByIdCached(this, R.id.tv_bottom_restore, TextView::class.java)

/**
 * Public pair for the private samequestion getter near the top of the file.
 */
public val Activity.samequestion
  get() = (this as AndroidExtensionsBase).samequestion

public val Fragment.samequestion
  get() = (this as AndroidExtensionsBase).samequestion
