package ai.qbank.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase, so only
 * AndroidExtensionsBase activities may use these accessors.
 */
public val Activity.qbankImg
  get() = (this as AndroidExtensionsBase).qbankImg

/**
 * Same rule for fragments: the Fragment itself must implement AndroidExtensionsBase, or this getter throws
 * ClassCastException.
 */
public val Fragment.qbankImg
  get() = (this as AndroidExtensionsBase).qbankImg

/**
 * Each read goes through findViewByIdCached with the view id and expected ImageView class. It
 * holds no field of its own here.
 */
private inline val AndroidExtensionsBase.qbankImg
  get() = findViewByIdCached(this, R.id.ai_view_qbank_img, ImageView::class.java)

public val Activity.qbankState
  get() = (this as AndroidExtensionsBase).qbankState

public val Fragment.qbankState
  get() = (this as AndroidExtensionsBase).qbankState

private inline val AndroidExtensionsBase.qbankState
  get() = findViewByIdCached(this, R.id.ai_view_qbank_state, TextView::class.java)

public val Activity.qbankContent
  get() = (this as AndroidExtensionsBase).qbankContent

public val Fragment.qbankContent
  get() = (this as AndroidExtensionsBase).qbankContent

private inline val AndroidExtensionsBase.qbankContent
  get() = findViewByIdCached(this, R.id.ai_view_qbank_tv_content, TextView::class.java)

public val Activity.qbankTitle
  get() = (this as AndroidExtensionsBase).qbankTitle

public val Fragment.qbankTitle
  get() = (this as AndroidExtensionsBase).qbankTitle

private inline val AndroidExtensionsBase.qbankTitle
  get() = findViewByIdCached(this, R.id.ai_view_qbank_tv_title, TextView::class.java)
