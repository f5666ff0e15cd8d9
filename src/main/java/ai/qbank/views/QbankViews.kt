package ai.qbank.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement b_2, so only
 * b_2 activities may use these accessors.
 */
public val Activity.qbankImg
  get() = (this as b_2).qbankImg

/**
 * Same rule for fragments: the Fragment itself must implement b_2, or this getter throws
 * ClassCastException.
 */
public val Fragment.qbankImg
  get() = (this as b_2).qbankImg

/**
 * Each read goes through findViewByIdCached with the view id and expected ImageView class. It
 * holds no field of its own here.
 */
private inline val b_2.qbankImg
  get() = findViewByIdCached(this, R.id.ai_view_qbank_img, ImageView::class.java)

public val Activity.qbankState
  get() = (this as b_2).qbankState

public val Fragment.qbankState
  get() = (this as b_2).qbankState

private inline val b_2.qbankState
  get() = findViewByIdCached(this, R.id.ai_view_qbank_state, TextView::class.java)

public val Activity.qbankContent
  get() = (this as b_2).qbankContent

public val Fragment.qbankContent
  get() = (this as b_2).qbankContent

private inline val b_2.qbankContent
  get() = findViewByIdCached(this, R.id.ai_view_qbank_tv_content, TextView::class.java)

public val Activity.qbankTitle
  get() = (this as b_2).qbankTitle

public val Fragment.qbankTitle
  get() = (this as b_2).qbankTitle

private inline val b_2.qbankTitle
  get() = findViewByIdCached(this, R.id.ai_view_qbank_tv_title, TextView::class.java)
