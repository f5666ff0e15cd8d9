package integral.dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * All dialog lookups cast the receiver to AndroidExtensionsBase and pass it as the cache owner, so repeated calls go
 * through findViewByIdCached instead of a fresh findViewById.
 */
fun Activity.findCancelText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel,
      TextView::class.java)
}

/**
 * For a Fragment the owner is the fragment itself, so it needs to implement AndroidExtensionsBase and have a view
 * hierarchy containing tv_cancel.
 */
fun Fragment.findCancelText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel,
      TextView::class.java)
}

/**
 * Private AndroidExtensionsBase overloads like this are unreachable from outside the file and duplicate the public
 * pair.
 */
private fun AndroidExtensionsBase.findCancelText(): TextView {
  return findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)
}

fun Activity.findContentText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content,
      TextView::class.java)
}

fun Fragment.findContentText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findContentText(): TextView {
  return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

fun Activity.findExchangeText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exchange,
      TextView::class.java)
}

fun Fragment.findExchangeText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exchange,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findExchangeText(): TextView {
  return findViewByIdCached(this, R.id.tv_exchange, TextView::class.java)
}

/**
 * The requested class is TextView, so the tv_ticket_title view in the layout has to be a TextView
 * or a subclass.
 */
fun Activity.findTicketTitleText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ticket_title,
      TextView::class.java)
}

fun Fragment.findTicketTitleText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ticket_title,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findTicketTitleText(): TextView {
  return findViewByIdCached(this, R.id.tv_ticket_title, TextView::class.java)
}
