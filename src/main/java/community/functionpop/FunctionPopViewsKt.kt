/*
 * Gives a View typed access to the rv_functionpop RecyclerView, found by ViewFinder with that view
 * as root.
 */
package community.functionpop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

@get:JvmName("getFunctionPopRecyclerView")
val View.functionPopRecyclerView: RecyclerView get() = ViewFinder.findView(this, R.id.rv_functionpop, RecyclerView::class.java)
