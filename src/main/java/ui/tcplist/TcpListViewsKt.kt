package ui.tcplist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * The rlv_tcp id comes from com.evdanix.cyleria.R, so this looks up that module's list.
 */
fun View.findRecyclerView() = ViewFinder.findView(this, R.id.rlv_tcp,RecyclerView::class.java)
