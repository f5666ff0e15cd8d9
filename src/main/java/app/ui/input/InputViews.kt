/*
 * Extension getters give an Activity or Fragment typed access to the input field and the send
 * text. Each casts its receiver to AndroidExtensions and asks findViewByIdCached for the id with
 * the expected class, so callers get an EditText or TextView without casting.
 */
package app.ui.input

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

// View lookups go through kace's per-owner cache; the owner must implement AndroidExtensions.

fun Activity.getInputEditText(): EditText = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_input, EditText::class.java) }

fun Fragment.getInputEditText(): EditText = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_input, EditText::class.java) }

private fun AndroidExtensions.findInputEditText(): EditText = findViewByIdCached(this, R.id.et_input, EditText::class.java)

/**
 * Same lookup shape as the input field; only the id and the class differ.
 */
fun Activity.getSendText(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_send, TextView::class.java) }

fun Fragment.getSendText(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_send, TextView::class.java) }

private fun AndroidExtensions.findSendText(): TextView = findViewByIdCached(this, R.id.tv_send, TextView::class.java)
