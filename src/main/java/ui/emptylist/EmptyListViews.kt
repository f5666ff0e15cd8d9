package ui.emptylist

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findListView(): ListView = ViewFinder.findView(this, R.id.listView, ListView::class.java)

/**
 * Despite the generic listView id, the lookup expects a ListView, and the empty layout a
 * LinearLayout.
 */
fun View.findLlEmptyLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_empty_layout, LinearLayout::class.java)
